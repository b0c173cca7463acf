/*
 * Stand-in for the Motu crash reporter (Alibaba SDK, not served): once enabled it catches
 * uncaught exceptions, writes them to the Android log under "MotuCrash", tells the listeners
 * (as a report that is not sent anywhere) and hands the crash on to the previous handler.
 */
package com.alibaba.motu.crashreporter;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MotuCrashReporter {
    public static final String TAG = "MotuCrash";
    private static final MotuCrashReporter INSTANCE = new MotuCrashReporter();

    private final List<ICrashReportSendListener> mListeners = new CopyOnWriteArrayList<ICrashReportSendListener>();
    private volatile boolean mEnabled;
    private volatile String mUserNick;
    private volatile String mHost;

    public static MotuCrashReporter getInstance() {
        return INSTANCE;
    }

    public synchronized void enable(Context context, String appId, String appKey, String appVersion, String channel,
            String appDisplayId, ReporterConfigure configure) {
        if (mEnabled) {
            return;
        }
        mEnabled = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            report(thread, error);
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
        Log.i(TAG, "enabled " + appId + " version=" + appVersion + " channel=" + channel);
    }

    void report(Thread thread, Throwable error) {
        CrashReport report = new CrashReport("java", thread.getName() + ": " + Log.getStackTraceString(error));
        for (ICrashReportSendListener listener : mListeners) {
            listener.beforeSend(report);
        }
        Log.e(TAG, "crash in " + thread.getName() + " user=" + mUserNick, error);
        for (ICrashReportSendListener listener : mListeners) {
            listener.afterSend(false, report);
        }
    }

    public void registerLifeCallbacks(Context context) {
    }

    public void addCrashReportSendListener(ICrashReportSendListener listener) {
        mListeners.add(listener);
    }

    public void setUserNick(String nick) {
        mUserNick = nick;
    }

    public void changeHost(String host) {
        mHost = host;
    }
}
