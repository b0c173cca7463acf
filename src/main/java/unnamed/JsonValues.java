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

    /**
     * A Lottie number that may also stand as the first element of an array ([12.5, ...]).
     */
    public static float readFloat(com.airbnb.lottie.parser.moshi.JsonReader reader) throws java.io.IOException {
        com.airbnb.lottie.parser.moshi.JsonReader.Token token = reader.peek();
        if (token == com.airbnb.lottie.parser.moshi.JsonReader.Token.NUMBER) {
            return (float) reader.nextDouble();
        }
        if (token != com.airbnb.lottie.parser.moshi.JsonReader.Token.BEGIN_ARRAY) {
            throw new IllegalArgumentException("Unknown value for token of type " + token);
        }
        reader.beginArray();
        float value = (float) reader.nextDouble();
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endArray();
        return value;
    }
}
