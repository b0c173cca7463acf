package unnamed;

import android.util.Log;

/** The permission module's log: lines go to the Android log under "Permission". */
public final class Log2 {
    private static final String TAG = "Permission";

    private Log2() {
    }

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void warn(String message) {
        Log.w(TAG, String.valueOf(message));
    }
}
