/*
 * Three modes; the int argument is discarded, so only name and ordinal differ.
 */
package unnamed;

public enum ForceMode {
    FORCE_NONE(0),
    FORCE_SQUARE(0),
    FORCE_RECTANGLE(0);

    ForceMode() {}

    ForceMode(int value) {}
}
