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

    /** How long an SDK step took (UmidTokenProvider's init), to the Android log. */
    public static void recordCost(String tag, long costMs) {
        Log.i(TextUtils.isEmpty(tag) ? "ReportUtil" : tag, "cost " + costMs + " ms");
    }

    public static void recordError(String tag, Throwable error) {
        logError(tag, error);
    }
}
