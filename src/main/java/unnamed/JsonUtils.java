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
}
