/*
 * Stand-in for the Doraemon SDK's ProcessUtils (Alibaba SDK, not served): the name of the current
 * process.
 */
package com.alibaba.doraemon;

import android.content.Context;

public final class ProcessUtils {
    private ProcessUtils() {
    }

    public static String getCurrentProcessName(Context context) {
        return Doraemon.getCurrentProcessName();
    }

    /** Whether this is the app's main process (its name is the package name). */
    public static boolean isMainProcess(Context context) {
        return Doraemon.isMainProcess();
    }
}
