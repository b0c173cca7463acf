/*
 * Sends the hot patch module's messages to the Android log: two info forms and one error form, all
 * under one tag.
 */
package unnamed;

import android.util.Log;

/**
 * The hot patch module's log (Android log under "HotPatch").
 */
public final class PatchLogger {
    private PatchLogger() {
    }

    public static void log(String message) {
        Log.i("HotPatch", message);
    }

    public static void log(String message, String detail) {
        // The detail is joined straight onto the message, with no separator.
        Log.i("HotPatch", message + detail);
    }

    public static void logError(String message, String detail) {
        // The detail goes on its own line below the message.
        Log.e("HotPatch", message + "\n" + detail);
    }
}
