package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A conference session's (or member's) own extras, by name: strings such as the licence,
 * the launch time or a verified password, and objects such as the licence map or a session's
 * typed extras. Null names and values are not kept; putting null removes the entry.
 */
public class StatsReporter2 {
    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public void put(String key, Object value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public Object get(String key) {
        return key == null ? null : values.get(key);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    /** The value as text, or null when there is none. */
    public String getString(String key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }

    public void putObject(String key, Object value) {
        put(key, value);
    }

    public Object getObject(String key) {
        return get(key);
    }
}
