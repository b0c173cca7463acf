// Stand-in for the Taobao app-update SDK (not served by any registry): the SDK's runtime, which
// holds the app's context, its settings and the notification logo, and runs the update work on
// its own thread.
package com.taobao.update.framework;

import android.app.Application;

import com.alibaba.doraemon.Doraemon;
import com.taobao.update.Config;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class UpdateRuntime {
    public static int sLogoResourceId;
    public static volatile Config config;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "update");
        thread.setDaemon(true);
        return thread;
    });

    private UpdateRuntime() {
    }

    public static void init(Config newConfig) {
        config = newConfig;
    }

    public static Application getContext() {
        Config current = config;
        if (current != null) {
            return current.application;
        }
        return (Application) Doraemon.getContext().getApplicationContext();
    }

    /** Runs the task on the updater's thread, one task at a time in order. */
    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
