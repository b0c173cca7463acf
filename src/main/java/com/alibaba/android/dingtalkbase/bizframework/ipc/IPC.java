/*
 * Holds the IPC constants, picks the process that hosts the service-manager service, starts
 * DDServiceManager, and formats trace and log output.
 */
package com.alibaba.android.dingtalkbase.bizframework.ipc;

import android.os.Process;
import android.util.Log;

import com.alibaba.android.dingtalkbase.utils.TraceUtils;
import com.alibaba.doraemon.Doraemon;

import unnamed.AppContext;
import unnamed.SharedPrefs;
import unnamed.StatisticsProvider;
import unnamed.StringUtils;

public class IPC {
    public static final String TRACE_MODULE = "ipc";

    public static final String ACTION_SERVICE_BOOT = "com.alibaba.android.rimet.ACTION_SERVICE_BOOT";

    // constant to start IPC tools Android service in main process
    public static final String CATEGORY_MAIN_PROCESS = "com.alibaba.android.rimet.CATEGORY_MAIN_PROCESS";
    // constant to start IPC tools Android service in channel process
    public static final String CATEGORY_CHANNEL_PROCESS = "com.alibaba.android.rimet.CATEGORY_CHANNEL_PROCESS";

    /**
     * A stored preference equal to the main-process category, or inMain set to true, selects the
     * main process. Anything else, including the empty default, selects the channel process; for
     * example, an empty preference with inMain false gives CATEGORY_CHANNEL_PROCESS.
     */
    public static String getLaunchProcessCategory(boolean inMain) { // 启动ipc服务的进程类型
        String pref = SharedPrefs.getString(AppContext.get().getContext(), "pref_key_process_category", "");
        String launchCategory;
        if (IPC.CATEGORY_MAIN_PROCESS.equals(pref) || inMain) {
            launchCategory = IPC.CATEGORY_MAIN_PROCESS;
        } else {
            launchCategory = IPC.CATEGORY_CHANNEL_PROCESS;
        }

        return launchCategory;
    }

    public static void initServiceManager() {
        initServiceManager(false);
    }

    /**
     * Starts DDServiceManager with the same flag, then records the chosen process as a rate event
     * in which main counts as failure and channel as success.
     */
    public static void initServiceManager(boolean run) {
        log("initServiceManager: ");
        DDServiceManager.init(run);
        String launchCategory = getLaunchProcessCategory(run);
        trace(StringUtils.join("IPC tools process category:", launchCategory), false);
        if (IPC.CATEGORY_MAIN_PROCESS.equals(launchCategory)) {
            StatisticsProvider.get().commitRateFail(IPC.TRACE_MODULE, "process_tools", "processMain", "processMain");
        } else {
            StatisticsProvider.get().commitRateSuccess(IPC.TRACE_MODULE, "process_tools");
        }
    }

    /**
     * Writes to Logcat at error level only when the running mode is 1.
     */
    public static void log(String msg) {
        if (Doraemon.getRunningMode() == 1) {
            AppContext.get().getContext();
            Log.e(IPC.TRACE_MODULE, StringUtils.join(String.valueOf(Process.myPid()), "#", Doraemon.getCurrentProcessName(), ": ", msg));
        }
    }

    /**
     * Prefixes the message with thread name, pid and process name, sends it to the trace module on
     * every call, passes it to sendErrorReport when the flag is set, and then to log.
     */
    public static void trace(String msg, boolean sendDingTalkReport) {
        AppContext.get().getContext();
        String logMsg = StringUtils.join(Thread.currentThread().getName(), "#", String.valueOf(Process.myPid()), "#", Doraemon.getCurrentProcessName(), ": ", msg);

        TraceUtils.trace(IPC.TRACE_MODULE, "ipc_trace_tag", logMsg);

        if (sendDingTalkReport) {
            sendErrorReport(logMsg);
        }

        log(logMsg);
    }

    public static void sendErrorReport(String msg) {
    }
}
