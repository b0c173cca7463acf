package unnamed;

/** The desugared stream library's stream shapes: what kind of elements a stage takes. */
public enum ElementShape {
    REFERENCE,
    INT_VALUE,
    LONG_VALUE,
    DOUBLE_VALUE
}
