/*
 * Triggers an identifier refresh at most once per 600 seconds of device uptime and routes errors
 * to a callback that ErrorReporter holds.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

public class IdentifierRefresher {
    public static long lastRefreshSeconds;

    public interface ErrorCallback {
        void onError(String message);
    }

    public static void setErrorCallback(ErrorCallback errorCallback) {
        ErrorReporter.errorCallback = errorCallback;
    }

    public static boolean refresh(Context context) {
        try {
            // init runs on every call, including calls that the throttle then refuses.
            IdentifierCache.getInstance().init(context);
            // elapsedRealtime counts from boot. Because lastRefreshSeconds starts at 0, a first
            // call within 600 s of boot returns false. A call at 1000 s refreshes, then one at
            // 1500 s is refused and one at 1600 s refreshes.
            long nowSeconds = SystemClock.elapsedRealtime() / 1000;
            if (nowSeconds - lastRefreshSeconds < 600) {
                return false;
            }
            // The timestamp is stored before the refresh runs, so a refresh that throws still uses
            // up the window.
            lastRefreshSeconds = nowSeconds;
            IdentifierSdk.refreshIdentifiers(context);
            return true;
        } catch (Exception e) {
            ErrorReporter.logException(e);
            return false;
        }
    }
}
