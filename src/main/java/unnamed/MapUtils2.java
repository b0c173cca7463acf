package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * The conference SDK's map helpers (part rtc): a JSON object's text read as a map of its keys to
 * their values' text (the callers' parseMap and parseJsonMap are toMap), or as the object itself.
 */
public final class MapUtils2 {
    private MapUtils2() {
    }

    /** Empty (never null) for null, blank or unparsable text. */
    public static HashMap<String, String> toMap(String json) {
        HashMap<String, String> map = new HashMap<>();
        if (json == null || json.trim().isEmpty()) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = object.opt(key);
                map.put(key, value == null || value == JSONObject.NULL ? null : String.valueOf(value));
            }
        } catch (Exception e) {
            AppLogger.warn("MapUtils2", "not a JSON object: " + e.getMessage());
        }
        return map;
    }

    /** The JSON object of the text; null for null or unparsable text. */
    public static JSONObject parseObject(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            AppLogger.warn("MapUtils2", "not a JSON object: " + e.getMessage());
            return null;
        }
    }

    /** A copy of the map that the caller may change; empty for null. */
    public static HashMap<String, String> toMap(Map<String, String> map) {
        return map == null ? new HashMap<>() : new HashMap<>(map);
    }

    /**
     * The media config: the static config's JSON object with the dynamic config's keys put over
     * it. Either may be empty; text that is not a JSON object is left out (and logged).
     */
    public static String mergeConfig(String staticConfig, String dynamicConfig) {
        JSONObject merged = new JSONObject();
        for (String json : new String[] {staticConfig, dynamicConfig}) {
            if (json == null || json.trim().isEmpty()) {
                continue;
            }
            try {
                JSONObject object = new JSONObject(json);
                Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    merged.put(key, object.opt(key));
                }
            } catch (Exception e) {
                AppLogger.warn("MapUtils2", "config not a JSON object: " + e.getMessage());
            }
        }
        return merged.toString();
    }
}
