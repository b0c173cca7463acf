package unnamed;

/**
 * The named colours a ColorBase offers.
 */
public enum ColorName {
    GRAY
}
