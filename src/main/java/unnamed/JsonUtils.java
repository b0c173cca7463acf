/*
 * Small stateless JSON helpers. One writes a string map as a JSON object into a StringBuilder, one
 * reads a scaled point from a Lottie JsonReader in any of three shapes, and two read optional
 * values from an org.json object with fallbacks.
 */
package unnamed;

import java.util.HashMap;
import androidx.annotation.NonNull;

@ProtectedApi
public class JsonUtils {
    @ProtectedApi
    public static void appendJsonObject(@NonNull StringBuilder sb, @NonNull HashMap<String, String> map) {
        // Keys come out in the HashMap's iteration order, and the first flag puts a comma before
        // every entry but the first. For example, {a=1, b=null} can become {"a":"1","b":null}, and
        // an empty map gives {}.
        sb.append("{");
        boolean first = true;
        for (String key : map.keySet()) {
            if (!first) sb.append(","); else first = false;
            String value = map.get(key);
            sb.append("\"").append(key).append("\":");
            // A null value is written as a bare null; any other value is wrapped in quotes as
            // given.
            if (value == null) {
                sb.append("null");
            } else {
                sb.append("\"").append(value).append("\"");
            }
        }
        sb.append("}");
    }

    // Lottie's point reading, used by its value parsers (PointFParser, PointFParser2).

    /** A point as two numbers in a row, an array [x, y, ...] or an object {"x": .., "y": ..}, scaled. */
    public static android.graphics.PointF jsonToPoint(com.airbnb.lottie.parser.moshi.JsonReader reader, float scale) throws java.io.IOException {
        com.airbnb.lottie.parser.moshi.JsonReader.Token token = reader.peek();
        float x = 0f;
        float y = 0f;
        // For bare numbers, x and y are read first, then any further values are skipped up to the
        // end of the enclosing container.
        if (token == com.airbnb.lottie.parser.moshi.JsonReader.Token.NUMBER) {
            x = (float) reader.nextDouble();
            y = (float) reader.nextDouble();
            while (reader.hasNext()) {
                reader.skipValue();
            }
        } else if (token == com.airbnb.lottie.parser.moshi.JsonReader.Token.BEGIN_ARRAY) {
            reader.beginArray();
            x = (float) reader.nextDouble();
            y = (float) reader.nextDouble();
            // Any third or later entry is skipped so that endArray meets the closing bracket.
            while (reader.peek() != com.airbnb.lottie.parser.moshi.JsonReader.Token.END_ARRAY) {
                reader.skipValue();
            }
            reader.endArray();
        } else if (token == com.airbnb.lottie.parser.moshi.JsonReader.Token.BEGIN_OBJECT) {
            reader.beginObject();
            // Keys other than x and y are skipped, and a missing coordinate stays 0.
            while (reader.hasNext()) {
                String name = reader.nextName();
                if ("x".equals(name)) {
                    x = JsonValues.readFloat(reader);
                } else if ("y".equals(name)) {
                    y = JsonValues.readFloat(reader);
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        } else {
            throw new IllegalArgumentException("Unknown point starts with " + token);
        }
        // Scale applies to both axes, so {"x":2,"y":3} with scale 2 gives (4, 6).
        return new android.graphics.PointF(x * scale, y * scale);
    }

    /**
     * Delegates unchanged to jsonToPoint.
     */
    public static android.graphics.PointF parsePointF(com.airbnb.lottie.parser.moshi.JsonReader reader, float scale) throws java.io.IOException {
        return jsonToPoint(reader, scale);
    }

    // The OWT stream JSON readers (McuStream, StreamView.StreamRegion)

    /** The object under key; when there is none, an empty object if create is set, else null. */
    public static org.json.JSONObject getObject(org.json.JSONObject json, String key, boolean create) {
        // A null json, or a key without an object value, yields null, or a new empty object when
        // create is set; that new object is not put into json.
        org.json.JSONObject value = json == null ? null : json.optJSONObject(key);
        return value == null && create ? new org.json.JSONObject() : value;
    }

    /** The text under key, or fallback when there is none. */
    public static String getString(org.json.JSONObject json, String key, String fallback) {
        // An absent key, an explicit JSON null or a null json all return fallback.
        return json == null || !json.has(key) || json.isNull(key) ? fallback : json.optString(key, fallback);
    }
}
