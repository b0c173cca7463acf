package unnamed;

/** Reads loosely typed JSON values. */
public final class JsonValues {
    private JsonValues() {
    }

    /**
     * A flag as 1, 0 or -1: true, 1 and "1"/"true" give 1; false, other numbers and other strings
     * give 0; absent or another type gives -1.
     */
    public static int parseFlag(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() == 1 ? 1 : 0;
        }
        if (value instanceof String) {
            return "1".equals(value) || "true".equalsIgnoreCase((String) value) ? 1 : 0;
        }
        return -1;
    }
}
