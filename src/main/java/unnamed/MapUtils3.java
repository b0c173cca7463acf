/*
 * Creates a new mutable HashMap holding one pair; a null key or value is accepted.
 */
package unnamed;

import java.util.HashMap;

public final class MapUtils3 {
    public static HashMap singletonMap(String key, String value) {
        HashMap result = new HashMap<>();
        result.put(key, value);
        return result;
    }
}
