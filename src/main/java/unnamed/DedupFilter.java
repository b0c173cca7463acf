package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * ConfPushDispatcher's filter of repeated conference pushes. accept is true the first
 * time a key is seen and false while it is among the last MAX_KEYS keys seen.
 */
public class DedupFilter {
    public static final int MAX_KEYS = 500;

    private final Map<String, Boolean> seen = new LinkedHashMap<String, Boolean>(16, 0.75f, false) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Boolean> eldest) {
            return size() > MAX_KEYS;
        }
    };

    public synchronized boolean accept(String key) {
        return seen.put(key, Boolean.TRUE) == null;
    }
}
