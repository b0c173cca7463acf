package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The Gservices values read so far (GservicesContract.getString); ContentChangeObserver drops them
 * when the provider's content changes.
 */
public final class ContentCache {
    private static final Map<String, String> values = new HashMap<>();

    private ContentCache() {
    }

    static synchronized boolean contains(String key) {
        return values.containsKey(key);
    }

    static synchronized String get(String key) {
        return values.get(key);
    }

    static synchronized void put(String key, String value) {
        values.put(key, value);
    }

    public static synchronized void invalidate() {
        values.clear();
    }
}
