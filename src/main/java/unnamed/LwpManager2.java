/*
 * Static facade that forwards session operations to one ProxySession held in the volatile service
 * field. Before a session exists, most calls return quietly or report failure to their callback.
 * Requests, connection listeners and resettable listeners are instead queued under lock, and
 * setService hands them to the session when it installs it. initialize builds that session over
 * LwpManager's connection, starts the manager, then starts the Android service. shutdown destroys
 * the session and clears the field so a later setService can install another. The remaining
 * setters only copy values into static fields of other classes.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.dingtalk.gaea.jni.GaeaHttpProxyInfo;
import com.dingtalk.gaea.jni.GaeaHttpProxyStartCallback;
import com.dingtalk.gaea.jni.GaeaHttpProxyStartResult;
import com.selrovel.protocol.android.LWPService;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

@TargetApi(8)
public class LwpManager2 {

    /**
     * Written by setConfig and returned by getConfig; nothing else here reads it.
     */
    public static LwpConfig config;

    /**
     * Created lazily by getHelper. setService calls notifyServiceReady on it only if it already
     * exists when the session is installed.
     */
    public static volatile LwpHelper helper;

    /**
     * Guards pendingClients, the re-checks in addClient, addCallback and addListener, and the
     * whole setService drain.
     */
    public static final ReentrantLock lock;
    /**
     * Deprecated flag that is only stored by setLegacyEnabled and read back by isLegacyEnabled.
     */
    public static volatile boolean enabled;

    /**
     * Plain ArrayList, so every add and drain happens while holding lock: addClient adds to it and
     * setService empties it.
     */
    public static List<ApiRequest> pendingClients;

    /**
     * Copy-on-write lists: iteration in setService works on a snapshot, so removeCallback can
     * remove entries without holding lock.
     */
    public static List<ConnectionListener> pendingCallbacks;

    public static List<Resettable> pendingListeners;
    /**
     * Null until setService runs and again after shutdown. Once set, further setService calls are
     * ignored until shutdown clears it.
     */
    public static volatile ProxySession service;

    static {
        ReentrantLock reentrantLock = new ReentrantLock();
        lock = reentrantLock;
        List<ApiRequest> arrayList = new ArrayList<>();
        pendingClients = arrayList;
        List<Resettable> listeners = new CopyOnWriteArrayList<>();
        pendingListeners = listeners;
        List<ConnectionListener> callbacks = new CopyOnWriteArrayList<>();
        pendingCallbacks = callbacks;
    }

    static public boolean isConnected() {
        // Reads the volatile field once so the null check and the call use the same session even
        // if shutdown clears the field meanwhile; the other forwarding methods follow the same
        // pattern.
        ProxySession session = service;
        return session == null ? false : session.isRunning();
    }

    static public void refresh() {
        ProxySession session = service;
        if (session == null) {
            return;
        }
        session.start();
    }

    /**
     * Synchronized on LwpManager2.class, a monitor shared with resumeService, shutdown and the
     * initialize wrappers but separate from lock.
     */
    synchronized static public void pauseService() {
        if (service == null) {
            return;
        }
        LwpLog.logInfoMessage("Pause lwp");
        service.pause();
    }

    static public void sendCommand(String host) {
        ProxySession session = service;
        if (session == null) {
            return;
        }
        session.setHost(host);
    }

    static public void requestSync() {
        ProxySession session = service;
        if (session == null) {
            return;
        }
        session.connect();
    }

    public static boolean isNetworkAvailable() {
        return ServerTimeSync.isFromChina();
    }

    static public void setMode(boolean verbose) {
        ProxySession session = service;
        if (session == null) {
            return;
        }
        session.setVerbose(verbose);
    }

    public static String getUnitName() {
        return AppConfigUtils.getPref("unit_name");
    }

    static public void clearSession() {
        ProxySession session = service;
        if (session == null) {
            return;
        }
        session.stop();
    }

    static public void subscribe(ResponseHandler handler) {
        ConfigManager.getInstance().removeListener(handler);
    }

    static public void removeCallback(ConnectionListener listener) {
        if (listener == null) {
            return;
        }
        pendingCallbacks.remove(listener);
        ProxySession session = service;
        if (session == null) {
            return;
        }
        session.setConfig(listener);
    }

    synchronized static public void resumeService() {
        if (service == null) {
            return;
        }
        LwpLog.logInfoMessage("Resume lwp");
        service.resume();
    }

    // Installs the session once and hands it everything queued before it existed.
    public static void setService(ProxySession session) {
        ReentrantLock reentrantLock = lock;
        reentrantLock.lock();
        try {
            // First installation wins; a second session passed in while one is installed is
            // dropped without being used.
            if (service != null) {
                return;
            }

            // The field is published before the queues are drained. A thread that reads it without
            // the lock can therefore call the session directly while queued items are still being
            // handed over.
            service = session;
            if (!pendingClients.isEmpty()) {
                for (ApiRequest request : pendingClients) {
                    session.setErrorHandler(request);
                }
                pendingClients.clear();
            }
            if (!pendingCallbacks.isEmpty()) {
                for (ConnectionListener listener : pendingCallbacks) {
                    session.removeListener(listener);
                }
                pendingCallbacks.clear();
            }
            if (!pendingListeners.isEmpty()) {
                for (Resettable listener : pendingListeners) {
                    session.setStatusListener(listener);
                }
                pendingListeners.clear();
            }
            // Runs after the drain and still under lock, so the helper is notified only once all
            // queued items have reached the session.
            LwpHelper lwpHelper = helper;
            if (lwpHelper != null) {
                lwpHelper.notifyServiceReady();
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    @Deprecated
    static public void setLegacyEnabled(boolean legacyEnabled) {
        enabled = legacyEnabled;
    }

    static public void setConfig(final LwpConfig lwpConfig) {
        config = lwpConfig;
    }

    static public void setNetworkLogger(NetworkLogger logger) {
        NetworkLogConfig.logger = logger;
    }

    static public void setLogSink(Logger5 sink) {
        LwpLog.setListener(sink);
    }

    /**
     * Stores both bounds as given, with no check that the first is not larger than the second.
     */
    static public void setWindowSize(int b, int c) {
        LwpLimits.minWindowSize = b;
        LwpLimits.maxWindowSize = c;
    }

    static public void setSender(LwpSender sender) {
        LwpSenderHolder.sender = sender;
    }

    static public void setCacheDays(int l1, int l2) {
        LwpLog.setCacheDays(l1, l2);
    }

    static public void setTimeout(long s) {
        LwpLog.setTimeout(s);
    }

    /**
     * Copies the core and maximum thread counts into LwpLimits unchanged.
     */
    static public void setThreadLimits(int b, int c) {
        LwpLimits.coreThreads = b;
        LwpLimits.maxThreads = c;
    }

    /**
     * Without a session the callback is answered at once with a default-constructed result, and no
     * proxy is started.
     */
    static public void startGaeaHttpProxy(GaeaHttpProxyInfo info, GaeaHttpProxyStartCallback callback) {
        LwpLog.logInfoMessage("LWP startGaeaHttpProxy: " + info);
        ProxySession session = service;
        if (session == null) {
            if (callback != null) {
                callback.onResult(new GaeaHttpProxyStartResult());
            }
            return;
        }
        session.startProxy(info, callback);
    }

    static public void registerHandler(String path, ApiHandler<ApiRequest, ZipRequest> handler) {
        ApiRouter.register(path, handler);
    }

    static public void sendRequest(String message, ResultCallback6<ZipRequest> callback) {
        ProxySession session = service;
        if (session == null) {
            return;
        }
        session.sendRequest(message, callback);
    }

    static public void unregisterHandler(String path) {
        ApiRouter.unregister(path);
    }

    static public void updateUserContext(UserContext userContext) {
        ProxySession session = service;
        if (session == null) {
            return;
        }
        LwpLog.logInfoMessage("LWP updateCurrentUserContext: " + userContext);
        session.setCallback(userContext);
    }

    static public void updateDualChannelSetting(boolean z) {
        LwpLog.logInfoFormat("LWP updateDualChannelSetting: %s", z);
        ProxySession session = service;
        if (session == null) {
            return;
        }
        session.setAuthEnabled(z);
    }

    static public void unsubscribe(ResponseHandler handler) {
        ConfigManager.getInstance().addListener(handler);
    }

    /**
     * Double-checked: the fast path skips the lock when a session exists. Under the lock the field
     * is re-read, because a listener queued after setService has drained would never be delivered,
     * since the drain happens only once per installation.
     */
    static public void addListener(Resettable listener) {
        if (listener == null) {
            return;
        }
        ProxySession session = service;
        if (session == null) {
            ReentrantLock reentrantLock = lock;
            try {
                reentrantLock.lock();
                session = service;
                if (session == null) {
                    pendingListeners.add(listener);
                    return;
                }
            } finally {
                reentrantLock.unlock();
            }
        }
        session.setStatusListener(listener);
    }

    /**
     * Same queue-or-forward scheme as addListener, applied to pendingCallbacks; once a session
     * exists the listener is passed to the session's removeListener.
     */
    static public void addCallback(ConnectionListener listener) {
        if (listener == null) {
            return;
        }
        ProxySession session = service;
        if (session == null) {
            ReentrantLock reentrantLock = lock;
            try {
                reentrantLock.lock();
                session = service;
                if (session == null) {
                    pendingCallbacks.add(listener);
                    return;
                }
            } finally {
                reentrantLock.unlock();
            }
        }
        session.removeListener(listener);
    }

    /**
     * Equivalent to dispatch with sendImmediately set to true; sendLater passes false.
     */
    static public void sendImmediately(ApiRequest request, ResultCallback6<ZipRequest> callback) {
        dispatch(request, callback, true);
    }

    static public void dispatch(ApiRequest apiRequest, ResultCallback6<ZipRequest> requestCb, boolean sendImmediately) {
        if (apiRequest == null) {
            return;
        }
        // Marks the request with the send-immediately flag. A null callback leaves any callback
        // already on the request in place, and sendTime is taken from elapsedRealtime, which keeps
        // counting through deep sleep.
        apiRequest.lookupHandle(HeaderKeys.SEND_IMMEDIATELY).set(sendImmediately);
        if (requestCb != null) {
            apiRequest.callback = requestCb;
        }
        apiRequest.sendTime = SystemClock.elapsedRealtime();
        // In the main process, and only when LwpSwitch has a config provider, the request's
        // routeFlag is forced to -1.
        if (AppConfigUtils.isDoraemonMainProcess() && LwpSwitch.configProvider != null) {
            apiRequest.routeFlag = -1;
        }
        // Either queues the request until a session exists or passes it straight to the session's
        // setErrorHandler.
        addClient(apiRequest);
    }

    static public void sendLater(ApiRequest apiRequest, ResultCallback6<ZipRequest> requestCb) {
        dispatch(apiRequest, requestCb, false);
    }

    static public long getTimestamp() {
        return ServerTimeSync.fetchServerTime();
    }

    /**
     * Clears every route in ApiRouter and destroys the session. Items still sitting in the pending
     * lists are left as they are.
     */
    synchronized static public void shutdown() {
        if (service == null) {
            return;
        }
        ApiRouter.clear();
        service.destroy();
        service = null;
    }

    /**
     * Without a session the listener's onRttStart is invoked and no timer is added.
     */
    static public void requestWithTimeout(long timeout, ConnectionListener.RttListener listener) {
        ProxySession session = service;
        if (session == null) {
            if (listener != null) {
                listener.onRttStart();
            }
            return;
        }
        // Negative timeouts are clamped, so -500 becomes 0 while 1500 passes through unchanged.
        long clamped = timeout <= 0 ? 0 : timeout;
        session.addTimer(clamped, listener);
    }

    /**
     * Without a session the listener gets onConnectFail with an exception instead of being
     * registered.
     */
    static public void sendRaw(ConnectionListener listener) {
        ProxySession session = service;
        if (session == null) {
            if (listener != null) {
                listener.onConnectFail(new Exception("LWP is not initialized"));
            }
            return;
        }
        session.addListener(listener);
    }

    static public void sendMessage(String message, ResultCallback6<ZipRequest> callback) {
        ProxySession session = service;
        if (session == null) {
            return;
        }
        session.sendNotification(message, callback);
    }

    static public void disconnect() {
        ProxySession session = service;
        if (session == null) {
            return;
        }
        session.disconnect();
    }

    /**
     * Shares addListener's double-checked scheme; queued requests reach the session's
     * setErrorHandler when setService drains pendingClients.
     */
    static public void addClient(ApiRequest apiRequest) {
        ProxySession session = service;
        if (session == null) {
            ReentrantLock reentrantLock = lock;
            try {
                reentrantLock.lock();
                session = service;
                if (session == null) {
                    pendingClients.add(apiRequest);
                    return;
                }
            } finally {
                reentrantLock.unlock();
            }
        }
        session.setErrorHandler(apiRequest);
    }

    /**
     * Two separate try blocks mean the Android service is still started when session setup throws.
     * Failures in either step are logged and never rethrown.
     */
    static public void initialize(Context ctx, Class<? extends LWPService> cls) {
        try {
            // Passes null to LwpManager when the application context is not an Application
            // instance.
            Application application = ctx.getApplicationContext() instanceof Application ? (Application) ctx.getApplicationContext() : null;
            LwpManager.getInstance().initialize(application, ctx);
            // Ignored by setService if a session is already installed, so calling initialize again
            // keeps the first session.
            setService(new LwpConnectionSession(LwpManager.getInstance().getLwpConnection()));
            LwpManager.getInstance().start();
        } catch (Throwable t) {
            LwpLog.logErrorThrowable("LWP initialize err", t);
        }
        try {
            ctx.startService(new Intent(ctx, cls));
        } catch (Throwable t) {
            LwpLog.logErrorThrowable("LWP initialize service err ", t);
        }
    }

    static public ProxySession getService() {
        return service;
    }

    /**
     * Returns null rather than an empty list when no session exists.
     */
    static public List<URI> getUris(boolean isHttp) {
        ProxySession session = service;
        if (session == null) {
            return null;
        }
        return session.getProxyUris(isHttp);
    }

    static public LwpConfig getConfig() {
        return config;
    }

    /**
     * Double-checked creation: helper is volatile and re-checked under lock, so concurrent first
     * calls still create a single LwpHelper.
     */
    static public LwpHelper getHelper() {
        if (helper == null) {
            ReentrantLock reentrantLock = lock;
            try {
                reentrantLock.lock();
                if (helper == null) {
                    helper = new LwpHelper();
                }
            } finally {
                reentrantLock.unlock();
            }
        }
        return helper;
    }

    static public ConnectionListener.StateInfo buildStatus(Context ctx) {
        ConnectionListener.StateInfo info = new ConnectionListener.StateInfo();
        info.state = AppConfigUtils.getNetworkInfo(ctx, true);
        ProxySession session = service;
        // code is 1 only when a session exists and its isRunning returns true, and 0 otherwise.
        info.code = session == null || !session.isRunning() ? 0 : 1;
        return info;
    }

    static public boolean isRunning() {
        ProxySession session = service;
        return session == null ? false : session.isConnected();
    }

    @Deprecated
    static public boolean isLegacyEnabled() {
        return enabled;
    }

    static public String getSessionId() {
        ProxySession session = service;
        return session == null ? null : session.getSessionId();
    }

    /**
     * Both wrappers are synchronized on the class, so calls through them cannot run initialize
     * concurrently; direct calls to initialize are not covered by that.
     */
    static public synchronized void initializeDefault(Context context) {
        initialize(context, LWPService.class);
    }

    static public synchronized void initializeWithService(Context context, Class<? extends LWPService> cls) {
        initialize(context, cls);
    }

    public enum ErrorCode2 {
        MESSAGE,
        TOKEN_REQUIRED,
        TOKEN_INVALID,
        DEVICE_TOKEN_REQUIRED,
        DEVICE_TOKEN_INVALID,
        UNKNOWN;

        /**
         * Maps a name to a constant and returns UNKNOWN for null or any name that is not an exact,
         * case-sensitive match, so "MESSAGE" maps to MESSAGE but "message" maps to UNKNOWN.
         */
        public static ErrorCode2 parse(String name) {
            if (name == null) {
                return UNKNOWN;
            }
            try {
                return valueOf(name);
            } catch (IllegalArgumentException e) {
                return UNKNOWN;
            }
        }
    }
}
