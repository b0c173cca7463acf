package unnamed;

import java.util.HashMap;
import java.util.Map;

/** A config header map built from key, value pairs (LwpConnectionManager's config index headers); callers add to it. */
public final class ConfigMaps {
    private ConfigMaps() {
    }

    public static Map<String, String> of(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
