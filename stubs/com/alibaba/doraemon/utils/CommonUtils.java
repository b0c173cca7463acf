/*
 * Stand-in for the Doraemon SDK's CommonUtils (not served): the small helpers the code calls,
 * answered from Android and the JDK.
 */
package com.alibaba.doraemon.utils;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import com.alibaba.doraemon.Doraemon;

public final class CommonUtils {
    private CommonUtils() {
    }

    public static void printStackTrace(String tag, Throwable error) {
        Log.e(tag, getStackMsg(error));
    }

    public static String getStackMsg(Throwable error) {
        return Log.getStackTraceString(error);
    }

    public static String getAppendString(Object... parts) {
        StringBuilder builder = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                builder.append(part);
            }
        }
        return builder.toString();
    }

    /** The uid this app runs under (the context is not needed for it). */
    public static int getApplicationUid(Context context) {
        Context app = context != null ? context : Doraemon.getContext();
        return app != null ? app.getApplicationInfo().uid : Process.myUid();
    }

    public static int getTargetSdkVersion(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }

    public static boolean canScheduleExactAlarms(Context context) {
        if (Build.VERSION.SDK_INT < 31) {
            return true;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        return alarmManager != null && alarmManager.canScheduleExactAlarms();
    }

    public static void throwExceptionNotMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main thread");
        }
    }

    public static void throwExceptionIfInMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Must not be called on the main thread");
        }
    }
}
