/*
 * Keeps per-domain request throttling windows taken from server response headers. The
 * applyRateLimit method records how long a domain must wait, and getActiveLimit reports the window
 * while it lasts. Windows are measured on SystemClock.elapsedRealtime, so wall-clock changes do
 * not shorten or extend them. One shared instance holds the map.
 */
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.ConcurrentHashMap;

public class LimitRequestRegistry {

    public static LimitRequestRegistry instance;

    public final ConcurrentHashMap<String, LimitEntry> entries = new ConcurrentHashMap<>();

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized LimitRequestRegistry getInstance() {
        if (instance == null) {
            instance = new LimitRequestRegistry();
        }

        return instance;
    }

    public LimitEntry getActiveLimit(String domain) {
        if (domain == null) {
            return null;
        }
        LimitEntry entry = entries.get(domain);
        if (entry != null) {
            // Example: expiresAtMillis 10000 and a current time of 9400 give 600 ms remaining, so
            // the entry is returned.
            long timeRemain = entry.expiresAtMillis - SystemClock.elapsedRealtime();
            if (timeRemain > 0) {
                LwpLogger.logInfoFormat("[flowControl] req %s limit remain %d ms", domain, timeRemain);
                return entry;
            } else {
                // The two-argument remove deletes the key only while it still maps to this expired
                // entry, so a window stored concurrently by applyRateLimit survives.
                entries.remove(domain, entry);
                return null;
            }
        }
        return null;
    }

    public void applyRateLimit(String domain, ZipRequest response) {
        if (domain != null && response != null) {
            String code = response.getHeader("limit-req-code");
            // Only a "wait" code creates a window; any other code, or no header at all, leaves the
            // map unchanged.
            if (!"wait".equals(code)) {
                return;
            }

            String timeWait = response.getHeader("limit-req-seconds");
            // A header of "3" gives 3000 ms; a zero or negative result returns here without
            // storing anything.
            long timeWaitMillis = ConvertUtil2.parseLong(timeWait) * 1000L;
            if (timeWaitMillis <= 0) {
                return;
            }
            LwpLogger.logInfoFormat("[flowControl] req %s limit %d ms", domain, timeWaitMillis);
            LimitEntry entry = new LimitEntry(0);
            entry.reqCode = code;

            // The response body is kept only for these two route types; otherwise body stays null.
            if (response.getRouteType() == NetConstants.StatusCode.BAD_REQUEST
                    || response.getRouteType() == NetConstants.StatusCode.INTERNAL_SERVER_ERROR) {
                entry.body = response.getBody();
            }

            entry.expiresAtMillis = SystemClock.elapsedRealtime() + timeWaitMillis;

            // Replaces any earlier window for the same domain.
            entries.put(domain, entry);
        }
    }

    public static class LimitEntry {
        public String reqCode;
        public long expiresAtMillis;
        public byte[] body;

        public LimitEntry() {
        }

        public LimitEntry(int i) {
        }
    }
}
