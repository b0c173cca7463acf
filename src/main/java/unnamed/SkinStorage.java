/*
 * Holds skin values in a synchronized in-memory map; putAll merges, keeping the keys the new map
 * lacks.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The skin's values by key (colors as numbers, paths); kept in memory. */
public final class SkinStorage {
    private final Map<String, String> values = new HashMap<>();

    public synchronized int getInt(String key, int defaultValue) {
        String value = values.get(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            // "#80FF0000" parses in base 16 to 2164195328, which the cast wraps to a negative int;
            // text without '#' is decimal, and unparsable text gives the default.
            return (int) Long.parseLong(value.startsWith("#") ? value.substring(1) : value, value.startsWith("#") ? 16 : 10);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public synchronized String getString(String key) {
        return values.get(key);
    }

    public synchronized void clear() {
        values.clear();
    }

    public synchronized void putAll(Map<String, String> map) {
        values.putAll(map);
    }
}
