/*
 * Process-wide static string cache whose entries expire after a per-entry time-to-live, defaulting
 * to one day. Expiry is lazy: get checks freshness against the system clock and removes a stale
 * entry when it finds one.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TimedCache {

    public static final Map<String, Entry> entries = new ConcurrentHashMap<>();

    public static String get(String key) {
        if (key == null || entries == null) {
            return null;
        }

        Entry entry = entries.get(key);
        if (entry == null) {
            return null;
        }

        if (!isFresh(entry.savedAtMillis, entry.ttlMillis)) {
            // Removes only if the key still maps to this same entry, so a fresh value put
            // concurrently is not deleted.
            entries.remove(key, entry);
            return null;
        }
        if (entry.value != null) {
            return entry.value;
        } else {
            entries.remove(key, entry);
            return null;
        }
    }

    public static void put(String key, String value) {
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day.
        put(key, value, 24 * 60 * 60 * 1000L);
    }

    public static void put(String key, String value, long ttlMillis) {
        if (key == null) {
            return;
        }

        if (value == null) {
            // A null value is stored as an empty string, which get then returns as a hit.
            value = "";
        }

        // Zero selects the one-day default; a negative ttl is kept and makes the entry stale at
        // once.
        if (ttlMillis == 0) {
            ttlMillis = 24 * 60 * 60 * 1000L;
        }

        Entry entry = new Entry();
        if (entry == null) {
            entry = new Entry();
        }

        entry.value = value;
        entry.ttlMillis = ttlMillis;
        entry.savedAtMillis = System.currentTimeMillis();

        entries.put(key, entry);
    }

    public static boolean isFresh(long savedAtMillis, long ttlMillis) {
        long now = System.currentTimeMillis();
        // For example, saved at 1000 with ttl 500, the entry is fresh at 1499 and stale from 1500.
        return now - savedAtMillis < ttlMillis;
    }

    public static class Entry {
        /**
         * 缓存的值
         */
        public String value;
        /**
         * 缓存保存后的ttl
         */
        public long ttlMillis;
        /**
         * 缓存保存时的时间戳
         */
        public long savedAtMillis;
    }
}
