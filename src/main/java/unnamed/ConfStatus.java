/*
 * Declares five constants (on, off, resetting, unauthorized and unknown), with no fields or
 * behavior.
 */
package unnamed;

public enum ConfStatus {
    ON,

    OFF,

    RESETTING,

    UNAUTHORIZED,

    UNKNOWN
}
