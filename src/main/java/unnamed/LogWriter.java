package unnamed;

import android.util.Log;

/**
 * Writes a log line under a tag (the Android log).
 */
public final class LogWriter {
    private LogWriter() {
    }

    public static void write(String content, String tag) {
        Log.i(tag, content);
    }
}
