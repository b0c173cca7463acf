package unnamed;

import android.util.Log;

public final class DebugLog {
    /**
     * str2 is the log tag; the message is str immediately followed by value.
     */
    public static void log(String str, int value, String str2) {
        Log.d(str2, str + value);
    }
}
