/*
 * Runtime assertion helpers. A failed check throws RuntimeException in debug mode, and also in
 * gray mode when strict. Otherwise it logs an error, dumps the call stack and reports a statistic
 * under "mcs_android". The STRICT_GRAY static sets strictness for check, reportThrowable and
 * reportUnreachable, while checkStrict is always strict. The thread checks compare the current
 * Looper with the main Looper.
 */
package unnamed;

import android.os.Looper;

import com.alibaba.doraemon.Doraemon;

import java.util.Collections;
import java.util.HashMap;

public class RuntimeCheck2 {

    public static final String TAG = "RuntimeCheck";


    /**
     * Global and mutable; setStrictGray changes it for every later call.
     */
    public static boolean STRICT_GRAY = false;

    public static void check(boolean condition, String msg) {
        RuntimeCheck2.checkCondition(condition,msg,STRICT_GRAY);
    }

    public static void checkStrict(boolean condition, String msg) {
        RuntimeCheck2.checkCondition(condition,msg,true);
    }

    public static void checkCondition(boolean condition,String msg,boolean strict){
        if (condition) {
            return;
        }
        // For example, a failing check in gray mode with strict false is logged and reported
        // instead of thrown.
        if (Doraemon.getRunningMode() == Doraemon.MODE_DEBUG || (strict && Doraemon.getRunningMode() == Doraemon.MODE_GRAY)) {
            throw new RuntimeException(msg);
        } else {
            AppLogger.error(TAG, msg);
            AppLogger.dumpCallStack();
            HashMap<String, String> dimensions = new HashMap<>();
            dimensions.put("msg", msg);
            StatisticsReporter.reportStatistics("mcs_android", "check_condition", dimensions, Collections.EMPTY_MAP);
        }
    }

    /**
     * A null throwable is ignored. Outside debug mode and strict gray mode, the throwable is
     * dropped without any logging or reporting.
     */
    public static void reportThrowable(Throwable e) {
        if (null == e) {
            return;
        }

        if (Doraemon.MODE_DEBUG == Doraemon.getRunningMode()) {
            throw new RuntimeException(e);
        }

        if (STRICT_GRAY && Doraemon.MODE_GRAY == Doraemon.getRunningMode()) {
            throw new RuntimeException(e);
        }
    }

    public static void checkMainThread() {
        check(Looper.myLooper() == Looper.getMainLooper(), "should be called on main thread");
    }

    public static void checkMainThreadWithMsg(String msg) {
        // msg is joined directly to the text, so callers supply their own separator: "foo" yields
        // "fooshould be called on main thread".
        check(Looper.myLooper() == Looper.getMainLooper(), msg + "should be called on main thread");
    }

    public static void checkNotOnMainThread(String msg) {
        check(Looper.myLooper() != Looper.getMainLooper(), msg + "should not be called on main thread");
    }


    public static void reportUnreachable(String method) {
        // Follows the same throw-or-report policy as checkCondition with STRICT_GRAY, but reports
        // "method_never_reach" with the method name as its dimension.
        if (Doraemon.getRunningMode() == Doraemon.MODE_DEBUG || (STRICT_GRAY && Doraemon.getRunningMode() == Doraemon.MODE_GRAY)) {
            throw new RuntimeException(StringUtils9.concat("method should never reach : ", method));
        } else {
            AppLogger.error(TAG, "method should never reach : " + method);
            AppLogger.dumpCallStack();
            HashMap<String, String> dimensions = new HashMap<>();
            dimensions.put("method", method);
            StatisticsReporter.reportStatistics("mcs_android", "method_never_reach", dimensions, Collections.EMPTY_MAP);
        }
    }

    public static void setStrictGray(boolean strictGray) {
        STRICT_GRAY = strictGray;
    }
}
