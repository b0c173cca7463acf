package unnamed;

import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

/** A JS param that should be a JSON object, as a map of strings (anything else gives an empty map). */
public final class JsonMaps {
    private JsonMaps() {
    }

    public static Map<String, String> toStringMap(Object value) {
        return value instanceof JSONObject ? UtilPluginHelpers.toStringMap((JSONObject) value) : Collections.emptyMap();
    }
}
