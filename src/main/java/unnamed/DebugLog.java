package unnamed;

import android.util.Log;

public final class DebugLog {
    /**
     * Logs message immediately followed by value under tag.
     */
    public static void log(String message, int value, String tag) {
        Log.d(tag, message + value);
    }
}
