package unnamed;

import android.util.Log;

/**
 * The hot patch module's log (Android log under "HotPatch").
 */
public final class PatchLogger {
    private PatchLogger() {
    }

    public static void logError(String message, String detail) {
        Log.e("HotPatch", message + "\n" + detail);
    }
}
