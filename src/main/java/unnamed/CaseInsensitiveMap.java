/*
 * HashMap whose get retries with the lowercased key when a String key has no exact entry, so
 * get("Foo") finds a value stored under "foo".
 */
package unnamed;

import java.util.HashMap;

public class CaseInsensitiveMap<K, V> extends HashMap<K, V> {

    @Override
    public V get(Object key) {
        // The exact containsKey check comes first so that a key mapped to null still returns that
        // entry directly.
        if (key == null || super.containsKey(key) || !(key instanceof String)) {
            return super.get(key);
        }
        String lowerKey = ((String) key).toLowerCase();
        if (super.containsKey(lowerKey)) {
            return super.get(lowerKey);
        }
        return null;
    }
}
