/*
 * Declares two yes-or-no checks: whether something is active and whether it is valid.
 */
package unnamed;

public interface StateQuery {
    boolean isActive();

    boolean isValid();
}
