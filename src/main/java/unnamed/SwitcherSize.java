package unnamed;

/** The kit switch's two sizes. */
public enum SwitcherSize {
    MEDIUM,
    SMALL
}
