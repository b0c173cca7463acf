/*
 * Keeps a process-wide table of named binders and links it to a remote service manager, which is
 * reached by binding an Android service. Until a live proxy arrives, registrations go into a local
 * buffer and the cache, and onServiceConnected replays that buffer through addService. After that,
 * registrations are posted to a worker thread that calls the remote addService. Lookups try the
 * cache first and then the remote manager, waiting on a latch for up to five seconds when no proxy
 * is held. The callback form queues requests for the worker and delivers results on the main
 * thread.
 */
package com.alibaba.android.dingtalkbase.bizframework.ipc;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IBinder.DeathRecipient;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.AppContext;
import unnamed.MainHandlerProvider;
import unnamed.StatisticsProvider;
import unnamed.StringUtils;

public class DDServiceManager {

    private static final int MSG_GET = 1;
    private static final int MSG_ADD = 2;

    /**
     * Binders by tag, holding both locally registered ones and remote ones fetched by
     * getServiceRemote; an entry is used only while isBinderAlive is true, and remote entries are
     * removed when their binder dies.
     */
    private static Map<String, IBinder> sCache = new ConcurrentHashMap<String, IBinder>();
    /**
     * Registrations made while the remote manager was not alive; every entry is re-sent in
     * onServiceConnected, and doAddService puts a pair back here when its remote call fails.
     */
    private static Map<String, IBinder> sLocalServiceBuffer = new ConcurrentHashMap<String, IBinder>();
    /**
     * Callbacks waiting per tag, filled by the callback form of getService and emptied tag by tag
     * on the worker thread.
     */
    private static Map<String, List<ServiceCallback>> sPendingDispatchServices = new ConcurrentHashMap<String, List<ServiceCallback>>();

    private static IDDServiceManager sServiceManager;
    private static final int SERVICE_AWAIT_TIME = 5000;
    /**
     * Released by onServiceConnected; connectRemoteServiceManager replaces it only when it is
     * absent or already released, so threads waiting on one connection attempt share the same
     * latch.
     */
    private static volatile CountDownLatch sCountDownLatch;
    /**
     * Passed to IPC.getLaunchProcessCategory; true forces the main-process service class.
     */
    private static boolean sManagerInMain = false;

    /**
     * Guards registrations, the buffer replay, the pending callback lists, remote adds, and the
     * proxy writes when needFixMeizuNPE is true.
     */
    private static final Object sLock = new Object();
    /**
     * Created once by init and null until then; both posting paths use it.
     */
    private static Handler sWorkerHandler;

    private static BroadcastReceiver sBroadcastReceiver;

    private static LogoutHandler sLogoutHandler;

    /**
     * Wall-clock time of the last bind request; it is reset to 0 after each connection, and a
     * value of 0 skips the connect-time report.
     */
    private static long sLatestConnectionStart;

    /**
     * Binder of the current connection, kept so that binderDied can unlink its recipient from it.
     */
    private static IBinder sServiceBinder;

    private static Boolean sNeedFixMeizuNPE;

    /**
     * Computed once and cached. Returns true when the device brand matches the checked string or
     * the running mode is anything other than 4, in which case proxy writes take sLock. A failure
     * reading Build.BRAND counts as no match.
     */
    private static boolean needFixMeizuNPE() {
        if (sNeedFixMeizuNPE != null) {
            return sNeedFixMeizuNPE;
        }

        boolean result = false;
        try {
            result = "meizu".equalsIgnoreCase(Build.BRAND);
        } catch (Throwable t) {
            // ignore
        }

        sNeedFixMeizuNPE = result || Doraemon.getRunningMode() != 4;

        return sNeedFixMeizuNPE;
    }

    /**
     * The platform delivers these callbacks on the main thread.
     */
    private static ServiceConnection sServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            if (needFixMeizuNPE()) {
                synchronized (sLock) {
                    sServiceManager = ServiceManagerNative.asInterface(binder);
                }
            } else {
                sServiceManager = ServiceManagerNative.asInterface(binder);
            }

            sServiceBinder = binder;

            // The proxy is already set at this point, so addService finds a live manager and posts
            // each buffered pair to the worker instead of buffering it again. If init has not run
            // and the running mode is not 4, addService throws here.
            if (sLocalServiceBuffer != null) {
                synchronized (sLock) {
                    for (Map.Entry<String, IBinder> entry : sLocalServiceBuffer.entrySet()) {
                        addService(entry.getKey(), entry.getValue());
                    }
                }
            }

            // Released only after the proxy is set, so every thread woken in getIDDServiceManager
            // sees it.
            sCountDownLatch.countDown();
            try {
                binder.linkToDeath(sDeathRecipient, 0);
            } catch (RemoteException e) {
                IPC.trace(StringUtils.join("Exception linkToDeath ", StringUtils.getStackTrace(e)), false);
            }

            IPC.trace("service connected", false);

            // Example: a bind requested at t and connected at t+12000 ms gives dur 12000, which
            // passes the 10-second floor and is reported only if the 1-in-200 sample hits.
            if (sLatestConnectionStart > 0) {
                IPC.trace(StringUtils.join("Connect time:", String.valueOf(System.currentTimeMillis() - sLatestConnectionStart)), false);

                long dur = System.currentTimeMillis() - sLatestConnectionStart;
                if (IpcStat.commitSample() && dur > 10 * 1000) {
                    MeasureValueSet measures = MeasureValueSet.create();
                    measures.setValue(IpcStat.MEAS_CONN_TIME, dur);

                    StatisticsProvider.get().commit(IPC.TRACE_MODULE, IpcStat.UT_EVENT_CONN_TIME, null, measures);
                }
            }

            sLatestConnectionStart = 0;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Drops the proxy but keeps the binding, so the platform calls onServiceConnected
            // again when the service comes back.
            doDisconnect(false);
            IPC.trace("DDServiceManager#Service disconnected, reconnecting", false);
        }
    };

    private static DeathRecipient sDeathRecipient = new DeathRecipient() {
        @Override
        public void binderDied() {
            IPC.trace("service died", false);
            StatisticsProvider.get().commitCountEvent(IPC.TRACE_MODULE, "serviceBinderDied", 1.0);

            // Clears the proxy without unbinding, then detaches this recipient from the
            // connection's binder.
            doDisconnect(false);
            try {
                if (sServiceBinder != null) {
                    sServiceBinder.unlinkToDeath(this, 0);
                    sServiceBinder = null;
                }
            } catch (RuntimeException e) {
                IPC.trace("Exception unlinkToDeath:" + StringUtils.getStackTrace(e), false);
            }
        }
    };

    /**
     * Ignores invalid tags and null tokens. With a missing or dead proxy the pair is buffered and
     * cached for replay; otherwise it goes to the worker as MSG_ADD, so the remote call leaves the
     * caller's thread. Without init this throws unless the running mode is 4, in which case the
     * pair is only traced.
     */
    public static void addService(String tag, IBinder token) {
        if (!ServiceRegistry.validService(tag)) {
            return;
        }

        if (token == null) {
            return;
        }

        synchronized (sLock) {
            if (sServiceManager == null || sServiceManager.asBinder() == null || !sServiceManager.asBinder().isBinderAlive()) {
                sLocalServiceBuffer.put(tag, token);
                sCache.put(tag, token);
                IPC.log("Service manager is not up, buffer it.." + tag);
            } else {
                if (sWorkerHandler != null) {
                    ServicePair pair = new ServicePair(tag, token);
                    sWorkerHandler.sendMessage(Message.obtain(sWorkerHandler, MSG_ADD, pair));
                } else {
                    IPC.trace("not initialized", false);
                    if (Doraemon.getRunningMode() != 4) {
                        throw new RuntimeException("not initialized");
                    }
                }
            }
        }
    }

    /**
     * Blocking lookup that returns a live cached binder, otherwise queries the remote manager.
     * When no proxy is held, it first waits up to SERVICE_AWAIT_TIME ms for one. The stat mark is
     * "1" when a proxy was already held and "2" after waiting. It returns null when no proxy
     * arrives, and it may return a dead binder, which is not cached.
     */
    @Deprecated
    public static IBinder getService(String s) {
        IBinder result = sCache.get(s);
        long startTime = SystemClock.elapsedRealtime();
        if (result != null && result.isBinderAlive()) {
            return result;
        } else {
            if (sServiceManager != null) {
                result = getServiceRemote(s);
                statConnectTime("1", s, startTime);
                return result;
            }

            getIDDServiceManager(s);

            if (sServiceManager != null) {
                result = getServiceRemote(s);
                statConnectTime("2", s, startTime);
                return result;
            } else {
                IPC.trace(StringUtils.join("get null service:", s), true);
                return null;
            }
        }
    }

    /**
     * A live cached binder is delivered at once on the calling thread while sLock is held.
     * Otherwise the callback joins the tag's pending list and MSG_GET is queued. Invalid tags and
     * null callbacks are ignored; init must have run, because sWorkerHandler is used without a
     * check.
     */
    public static void getService(String s, ServiceCallback callback) {
        if (!ServiceRegistry.validService(s)) {
            return;
        }

        if (callback == null) {
            return;
        }

        synchronized (sLock) {
            IBinder token = sCache.get(s);
            if (token != null && token.isBinderAlive()) {
                callback.onServiceGet(token);
            } else {
                List<ServiceCallback> list = sPendingDispatchServices.get(s);
                list = list == null ? new ArrayList<ServiceCallback>() : list;
                list.add(callback);

                sPendingDispatchServices.put(s, list);
                // One queued MSG_GET serves every pending tag, since its handler walks all keys.
                if (!sWorkerHandler.hasMessages(MSG_GET)) {
                    sWorkerHandler.sendMessage(Message.obtain(sWorkerHandler, MSG_GET));
                }
            }
        }
    }

    public static void init() {
        init(false);
    }

    /**
     * A second call returns at once because the handler already exists, so any later run flag is
     * ignored.
     */
    public static void init(boolean run) {
        if (sWorkerHandler != null) {
            return;
        }

        sManagerInMain = run;
        HandlerThread thread = new HandlerThread("DDServiceMgr_worker");
        thread.start();

        // Runs queued remote adds and lookups one at a time on this background thread.
        sWorkerHandler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_GET :
                        doGetServiceAndNotify();
                        break;
                    case MSG_ADD :
                        DDServiceManager.ServicePair pair = (DDServiceManager.ServicePair) msg.obj;
                        if (pair != null) {
                            doAddService(pair.name, pair.token);
                        }
                        break;
                }
                super.handleMessage(msg);
            }
        };


        try {
            registerReceiver();
        } catch (Exception e) {
            IPC.trace(String.format("registerReceiver exception: %s", StringUtils.getStackTrace(e)), false);
        }

        connectRemoteServiceManager();
    }

    private static void registerReceiver() {
        if (sBroadcastReceiver == null) {
            sBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    IPC.trace("try connect upon service boot", false);
                    if (IPC.ACTION_SERVICE_BOOT.equals(intent.getAction())) {
                        connectRemoteServiceManager();
                    }
                }
            };

            Context context = AppContext.get().getContext();
            if (null != context) {
                IntentFilter filter = new IntentFilter(IPC.ACTION_SERVICE_BOOT);
                context.registerReceiver(sBroadcastReceiver, filter);
            }
        }
    }

    /**
     * Arms the latch, then requests start and bind on the main handler. If the first attempt
     * throws, it retries once after 200 ms; a second failure is only traced.
     */
    public static void connectRemoteServiceManager() {
        // A latch still counting is kept so that earlier waiters are released by this connection;
        // a released latch is replaced so that the next wait blocks.
        if (sCountDownLatch == null || sCountDownLatch.getCount() == 0) {
            sCountDownLatch = new CountDownLatch(1);
        }

        MainHandlerProvider.get().post(new Runnable() {
            @Override
            public void run() {
                boolean success = realStartRemoteServiceManager();
                if (!success) {
                    MainHandlerProvider.get().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!realStartRemoteServiceManager()) {
                                IPC.trace("failed to start remote service after retried", true);
                            }
                        }
                    }, 200);
                }
            }
        });
    }

    /**
     * Returns false only when starting or binding throws. The channel-process category selects
     * DDServiceManageImpl, and any other category selects DDServiceManageImplMain.
     */
    private static boolean realStartRemoteServiceManager() {
        try {
            Intent mIntent;
            String category = IPC.getLaunchProcessCategory(sManagerInMain);

            if (IPC.CATEGORY_CHANNEL_PROCESS.equals(category)) {
                mIntent = new Intent(AppContext.get().getContext(), DDServiceManageImpl.class);
            } else {
                mIntent = new Intent(AppContext.get().getContext(), DDServiceManageImplMain.class);
            }

            // The service is started as well as bound, so it keeps running after the unbind that
            // doDisconnect performs on failed calls.
            AppContext.get().getContext().startService(mIntent);
            AppContext.get().getContext().bindService(mIntent, sServiceConnection, Context.BIND_AUTO_CREATE);
            sLatestConnectionStart = System.currentTimeMillis();
            IPC.trace("realStartRemoteServiceManager", false);

            return true;
        } catch (Throwable e) {
            IPC.trace(StringUtils.join("Exception start remote service ", StringUtils.getStackTrace(e)), true);
            StatisticsProvider.get().commitCountEvent(IPC.TRACE_MODULE, "ipc_start_remote_fail_count", 1.0);
            return false;
        }
    }

    /**
     * Runs on the worker thread while holding sLock. On failure the proxy is dropped and unbound,
     * and the pair returns to the buffer and cache so that the next connection replays it.
     */
    private static void doAddService(String s, IBinder token) {
        synchronized (sLock) {
            try {
                long startTime = System.currentTimeMillis();
                sServiceManager.addService(s, token, false);
                sCache.put(s, token);
                IpcStat.commitIpcTime(startTime);
                IpcStat.commitRpcSuccess();
            } catch (Exception e) {
                doDisconnect(true);
                sLocalServiceBuffer.put(s, token);
                sCache.put(s, token);
                IpcStat.commitRpcFail("addService", e);
                IPC.trace(StringUtils.join("error addService:", s, StringUtils.getStackTrace(e)), true);
            }
        }
    }

    /**
     * A RemoteException drops and unbinds the proxy and yields null. A non-null result gets its
     * own death recipient, which removes the tag's cache entry so that the next lookup goes remote
     * again. Only a live result is cached, but null or dead results are still returned.
     */
    private static IBinder getServiceRemote(String s) {
        IBinder service = null;
        if (sServiceManager != null) {
            final String name = s;

            try {
                long start = System.currentTimeMillis();
                service = sServiceManager.getService(s);
                IpcStat.commitIpcTime(start);
                IpcStat.commitRpcSuccess();
            } catch (RemoteException e) {
                doDisconnect(true);
                IpcStat.commitRpcFail("getServiceRemote", e);
                StatisticsProvider.get().commitRateFail(IPC.TRACE_MODULE, "getServiceRemote", "getServiceFailed", StringUtils.join("name:", e.getMessage()));
                IPC.trace(StringUtils.join("error getService:", s, StringUtils.getStackTrace(e)), true);
            }

            if (service != null) {
                StatisticsProvider.get().commitRateSuccess(IPC.TRACE_MODULE, "getServiceRemote");

                try {
                    service.linkToDeath(new DeathRecipient() {
                        @Override
                        public void binderDied() {
                            IBinder currentIBinder = sCache.remove(name);

                            if (currentIBinder != null) {
                                currentIBinder.unlinkToDeath(this, 0);
                            }
                        }
                    }, 0);
                } catch (RemoteException e) {
                    IPC.trace(StringUtils.join("Exception unlinkToDeath to service:", name, StringUtils.getStackTrace(e)), false);
                }

                if (service.isBinderAlive()) {
                    sCache.put(s, service);
                } else {
                    IPC.trace(StringUtils.join("Got remote dead service: ", name), true);
                }
            } else {
                IPC.trace(StringUtils.join("Got remote null service:", name), true);
            }
        }

        return service;
    }

    /**
     * Remote lookups, including any connect wait, run without sLock, so the connect callback is
     * not blocked. Only the removal of each pending list is done under sLock.
     */
    private static void doGetServiceAndNotify() {
        if (sPendingDispatchServices.isEmpty()) {
            return;
        }

        // The lookup runs before the tag's list is removed, so callbacks that join during a slow
        // lookup still receive the result. When the lookup yields null, the removed callbacks are
        // never invoked.
        for (String s : sPendingDispatchServices.keySet()) {
            IBinder binder = doGetService(s);
            List<ServiceCallback> list;
            synchronized (sLock) {
                list = sPendingDispatchServices.remove(s);
            }

            if (list == null || list.isEmpty() || binder == null) {
                continue;
            }

            for (final ServiceCallback callback : list) {
                if (callback == null) {
                    continue;
                }

                final IBinder finalBinder = binder;
                // Results are delivered on the main handler rather than the worker thread.
                MainHandlerProvider.get().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onServiceGet(finalBinder);
                    }
                });
            }
        }
    }

    /**
     * Same order as the blocking getService: cache, then the remote manager, then wait and retry,
     * but without the timing stat.
     */
    private static IBinder doGetService(String s) {

        IBinder binder = sCache.get(s);
        if (binder != null && binder.isBinderAlive()) {
            return binder;
        }

        if (sServiceManager != null) {
            return getServiceRemote(s);
        } else {
            getIDDServiceManager(s);
            if (sServiceManager != null) {
                return getServiceRemote(s);
            } else {
                return null;
            }
        }
    }

    /**
     * Returns the current proxy, which may be null. With no proxy it starts a connect attempt and
     * waits up to SERVICE_AWAIT_TIME ms. An interrupt is reported as interrupted, and a null proxy
     * after a normal return is reported as a timeout.
     */
    private static IDDServiceManager getIDDServiceManager(String s) {
        boolean timeout = false;
        if (sServiceManager == null) {
            connectRemoteServiceManager();
            try {
                IPC.trace("waiting service connected", false);
                sCountDownLatch.await(SERVICE_AWAIT_TIME, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                IPC.trace("await interrupted", true);
                StatisticsProvider.get().commitRateFail(IPC.TRACE_MODULE, "getIDDServiceManager", "interrupted", "await interrupted");
                timeout = true;
            }
        }

        if (sServiceManager == null) {
            IPC.trace(StringUtils.join("waiting service timeout:", s), true);
            if (!timeout) {
                // 如果没抛出异常，但是sServiceManager还是没有，那一定是timeout
                StatisticsProvider.get().commitRateFail(IPC.TRACE_MODULE, "getIDDServiceManager", "timeout", "await timeout");
            }
        } else {
            IPC.trace("getIDDServiceManager", false);
            StatisticsProvider.get().commitRateSuccess(IPC.TRACE_MODULE, "getIDDServiceManager");
        }

        return sServiceManager;
    }

    /**
     * A null proxy means the disconnect already happened, so the method returns early and
     * unbindService runs at most once per binding. Callers pass true after failed remote calls and
     * false from the connection and death callbacks.
     */
    private static void doDisconnect(boolean unbind) {
        boolean doReturn;

        if (needFixMeizuNPE()) {
            synchronized (sLock) {
                if (sServiceManager == null) {
                    doReturn = true;
                } else {
                    sServiceManager = null;
                    doReturn = false;
                }
            }
        } else {
            if (sServiceManager == null) {
                doReturn = true;
            } else {
                sServiceManager = null;
                doReturn = false;
            }
        }

        if (doReturn) {
            return;
        }

        if (unbind) {
            try {
                AppContext.get().getContext().unbindService(sServiceConnection);
            } catch (Throwable e) {
                IPC.trace(StringUtils.join("Exception unbindService ", StringUtils.getStackTrace(e)), false);
            }
        }
    }

    /**
     * Waits for a connection if none is held; returns null when no proxy is available or the call
     * fails.
     */
    public static String[] listServices() {
        if (sServiceManager == null) {
            getIDDServiceManager("listServices");
        }

        try {
            // The field is read once so that a concurrent doDisconnect cannot null it between the
            // check and the call.
            IDDServiceManager manager = sServiceManager;
            if (manager != null) {
                return manager.listServices();
            }
        } catch (RemoteException e) {
            IPC.trace(StringUtils.join("error listServices:", StringUtils.getStackTrace(e)), true);
        }

        return null;
    }

    /**
     * Uses elapsedRealtime to match the startTime that getService passes, and reports the current
     * buffer size with the duration.
     */
    private static void statConnectTime(String continueMark, String name, long startTime) {
        final long dur = SystemClock.elapsedRealtime() - startTime;
        BinderConnectTimeTrack.commit(continueMark, name, dur, sLocalServiceBuffer == null ? 0 : sLocalServiceBuffer.size());
    }

    public static void setLogoutHandler(LogoutHandler handler) {
        sLogoutHandler = handler;
    }

    public static LogoutHandler getLogoutHandler() {
        return sLogoutHandler;
    }

    public interface ServiceCallback {
        void onServiceGet(IBinder token);
    }

    public interface LogoutHandler {
        void onLogout();
    }

    /**
     * MSG_ADD payload that carries a tag and its binder to the worker.
     */
    public static class ServicePair {
        public IBinder token;
        public String name;

        public ServicePair(String name, IBinder binder) {
            this.token = binder;
            this.name = name;
        }
    }
}
