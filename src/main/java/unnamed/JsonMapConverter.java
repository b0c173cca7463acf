/*
 * Flattens the top level of a JSONObject into a string map, through the shared INSTANCE.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class JsonMapConverter {
    @NotNull
    public static final JsonMapConverter INSTANCE = new JsonMapConverter(0);

    public JsonMapConverter() {
    }

    @NotNull
    public final Map<String, String> toStringMap(@NotNull JSONObject body) {
        Intrinsics.checkNotNullParameter(body, "body");
        // LinkedHashMap keeps the iteration order of body.keys().
        Map<String, String> res = new LinkedHashMap<>();
        Iterator<String> keys = body.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Intrinsics.checkNotNullExpressionValue(key, "key");
            // A JSON null is JSONObject.NULL, whose toString gives "null", so only a null from opt
            // falls back to the empty string; nested objects and arrays become their JSON text,
            // and every key ends up in the map.
            Object opt = body.opt(key);
            String value = null;
            if (opt != null) {
                value = opt.toString();
            }
            if (value == null) {
                value = "";
            }
            res.put(key, value);
        }
        return res;
    }

    public JsonMapConverter(int i) {
    }
}
