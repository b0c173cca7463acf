package unnamed;

/** The kinds of MessagePack value that MessageReader tells apart by their first byte. */
public enum ValueType {
    NIL,
    BOOLEAN,
    INTEGER,
    FLOAT,
    RAW,
    ARRAY,
    MAP,
    DATE
}
