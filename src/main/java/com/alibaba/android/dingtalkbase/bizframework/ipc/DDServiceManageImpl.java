/*
 * A bound Android service that keeps a registry of named binders for each process. Through the
 * ServiceManagerNative stub returned from onBind, callers add binders and others look them up by
 * name. Entries live in a concurrent map and are dropped when the process that owns the binder
 * dies. getService blocks when a name is missing: it first asks launchProcess to start the main
 * process for a few known names, then polls the map until the binder appears or about twenty
 * seconds pass. Hits, misses, timeouts and wait time are reported to MonitorManager. While the
 * service exists, it also holds a receiver that turns login and logout broadcasts into a call to
 * the registered logout handler.
 */
package com.alibaba.android.dingtalkbase.bizframework.ipc;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.android.dingtalkbase.utils.TraceUtils;
import com.alibaba.doraemon.utils.CommonUtils;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AppContext;
import unnamed.MonitorManager;
import unnamed.PreferenceUtils;

/**
 * 负责每个进程中的Binder服务管理
 */
public class DDServiceManageImpl extends Service {

    private static final String ACTION_NEW_USER_LOGIN = "com.workapp.user.newlogin";
    private static final String ACTION_USER_LOGOUT = "com.workapp.user.logout";
    /**
     * A concurrent map, because binder calls may arrive on several threads while the death
     * callback removes entries.
     */
    private Map<String, IBinder> mServiceHolder = new ConcurrentHashMap<>();

    private IBinder mBinder = new ServiceManagerNative() {
        // Adding an existing name replaces the old binder; the old binder's death callback then
        // leaves the new one in place, because removal checks the value.
        @Override
        public void addService(final String name, IBinder binder, boolean allowIsolated) throws RemoteException {
            IPC.trace("DDServiceManageImpl#addService: " + name, false);
            // An empty name or a null binder is ignored without error.
            if (TextUtils.isEmpty(name) || binder == null) {
                return;
            }

            mServiceHolder.put(name, binder);

            // 监听业务进程死亡
            binder.linkToDeath(new IBinder.DeathRecipient() {

                @Override
                public void binderDied() {
                    IPC.trace("biz service died:" + name, false);
                    MonitorManager.getInstance().commitCountEvent("ipc", "bizServiceDied" + name, 1.0);
                    // The two-argument remove deletes the entry only while it still maps to this
                    // binder, so a later re-registration under the same name survives.
                    mServiceHolder.remove(name, binder);
                }
            }, 0);
        }

        // Unlike getService, this never waits or launches anything; it returns null for an unknown
        // name.
        @Override
        public IBinder peekService(String name) throws RemoteException {
            return mServiceHolder.get(name);
        }

        @Override
        public String[] listServices() throws RemoteException {
            // The names are copied first, so the array reflects a single moment even if the map
            // changes meanwhile.
            ArrayList<String> names = new ArrayList<>(mServiceHolder.keySet());
            String[] result = new String[names.size()];
            return names.toArray(result);
        }

        // The wait limit and the poll step are in milliseconds, the unit Thread.sleep uses.
        static final int GET_SERVICE_MAX_WAIT = 20 * 1000;
        static final int GET_SERVICE_CHECK_INTERVAL = 200;

        @Override
        public IBinder getService(String name) throws RemoteException {
            IPC.log("DDServiceManageImpl#getService:" + name);
            IBinder service = mServiceHolder.get(name);
            int waitTime = 0;
            if (service == null) {
                // The launch is attempted before waiting so that the registering process can come
                // up during the poll.
                launchProcess(name);
                // The first miss is recorded as a failure for the success rate even if the binder
                // shows up later in the wait.
                MonitorManager.getInstance().commitRateFail("ipc", "ipc_get_service_success_rate", "service_not_found", "service_not_found");
                // If no sleep is interrupted, waitTime climbs 200, 400, and so on to 20200, giving
                // at most 101 polls, about 20.2 seconds.
                do {
                    IPC.trace("service not found, waiting.." + name, false);
                    try {
                        Thread.sleep(GET_SERVICE_CHECK_INTERVAL);
                        waitTime += GET_SERVICE_CHECK_INTERVAL;
                    } catch (InterruptedException e) {
                        IPC.trace("getService interrupt:" + name, true);
                    }
                    service = mServiceHolder.get(name);
                } while (service == null && waitTime <= GET_SERVICE_MAX_WAIT);
            } else {
                MonitorManager.getInstance().commitRateSuccess("ipc", "ipc_get_service_success_rate");
            }

            // A binder that is found but no longer alive is counted as a timeout, yet it is still
            // returned to the caller.
            if (service == null || !service.isBinderAlive()) {
                IPC.trace("service not found, wait timeout:" + name, true);
                MonitorManager.getInstance().commitRateFail("ipc", "getService", "timeout", "timeout");
            } else {
                // Wait time is reported only when polling happened, so immediate hits add no zero
                // samples.
                if (waitTime > 0) {
                    IPC.log("DDServiceManageImpl#getService: total await time:" + waitTime);
                    MeasureValueSet valueSet = MeasureValueSet.create();
                    valueSet.setValue("meas_await_time", waitTime);
                    MonitorManager.getInstance().commit("ipc", "ipc_get_service_await_time", null, valueSet);
                }

                MonitorManager.getInstance().commitRateSuccess("ipc", "getService");
            }
            return service;
        }

    };

    private void broadcastServiceUp() {
        Intent intent = new Intent("com.alibaba.android.rimet.ACTION_SERVICE_BOOT");
        // On Android 14 and later, with target SDK 34 or more, the package is set so that only
        // receivers in this app get the intent.
        if (CommonUtils.getTargetSdkVersion(this) >= 34 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            intent.setPackage(getPackageName());
        }
        sendBroadcast(intent);
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed, so the registry
     * comes back.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * The receiver is registered and the boot broadcast is sent each time the service is created.
     */
    @Override
    public void onCreate() {
        IPC.log("DDServiceManageImpl onCreate");
        registerReceiver();
        broadcastServiceUp();
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // The trace is guarded so that a logging failure cannot skip unregistering the receiver.
        try {
            IPC.trace("DDServiceManageImpl onDestroy", false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        unregisterReceiver();
        super.onDestroy();
    }

    private BroadcastReceiver mBroadcastReceiver;

    /**
     * The null check keeps the receiver from being registered twice for one service instance.
     */
    private void registerReceiver() {
        if (null == mBroadcastReceiver) {
            mBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A new login and a logout both run the same onLogout handler, and only when
                    // DDServiceManager has one set.
                    if (DDServiceManager.getLogoutHandler() != null && (ACTION_NEW_USER_LOGIN.equals(intent.getAction()) || ACTION_USER_LOGOUT.equals(intent.getAction()))) {
                        TraceUtils.trace("user_logout", DDServiceManageImpl.class.getSimpleName(), AppContext.getInstance().getUser().getUserId() + " logout:" + intent.getAction());
                        DDServiceManager.getLogoutHandler().onLogout();
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_NEW_USER_LOGIN);
            intentFilter.addAction(ACTION_USER_LOGOUT);
            try {
                // From API 33, registerReceiver needs an explicit exported flag, so the platform
                // call is used there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    registerReceiver(mBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    // Below API 33 ContextCompat guards the receiver with this app's signature
                    // permission, so other apps' broadcasts cannot reach it either.
                    ContextCompat.registerReceiver(this, mBroadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
                }
            } catch (Exception e) {
                IPC.trace("register receiver exp " + e.getMessage(), false);
                // Resetting to null on failure stops unregisterReceiver from removing a receiver
                // that was never registered.
                mBroadcastReceiver = null;
            }
        }
    }

    /**
     * Clearing the field allows a later registerReceiver call to register again.
     */
    private void unregisterReceiver() {
        if (null != mBroadcastReceiver) {
            unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
    }

    /**
     * Only the names faceboxrpc, user and main lead to a launch; any other missing name just waits
     * in getService.
     */
    private void launchProcess(String name) {
        if ("faceboxrpc".equals(name)
                || "user".equals(name)
                || "main".equals(name)
        ) {
            launchMainProcess();
            // Stores the main-process category in preferences alongside the launch request.
            PreferenceUtils.putString(AppContext.getInstance().getContext(), "pref_key_process_category", "com.alibaba.android.rimet.CATEGORY_MAIN_PROCESS");
            IPC.trace("Process not found, launching " + name, false);
            return;
        }
    }

    private void launchMainProcess() {
        try {
            Intent intent = new Intent(this, MainLauncherService.class);
            startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
