/*
 * Tracks whether the app is in the foreground and passes each change to registered
 * ForegroundCallback listeners. In the process that registers lifecycle callbacks, each resumed
 * activity adds a key to a set, and each stopped activity schedules removal of its key 500 ms
 * later. The app therefore counts as background only once the set is still empty after that delay.
 * With broadcasting on, the main process also sends each change as an in-package ACTION_STAT
 * broadcast. Other processes learn the state from that broadcast, or send ACTION_STAT_CHECK to
 * make the main process reply with it.
 */
package com.selrovel.protocol.android;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.alibaba.doraemon.utils.CommonUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AppConfigUtils;
import unnamed.LwpLogger;

/**
 * Analyze the situation that App is Foreground or Background
 */
public class Foreground extends BroadcastReceiver implements Application.ActivityLifecycleCallbacks {
    /**
     * Double-checked singleton; volatile so a thread that sees a non-null instance also sees a
     * fully constructed object.
     */
    public static volatile Foreground instance;

    /**
     * Milliseconds used both for the stop-to-background check and before answering a state check.
     */
    public static final int CHECK_DELAY_MS = 500;
    public static final String ACTION_STAT = "com.selrovel.protocol.ACTION_APP_STAT";
    public static final String ACTION_STAT_CHECK = "com.selrovel.protocol.ACTION_APP_STAT_CHECK";
    public static final String EXTRA_UID = "app-uid";
    public static final String EXTRA_STATUS = "app-status";
    public static final String STATUS_FOREGROUND = "0";
    public static final String STATUS_BACKGROUND = "1";

    public Context context;

    /**
     * Outside the constructor only the built-in listener writes this, so it changes when
     * dispatchState runs, not when a lifecycle event arrives.
     */
    public volatile boolean foreground;
    /**
     * Set once by registerWith, after which further registerWith calls return at once.
     */
    public volatile boolean started;

    public Handler handler;
    /**
     * Keys of activities resumed and not yet confirmed stopped; null until registerCallbacks runs,
     * as is handler.
     */
    public Set<String> activityKeys;
    public boolean broadcastEnabled;

    public List<ForegroundCallback> listeners;
    /**
     * Elapsed-realtime of the last background dispatch, or 0 while in foreground; it starts at
     * construction time, so before any dispatch getElapsedSinceChange measures from construction.
     */
    public volatile long lastChangeTime;
    /**
     * True after a foreground-to-background change, cleared by the next foreground dispatch.
     */
    public boolean pendingBackground;

    public static Foreground getInstance() {
        if (instance == null) {
            synchronized (Foreground.class) {
                if (instance == null) {
                    instance = new Foreground();
                }
            }
        }
        return instance;
    }

    private Foreground() {
        foreground = false;
        started = false;
        handler = null;
        activityKeys = null;
        broadcastEnabled = false;

        listeners = new CopyOnWriteArrayList<ForegroundCallback>();

        lastChangeTime = SystemClock.elapsedRealtime();
        pendingBackground = false;
        // This listener is added before any other and the list keeps insertion order, so
        // foreground, pendingBackground and lastChangeTime are already updated when later
        // listeners run and read them.
        addListener(new ForegroundCallback() {
            @Override
            public void onForeground() {
                pendingBackground = false;
                foreground = true;
                lastChangeTime = 0L;
            }

            @Override
            public void onBackground() {
                // Only a real transition sets pendingBackground; a background dispatch while
                // already in background leaves it unchanged.
                if (foreground) {
                    pendingBackground = true;
                }
                foreground = false;
                lastChangeTime = SystemClock.elapsedRealtime();
            }
        });
    }

    public void sendCheckBroadcast() {
        // Only non-main processes ask; context stays null until a register method has run, so
        // nothing is sent before registration.
        if (context == null || AppConfigUtils.isDoraemonMainProcess()) {
            return;
        }
        try {
            Intent intent = new Intent(ACTION_STAT_CHECK);
            // setPackage limits delivery to this app's package, and the uid extra lets onReceive
            // drop a broadcast carrying a different uid.
            intent.setPackage(context.getPackageName());
            intent.putExtra(EXTRA_UID, CommonUtils.getApplicationUid(context));
            context.sendBroadcast(intent);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Example: background dispatched at elapsed 10,000 ms and queried at 13,000 ms gives 3,000;
     * while in foreground lastChangeTime is 0, so this returns 0.
     */
    public long getElapsedSinceChange() {
        if (lastChangeTime <= 0) {
            return 0L;
        } else {
            return SystemClock.elapsedRealtime() - lastChangeTime;
        }
    }

    public boolean isPendingBackground() {
        return pendingBackground;
    }

    public void register(Application application) {
        registerWith(application, false);
    }

    public void registerWith(Application application, boolean broadcast) {
        // started is set even when application is null and nothing was registered, so a later call
        // cannot retry.
        if (started) {
            return;
        }
        this.broadcastEnabled = broadcast;
        // With broadcasting, the main process tracks activities and answers checks, while any
        // other process only listens for status broadcasts and registers no lifecycle callbacks.
        if (broadcast) {
            if (AppConfigUtils.isDoraemonMainProcess()) {
                registerCallbacks(application, true);
            } else {
                registerReceiver(application);
            }
        } else {
            registerCallbacks(application, false);
        }
        this.started = true;
    }

    /**
     * register Receiver to analyze foreground or background
     */
    public final void registerReceiver(Application application) {
        if (application == null) {
            return;
        }
        context = application.getApplicationContext();

        IntentFilter statFilter = new IntentFilter(ACTION_STAT);
        // On UPSIDE_DOWN_CAKE or later, an app targeting that level must pass an export flag when
        // registering a receiver for non-system broadcasts; NOT_EXPORTED keeps other apps from
        // delivering to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && CommonUtils.getTargetSdkVersion(context) >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            context.registerReceiver(this, statFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, statFilter);
        }
    }

    /**
     * register callBack to monitor the situation that is foreground or background
     * @param statcheck  true  also answer checks whether the APP is in foreground or background
     */
    public final void registerCallbacks(Application application, boolean statcheck) {
        if (application == null) {
            return;
        }

        context = application.getApplicationContext();
        // Both the delayed stop check and the state-check reply are posted here, so they run on
        // the main thread.
        handler = new Handler(Looper.getMainLooper());
        activityKeys = Collections.synchronizedSet(new HashSet<String>());
        application.registerActivityLifecycleCallbacks(this);

        if (statcheck) {
            IntentFilter statCheckFilter = new IntentFilter(ACTION_STAT_CHECK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && CommonUtils.getTargetSdkVersion(context) >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                context.registerReceiver(this, statCheckFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(this, statCheckFilter);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {
        // Cancels this activity's pending key removal, which onActivityStopped posted with the
        // activity as token, so a stop followed by a resume within 500 ms causes no background
        // dispatch.
        handler.removeCallbacksAndMessages(activity);
        // The set is empty only at the first resume or after every stopped activity's delay has
        // run out, which is the foreground transition.
        if (activityKeys.isEmpty()) {
            //going to foreground
            LwpLogger.logInfoMessage("went foreground");
            dispatchState(true);
            broadcastStatus(true);
        }
        // Key is the class name followed by hashCode, e.g. "MainActivity" and 12345 give
        // "MainActivity12345", so two instances of one class are tracked separately.
        final String activityKey = activity.getClass().getName() + activity.hashCode();
        activityKeys.add(activityKey);
    }

    @Override
    public void onActivityStopped(final Activity activity) {
        final String activityKey = activity.getClass().getName() + activity.hashCode();
        // Removal runs at uptime plus 500 ms, tokened by the activity. If A stops and B resumes
        // 200 ms later, A's removal leaves B's key, so no background is dispatched.
        handler.postAtTime(new Runnable() {
            @Override public void run() {
                activityKeys.remove(activityKey);
                if (activityKeys.isEmpty()) {
                    //going to background
                    LwpLogger.logInfoMessage("went background");
                    dispatchState(false);
                    broadcastStatus(false);
                }
            }
        }, activity, SystemClock.uptimeMillis() + CHECK_DELAY_MS);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        // A missing uid reads as 0 and is accepted; only a positive uid different from this app's
        // is dropped.
        int uid = intent.getIntExtra(EXTRA_UID, 0);
        if (uid > 0 && uid != CommonUtils.getApplicationUid(context)) {
            LwpLogger.logInfoFormat("Broadcast from the other app: %d", uid);
            return;
        }

        if (ACTION_STAT.equals(intent.getAction())) {
            final String status = intent.getStringExtra(EXTRA_STATUS);
            if (STATUS_BACKGROUND.equals(status)) {
                LwpLogger.logInfoMessage("went background");
                dispatchState(false);
            } else if (STATUS_FOREGROUND.equals(status)) {
                LwpLogger.logInfoMessage("went foreground");
                dispatchState(true);
            }
        } else if (ACTION_STAT_CHECK.equals(intent.getAction())) {
            // Replies after the same 500 ms the stop check uses, so a background check already
            // scheduled by onActivityStopped runs before the state is read. handler is set because
            // this action is registered only in registerCallbacks.
            handler.postDelayed(new Runnable() {
                @Override public void run() {
                    broadcastStatus(isInForeground());
                }
            }, CHECK_DELAY_MS);
        }
    }

    /**
     * Is application in background?
     */
    public boolean isInBackground() {
        return !foreground;
    }

    /**
     * Is application in foreground?
     */
    public boolean isInForeground() {
        return foreground;
    }

    public final void dispatchState(boolean state) {
        // The copy-on-write list iterates over a snapshot, so listeners may be added or removed
        // during dispatch; a throwing listener is logged and the rest still run.
        for (ForegroundCallback callback : listeners) {
            if (callback == null) {
                continue;
            }
            try {
                if (state) {
                    callback.onForeground();
                } else {
                    callback.onBackground();
                }
            } catch (Exception e) {
                LwpLogger.logErrorThrowable("To foreground ( " + state + "), callback err", e);
            }
        }
    }

    public final void broadcastStatus(boolean state) {
        // Nothing is sent unless registerWith was called with broadcast true and a context has
        // been set.
        if (context == null || !broadcastEnabled) {
            return;
        }
        try {
            Intent intent = new Intent(ACTION_STAT);
            intent.setPackage(context.getPackageName());
            intent.putExtra(EXTRA_UID, CommonUtils.getApplicationUid(context));
            intent.putExtra(EXTRA_STATUS, state ? STATUS_FOREGROUND : STATUS_BACKGROUND);
            context.sendBroadcast(intent);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Register a ForegroundCallback
     */
    public void addListener(ForegroundCallback listener) {
        // A listener already present by equals is not added again, so it is called once per
        // dispatch.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Remove a previously registered ForegroundCallback
     */
    public void removeListener(ForegroundCallback listener) {
        listeners.remove(listener);
    }

    /**
     * Foreground status listener
     */
    public interface ForegroundCallback {
        void onForeground();
        void onBackground();
    }
}
