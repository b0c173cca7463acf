/*
 * Single switch for turning recovery on or off.
 */
package unnamed;

public interface RecoveryToggle {
    void setRecoveryEnabled(boolean enabled);
}
