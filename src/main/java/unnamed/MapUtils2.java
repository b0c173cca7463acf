package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The conference SDK's map helpers: a JSON object's text read as a map of its keys to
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

    /** The map as a JSON object's text (the conference extensions and command texts). */
    public static String ofMap(Map<String, String> map) {
        return map == null ? new JSONObject().toString() : new JSONObject(map).toString();
    }

    /** One key and value as a JSON object's text. */
    public static String ofPair(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return ofMap(map);
    }

    /** One key whose value is the array's JSON text (arrayToString), as a JSON object's text. */
    public static String ofStringArray(String key, String[] values) {
        return ofPair(key, arrayToString(values));
    }

    /** The strings as a JSON array's text; "[]" for null. */
    public static String arrayToString(String[] values) {
        JSONArray array = new JSONArray();
        if (values != null) {
            for (String value : values) {
                array.put(value);
            }
        }
        return array.toString();
    }

    /** The key's value in a JSON object's text; null when absent or not an object. */
    public static String readValue(String json, String key) {
        return toMap(json).get(key);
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
