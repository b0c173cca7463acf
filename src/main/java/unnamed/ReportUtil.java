package unnamed;

import android.text.TextUtils;
import android.util.Log;

/**
 * Reports an SDK's internal errors to the Android log.
 */
public final class ReportUtil {
    private ReportUtil() {
    }

    public static void logError(String tag, Throwable error) {
        Log.e(TextUtils.isEmpty(tag) ? "ReportUtil" : tag, "error", error);
    }

    public static void error(String tag, Exception error) {
        logError(tag, error);
    }
}
