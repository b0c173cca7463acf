package unnamed;

import java.util.HashMap;
import androidx.annotation.NonNull;

@ProtectedApi
public class JsonUtils {
    @ProtectedApi
    public static void appendJsonObject(@NonNull StringBuilder sb, @NonNull HashMap<String, String> map) {
        sb.append("{");
        boolean first = true;
        for (String key : map.keySet()) {
            // A comma goes before every entry except the first.
            if (!first) sb.append(","); else first = false;
            String value = map.get(key);
            sb.append("\"").append(key).append("\":");
            if (value == null) {
                sb.append("null");
            } else {
                sb.append("\"").append(value).append("\"");
            }
        }
        sb.append("}");
    }

    // part rtc: the OWT stream JSON readers (McuStream, StreamView.StreamRegion)

    /** The object under key; when there is none, an empty object if create is set, else null. */
    public static org.json.JSONObject getObject(org.json.JSONObject json, String key, boolean create) {
        org.json.JSONObject value = json == null ? null : json.optJSONObject(key);
        return value == null && create ? new org.json.JSONObject() : value;
    }

    /** The text under key, or fallback when there is none. */
    public static String getString(org.json.JSONObject json, String key, String fallback) {
        return json == null || !json.has(key) || json.isNull(key) ? fallback : json.optString(key, fallback);
    }
}
