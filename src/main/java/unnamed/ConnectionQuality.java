/*
 * Lists connection quality levels, each with an integer code equal to its declaration position,
 * and converts codes back into levels.
 */
package unnamed;

/**
 * Connection quality levels.
 */
public enum ConnectionQuality {
    Unknown(0),
    Good(1),
    Poor(2),
    Broken(3);

    public final int value;

    ConnectionQuality(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static ConnectionQuality fromValue(int value) {
        // Lookup by index depends on each code matching its ordinal; codes outside 0 to 3, such as
        // -1 or 7, give Unknown.
        if (value < 0 || value >= ConnectionQuality.values().length) {
            return Unknown;
        }
        return ConnectionQuality.values()[value];
    }

    public static ConnectionQuality[] valuesArray() {
        return new ConnectionQuality[] { Unknown, Good, Poor, Broken };
    }
}
