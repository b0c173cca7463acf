/*
 * Static helpers that read this app's package name, version name, target SDK and current process
 * name through PackageManager and ActivityManager, and that start services. getPackageName and
 * getVersionName share getPackageInfo2, which reports a failure through ReportUtil and yields
 * null, so both of them fall back to an empty string. isMainProcess combines getProcessName with
 * getPackageName. None of the methods keeps state between calls.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

public class AppUtils {
    public static String getPackageName(Context context) {
        PackageInfo packageInfo = getPackageInfo2(context);
        return packageInfo != null ? packageInfo.packageName : "";
    }

    public static String getVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfo2(context);
        return packageInfo != null ? packageInfo.versionName : "";
    }

    public static String getProcessName(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            int myPid = android.os.Process.myPid();
            // A null process list makes the loop throw inside the try, so that case also ends as
            // null, the same as when no entry has this pid.
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == myPid) {
                    return info.processName;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static PackageInfo getPackageInfo2(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            ReportUtil.error("", e);
        }
        return null;
    }

    public static int getTargetSdkVersion(Context context) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            ReportUtil.error("", e);
            // A failed lookup is reported and yields 0 instead of throwing.
            return 0;
        }
        return packageInfo.applicationInfo.targetSdkVersion;
    }

    public static Boolean getDisabledFlag() {
        // Fixed at FALSE; no input changes it.
        return Boolean.FALSE;
    }

    /**
     * 判断是否是UI线程
     *
     * @return true if current thread is ui thread
     */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 判断是否是主进程
     *
     * @param context 上下文
     * @return true if is the main process
     */
    public static boolean isMainProcess(Context context) {
        final String processName = getProcessName(context);
        final String packageName = getPackageName(context);
        // For example, process "pkg:remote" against package "pkg" gives false, while a lookup
        // failure that leaves either name empty counts as the main process.
        if (TextUtils.isEmpty(processName) || TextUtils.isEmpty(packageName)) {
            // 任一为空时，默认视为主进程
            return true;
        }
        return processName.equals(packageName);
    }

    /**
     * Starts a service that goes to the foreground (startForegroundService from Android 8 on). A
     * start the system refuses is reported through the callback, when there is one (
     * the screen cast's service).
     */
    public static void startForegroundService(Context context, Intent intent, ResultCallback16<Void> callback) {
        try {
            // Android 8 (API 26) and later need startForegroundService for a service meant to go
            // to the foreground; older levels use plain startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (RuntimeException e) {
            ReportUtil.error("", e);
            CallbackUtils3.notifyError(callback, ErrorFactory.of("start service failed: " + e.getMessage()));
        }
    }
}
