/*
 * Base class for the connection transports: it broadcasts connection and network events to
 * registered listeners and hooks into the phone's Link-turbo kit when that is available. A factory
 * picks the concrete subclass from GaeaResetHelper.canReset(). Each post* or notifySpecial* call
 * wraps an event in a NotifyTask and queues it on the shared dispatcher, so listeners are called
 * on the dispatcher rather than on the caller's thread. Normal tasks reach every listener and then
 * go to reportToCore. Special tasks reach only LegacyBaseClient listeners. ForwardingListener
 * turns callbacks from another source into special tasks. Most interface methods here are empty
 * defaults for subclasses to override.
 */
package com.selrovel.protocol.android.lwp;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import com.alibaba.dingtalk.platformagent.AgentUtils;
import com.alibaba.dingtalk.platformagent.honor.LinkTurboConstant;
import com.alibaba.dingtalk.platformagent.honor.LinkTurboKitProxy;
import com.dingtalk.gaea.jni.GaeaHttpProxyInfo;
import com.dingtalk.gaea.jni.GaeaHttpProxyStartCallback;
import com.dingtalk.gaea.jni.GaeaHttpProxyStartResult;

import java.io.IOException;
import java.net.URI;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.LwpExtension;
import unnamed.ConnectionListener;
import unnamed.ConnectionOptions;
import unnamed.ConnectionListener.Action;
import unnamed.ConnectionListener.DetectionResult;
import unnamed.ConnectionState;
import unnamed.DetectionResultCodec;
import unnamed.ExceptionBundleCodec;
import unnamed.GaeaResetHelper;
import unnamed.GaeaProxyClient;
import unnamed.IpcPushManager;
import unnamed.LegacyBaseClient;
import unnamed.LinkTurboReporter;
import unnamed.LwpLogger;
import unnamed.LwpSwitch;
import unnamed.Message2;
import unnamed.NetworkDetectHandler;
import unnamed.Resettable;
import unnamed.ResultCallback6;
import unnamed.RouteSelector;
import unnamed.TaskScheduler2;
import unnamed.UserContext;
import unnamed.ZipRequest;

public abstract class Transmission implements GaeaProxyClient, ConnectionState.Listener {

    /**
     * Every choice here depends only on GaeaResetHelper.canReset(). When it returns true, the
     * primary class, the secondary class and the created instance are all GaeaTransmission.
     * Otherwise the primary class is ConnectionManager and the secondary class is
     * NetworkDetectHandler.
     */
    public static class TransmissionFactory {

        public static Class<? extends Transmission> getPrimaryServiceClass() {
            if (GaeaResetHelper.canReset()) {
                return GaeaTransmission.class;
            } else {
                return ConnectionManager.class;
            }
        }

        public static Class<? extends Transmission> getSecondaryServiceClass() {
            if (GaeaResetHelper.canReset()) {
                return GaeaTransmission.class;
            } else {
                return NetworkDetectHandler.class;
            }
        }

        /**
         * Passes every argument straight to the chosen subclass constructor. That constructor
         * calls Transmission's constructor, so Link-turbo registration runs on each create call.
         */
        public static Transmission create(TaskScheduler2 dispatcher, LwpExtension context,
                                          RouteSelector routeSelector, Context appContext,
                                          PendingIntent pendingIntent, PendingIntent pendingIntentBackup) {
            if (GaeaResetHelper.canReset()) {
                return new GaeaTransmission(dispatcher, context, routeSelector, appContext, pendingIntent, pendingIntentBackup);
            } else {
                return new ConnectionManager(dispatcher, context, routeSelector, appContext, pendingIntent, pendingIntentBackup);
            }
        }

    }

    /**
     * Each constant has a case both in NotifyTask.run, which picks the listener callback, and in
     * reportToCore, which picks the IPC Action. A new constant needs a case in both switches or it
     * is silently dropped.
     */
    public enum NetworkEvent {
        CONNECTED,
        DISCONNECTED,
        UNAVAILABLE,
        FAILED,
        NETWORK_CONNECTED,
        REQUEST_REPORT,
        START_CONNECT,
        ACCOUNT_REQUIRED,
        NETWORK_AVAILABLE,
    }

    /**
     * Holds one event plus its optional detection payload or error. The task is queued on the
     * dispatcher and delivered when it runs.
     */
    public class NotifyTask extends TaskScheduler2.Task {

        public NetworkEvent event;
        public DetectionResult payload;
        public Exception error;
        /**
         * When true, only LegacyBaseClient listeners are called and reportToCore is skipped.
         */
        public boolean specialOnly;

        public NotifyTask(NetworkEvent event, DetectionResult payload, Exception error) {
            this(event, payload, error, false);
        }

        public NotifyTask(NetworkEvent event, DetectionResult payload, Exception error,
                          boolean specialOnly) {
            super("notify");
            this.error = error;
            this.payload = payload;
            this.event = event;
            this.specialOnly = specialOnly;
        }

        @Override
        public void run() {
            Iterator<ConnectionListener> it;
            // listeners is a CopyOnWriteArrayList, so this loop walks a snapshot. Adding or
            // removing a listener during delivery never throws ConcurrentModificationException,
            // but a listener added mid-loop waits for the next event.
            for (it = listeners.iterator(); it.hasNext(); ) {
                ConnectionListener listener = it.next();
                if (specialOnly && !(listener instanceof LegacyBaseClient)) {
                    // special notifications only reach LegacyBaseClient listeners
                    continue;
                } else {
                    try {
                        // Event and callback names do not match one to one. DISCONNECTED calls
                        // onUnavailable, and UNAVAILABLE calls onNetConnected. NETWORK_AVAILABLE
                        // only reaches EmptyConnectionListener subclasses, through reset2.
                        // ForwardingListener applies the reverse mapping, so a forwarded event
                        // keeps its original constant.
                        switch (event) {
                            case CONNECTED:
                                listener.onConnected();
                                break;
                            case DISCONNECTED:
                                listener.onUnavailable(error);
                                break;
                            case UNAVAILABLE:
                                listener.onNetConnected();
                                break;
                            case FAILED:
                                listener.onConnectFail(error);
                                break;
                            case NETWORK_AVAILABLE:
                                if (listener instanceof ConnectionListener.EmptyConnectionListener) {
                                    ((ConnectionListener.EmptyConnectionListener) listener).reset2();
                                }
                                break;
                            case NETWORK_CONNECTED:
                                listener.onAvailable();
                                break;
                            case REQUEST_REPORT:
                                listener.onDetected(payload);
                                break;
                            case START_CONNECT:
                                listener.onStart();
                                break;
                            case ACCOUNT_REQUIRED:
                                listener.onRequest();
                                break;
                            default:
                                break;
                        }
                    } catch (Throwable ignored) {
                        // A listener that throws is logged and skipped. Later listeners and the
                        // core report still run.
                        LwpLogger.logErrorThrowable("[Tran] network listener notify err",ignored);
                    }
                }
            }
            if (!specialOnly) {
                reportToCore(event, error, payload);
            }
        }
    }

    /**
     * Bridges another event source into this one. Each callback becomes the matching
     * notifySpecial* task, so only LegacyBaseClient listeners see it and nothing goes to
     * reportToCore. It is also the only code here that writes the connected flag.
     */
    public class ForwardingListener extends ConnectionListener.EmptyConnectionListener {

        @Override
        public void onStart() {
            notifySpecialStartConnect();
        }

        @Override
        public void onAvailable() {
            notifySpecialNetworkConnected();
        }

        @Override
        public void onNetConnected() {
            notifySpecialUnavailable();
        }

        @Override
        public void onDetected(DetectionResult result) {
            reportRequest(result);
        }

        @Override
        public void onConnectFail(Exception error) {
            notifySpecialFailed(error);
        }

        @Override
        public void onUnavailable(Exception error) {
            // The flag is cleared before the task is queued, so it already reads false when
            // listeners are notified later.
            connected = false;
            notifySpecialDisconnected(error);
        }

        @Override
        public void onRequest() {
            notifySpecialAccountRequired();
        }

        @Override
        public void reset2() {
            notifySpecialNetworkAvailable();
        }

        @Override
        public void onConnected() {
            // The flag is set before queuing, so a listener that checks it while handling
            // CONNECTED sees true.
            connected = true;
            notifySpecialConnected();
        }
    }

    public final TaskScheduler2 dispatcher;
    /**
     * Shared by all NotifyTasks. Duplicates are allowed, so a listener added twice receives each
     * event twice.
     */
    public final List<ConnectionListener> listeners = new CopyOnWriteArrayList<ConnectionListener>();
    /**
     * Reset in order by logoutAndReset. The single handler field below is kept apart from this
     * list and is not reset there.
     */
    public final List<Resettable> handlers = new CopyOnWriteArrayList<Resettable>();
    public volatile boolean connected = false;
    public volatile boolean stopped = false;
    public Resettable handler;

    public Transmission(TaskScheduler2 dispatcher, LwpExtension context,
                        RouteSelector routeSelector, Context appContext,
                        PendingIntent pendingIntent, PendingIntent pendingIntentBackup) {
        this.dispatcher = dispatcher;
        // registerLinkTurbo uses dispatcher to schedule its retry, so the field must be assigned
        // first. Because the method is not final, a subclass override would run before the
        // subclass constructor body.
        registerLinkTurbo();
    }

    /**
     * Allows at most one detection per 30 seconds of elapsed realtime. With lastDetectTime 10000
     * and now 25000, the gap is 15000 ms, which is under 30000, so it returns false and keeps the
     * old stamp. At now 41000 the gap is 31000, so it returns true and records 41000. The first
     * call is always allowed because lastDetectTime starts at 0.
     */
    public boolean allowNetworkDetect() {
        long now = SystemClock.elapsedRealtime();
        if (lastDetectTime > 0 && now - lastDetectTime < 30 * 1000) {// 30s
            LwpLogger.logInfoFormat("Detect network too frequency %d", now - lastDetectTime);
            return false;
        }
        lastDetectTime = now;
        return true;
    }

    public volatile long lastDetectTime = 0;


    public List<ConnectionListener> getListeners() {
        return listeners;
    }

    public List<Resettable> getHandlers() {
        return handlers;
    }

    /**
     * Empty here; subclasses that handle packets override it.
     */
    public void onPacket(Message2 message, LwpConnection.ConnectionListener callback) {
    }

    public boolean supportsDualChannel() {
        return false;
    }

    /**
     * Used in a getAndIncrement() < 1 test, so only one retry follows a failure. The first failure
     * reads 0 and retries, and the next failure reads 1 and stops. A later success resets the
     * count to 0.
     */
    public static final long MAX_REGISTER_RETRIES = 1L;
    public static final long RETRY_DELAY_MS = 2000L;
    public AtomicInteger registerRetries = new AtomicInteger(0);

    public void registerLinkTurbo() {
        // Runs only when the Link-turbo switch is on and AgentUtils.isHonorMagicValid() passes;
        // otherwise it just logs an error.
        if (LwpSwitch.isHonorLinkTurboSupport()
                && AgentUtils.isHonorMagicValid()) {
            final LinkTurboKitProxy.LinkTurboListener turboListener = new LinkTurboKitProxy.LinkTurboListener() {
                @Override
                public void onFenceInfo(LinkTurboConstant.FenceInfo fenceInfo) {
                    if (fenceInfo != null) {
                        LwpLogger.logInfoFormat("[Net]Link-turbo pre-direct %s", fenceInfo.toString());
                        LinkTurboReporter.reportPreDirection("lags_predirection", fenceInfo);
                    }
                }

                @Override
                public void onQoeInfo(LinkTurboConstant.QoeInfo qoeInfo) {
                    if (qoeInfo != null) {
                        if (LwpSwitch.isHonorQoeApply()) {
                            // Passes true only when qoeLevel is exactly 5 and false for any other
                            // level. It is gated by its own switch, while logging and reporting
                            // still happen.
                            onQoeLevel(qoeInfo.qoeLevel == 5);
                        }
                        LwpLogger.logInfoFormat("[Net] Link-turbo qoe info %s", qoeInfo.toString());
                        LinkTurboReporter.reportQoe("qoe_callback", qoeInfo);
                    }
                }

                @Override
                public void onRegisterResult(boolean isRegistSuccess, int errorCode) {
                    LwpLogger.logInfoFormat("[Net] Link-turbo register %s , code %d", isRegistSuccess ? "1" : "0", errorCode);
                    LinkTurboReporter.reportRegister(isRegistSuccess);
                    // With the register-opt switch on, the network requirement is sent only from
                    // this success callback. With it off, it is sent right after
                    // registerAppToLinkTurboKit below, and this callback only logs and reports.
                    if (LwpSwitch.isHonorLinkTurboRegisterOpt()) {
                        if (isRegistSuccess) {
                            registerRetries.set(0);
                            LinkTurboConstant.AppNetInfo netInfo = new LinkTurboConstant.AppNetInfo();
                            netInfo.bwUl = 2000;
                            netInfo.bwDl = 3000;
                            netInfo.lateReq = 300;
                            netInfo.tplReq = 20;
                            LinkTurboKitProxy.getInstance().setNetworkStateRequirement(netInfo);
                        } else {
                            // failed, retry
                            if (dispatcher != null && registerRetries.getAndIncrement() < MAX_REGISTER_RETRIES) {
                                LwpLogger.logWarn("[Net] Link-turbo retry to register after " + RETRY_DELAY_MS);
                                dispatcher.scheduleNow(new TaskScheduler2.Task("turbo-reg-task", RETRY_DELAY_MS) {
                                    @Override
                                    public void run() {
                                        LwpLogger.logWarn("[Net] Link-turbo register again");
                                        LinkTurboKitProxy.getInstance().registerAppToLinkTurboKit();
                                    }
                                });
                            }
                        }
                    }
                }
            };

            //  Register to Link-Turbo Kit
            boolean result = LinkTurboKitProxy.getInstance().init(turboListener);
            // Registration is attempted only if init accepted the listener. If init returns false,
            // no register call or requirement is sent and no retry is scheduled.
            if (result) {
                LinkTurboKitProxy.getInstance().registerAppToLinkTurboKit();
                //Required network state update
                if (!LwpSwitch.isHonorLinkTurboRegisterOpt()) {
                    LinkTurboConstant.AppNetInfo netInfo = new LinkTurboConstant.AppNetInfo();
                    netInfo.bwUl = 2000;
                    netInfo.bwDl = 3000;
                    netInfo.lateReq = 300;
                    netInfo.tplReq = 20;
                    LinkTurboKitProxy.getInstance().setNetworkStateRequirement(netInfo);
                }
            }
        } else {
            LwpLogger.logError("[Net] Invalid magic version for Link-turbo ");
        }
    }

    /**
     * Capability queries all default to false until a subclass overrides them.
     */
    public boolean isAutoReconnect() {
        return false;
    }

    public boolean isKeepAlive() {
        return false;
    }

    public boolean isCompressed() {
        return false;
    }

    public boolean isEncrypted() {
        return false;
    }

    public boolean isStreamMode() {
        return false;
    }

    public void onNetworkChanged(boolean available) {

    }

    /**
     * Called from the Link-turbo QoE callback; empty unless a subclass acts on it.
     */
    public void onQoeLevel(boolean worst) {

    }

    /**
     * Normal post* methods reach every listener and then reportToCore.
     */
    public void postAccountRequired() {
        dispatcher.scheduleNow(new NotifyTask(NetworkEvent.ACCOUNT_REQUIRED, null, null));
    }

    public void postFailed(Exception error) {
        dispatcher.scheduleNow(new NotifyTask(NetworkEvent.FAILED, null, error));
    }

    public void postConnected() {
        dispatcher.scheduleNow(new NotifyTask(NetworkEvent.CONNECTED, null, null));
    }

    public void postDisconnected(Exception error) {
        dispatcher.scheduleNow(new NotifyTask(NetworkEvent.DISCONNECTED, null, error));
    }

    /**
     * The notifySpecial* methods only notify LegacyBaseClient listeners and skip the core report.
     */
    public final void notifySpecialAccountRequired() {
        dispatcher.scheduleNow(new NotifyTask(NetworkEvent.ACCOUNT_REQUIRED, null, null, true));
    }

    public final void notifySpecialFailed(Exception error) {
        dispatcher.scheduleNow(new NotifyTask(NetworkEvent.FAILED, null, error, true));
    }

    public final void notifySpecialConnected() {
        dispatcher.scheduleNow(new NotifyTask(NetworkEvent.CONNECTED, null, null, true));
    }

    public final void notifySpecialDisconnected(Exception error) {
        dispatcher.scheduleNow(new NotifyTask(NetworkEvent.DISCONNECTED, null, error, true));
    }

    public final void notifySpecialNetworkAvailable() {
        dispatcher.scheduleNow(new NotifyTask(NetworkEvent.NETWORK_AVAILABLE, null, null, true));
    }

    public final void notifySpecialNetworkConnected() {
        dispatcher.scheduleNow(new NotifyTask(NetworkEvent.NETWORK_CONNECTED, null, null, true));
    }

    public final void notifySpecialUnavailable() {
        dispatcher.scheduleNow(new NotifyTask(NetworkEvent.UNAVAILABLE, null, null, true));
    }

    public final void notifySpecialStartConnect() {
        dispatcher.scheduleNow(new NotifyTask(NetworkEvent.START_CONNECT, null, null, true));
    }

    /**
     * The base version returns false and ignores the connected field; subclasses report their real
     * link state.
     */
    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public void updateCurrentUserContext(UserContext context) {
        LwpLogger.logWarnFormat("Transmission updateCurrentUserContext");
    }

    @Override
    public void close(IOException e) {
    }

    @Override
    public void detectRtt(long timeout, ConnectionListener.RttListener callback) {
    }

    @Override
    public void send(Message2 message) {
    }

    @Override
    public void onError(int code, IOException e) {
    }

    @Override
    public void updateDualChannelSetting(boolean needDualChannel) {
        LwpLogger.logInfoFormat("Transmission updateDualChannelSetting: %s", needDualChannel);
    }

    /**
     * Sends a normal REQUEST_REPORT that reaches every listener, not a special one. That is why a
     * result forwarded by ForwardingListener.onDetected is also sent to reportToCore.
     */
    public void reportRequest(DetectionResult result) {
        postRequestReport(result);
    }

    @Override
    public void setConnectEnabled(boolean connectEnabled) {

    }

    @Override
    public void keepAlive() {
    }

    public void postNetworkAvailable() {
        dispatcher.scheduleNow(new NotifyTask(NetworkEvent.NETWORK_AVAILABLE, null, null));
    }

    public void postNetworkConnected() {
        dispatcher.scheduleNow(new NotifyTask(NetworkEvent.NETWORK_CONNECTED, null, null));
    }

    /**
     * Without proxy support, it still answers the callback with a default-constructed result, so
     * callers waiting on it are not left hanging. A null callback is simply skipped.
     */
    @Override
    public void startGaeaHttpProxy(GaeaHttpProxyInfo aInfo, GaeaHttpProxyStartCallback aCallback) {
        LwpLogger.logWarnFormat("Transmission startGaeaHttpProxy, not support");
        if (null != aCallback) {
            GaeaHttpProxyStartResult result = new GaeaHttpProxyStartResult();
            aCallback.onResult(result);
        }
    }

    public void postUnavailable() {
        dispatcher.scheduleNow(new NotifyTask(NetworkEvent.UNAVAILABLE, null, null));
    }

    @Override
    public String getSessionId() {
        // Empty string in the base; overridden where a session exists.
        return "";
    }

    @Override
    public void refreshCache(boolean unReg) {
    }

    public void postRequestReport(DetectionResult payload) {
        dispatcher.scheduleNow(new NotifyTask(NetworkEvent.REQUEST_REPORT, payload, null));
    }

    @Override
    public void refreshCacheHeader() {}

    @Override
    public void refreshCacheByKey(String key) {}

    @Override
    public List<URI> getRouteUris(boolean force) {
        // The base has no routes and returns null rather than an empty list, so callers of the
        // base must handle null.
        return null;
    }

    public void postStartConnect() {
        dispatcher.scheduleNow(new NotifyTask(NetworkEvent.START_CONNECT, null, null));
    }

    public void onSessionReady() {
    }

    /**
     * Returns null in the base.
     */
    public LwpConnectionManager.ConnectionState getLinkInfo() {
        return null;
    }

    @Override
    public boolean isConnectionAlive() {
        return false;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void reset() {
    }

    @Override
    public void detectNetwork(ConnectionListener runner) {

    }

    @Override
    public void destroy() {
    }

    /**
     * Uses the same two checks as registerLinkTurbo, so the kit is unregistered only under the
     * conditions that allowed registration.
     */
    public void unregisterLinkTurbo() {
        if (LwpSwitch.isHonorLinkTurboSupport() && AgentUtils.isHonorMagicValid()) {
            LinkTurboKitProxy.getInstance().unregisterAppFromLinkTurboKit();
        } else {
            LwpLogger.logError("[Net] Invalid magic version for Link-turbo ");
        }
    }

    @Override
    public void updateRequestInfo(ConnectionOptions requestInfo) {

    }

    @Override
    public void addListener(ConnectionListener listener) {
        // A null listener is ignored rather than stored, so NotifyTask never calls a null entry.
        if (listener == null) {
            return;
        }
        listeners.add(listener);
    }

    @Override
    public void removeListener(ConnectionListener listener) {
        if (listener == null) {
            return;
        }
        // List.remove(Object) removes only the first matching entry, so a listener added twice
        // stays registered once.
        listeners.remove(listener);
    }

    @Override
    public void auth(String uid, ResultCallback6<ZipRequest> cb) {
    }

    @Override
    public void devAuth(String devId, ResultCallback6<ZipRequest> cb) {

    }

    @Override
    public void addHandler(Resettable handler) {
        // A null handler is ignored, so logoutAndReset never calls reset on null.
        if (handler == null) {
            return;
        }
        handlers.add(handler);
    }

    public void setHandler(Resettable handler) {
        this.handler = handler;
    }

    /**
     * Only runs in IPC debug mode; otherwise events stay local. Every NetworkEvent constant has a
     * case, so action is always set.
     */
    public void reportToCore(NetworkEvent event, Exception error,
            DetectionResult payload) {
        if (!IpcPushManager.getInstance().isDebugMode()) {
            return;
        }

        Action action = null;
        switch (event) {
            case CONNECTED:
                action = Action.ACTION_CONNECTED;
                break;
            case DISCONNECTED:
                action = Action.ACTION_DISCONNECTED;
                break;
            case UNAVAILABLE:
                action = Action.ACTION_UNAVAILABLE;
                break;
            case FAILED:
                action = Action.ACTION_CONNECT_FAIL;
                break;
            case NETWORK_CONNECTED:
                action = Action.ACTION_NET_CONNECTED;
                break;
            case REQUEST_REPORT:
                action = Action.ACTION_REQUEST;
                break;
            case START_CONNECT:
                action = Action.ACTION_START;
                break;
            case ACCOUNT_REQUIRED:
                action = Action.ACTION_TOKEN_REQUIRED;
                break;
            case NETWORK_AVAILABLE:
                action = Action.ACTION_AVAILABLE;
                break;
            default:
                break;
        }

        // An error takes precedence over a payload. When both are null, as for CONNECTED, the
        // bundle sent is null.
        Bundle data = null;
        if (null != error) {
            data = ExceptionBundleCodec.bundleFromException(error);
        } else if (null != payload) {
            data = DetectionResultCodec.toBundle(payload);
        }
        IpcPushManager.getInstance().notifyNetChanged(action, data);
    }

    /**
     * Resets each handler synchronously on the calling thread, then queues the IPC reset
     * notification. Handlers are therefore cleared before the remote side is told.
     */
    public void logoutAndReset() {
        for (Resettable handler : handlers) {
            handler.reset();
        }
        resetOnLogout();
    }

    public void resetOnLogout() {
        // Outside debug mode nothing is sent, which matches reportToCore's debug-only IPC
        // reporting.
        if (!IpcPushManager.getInstance().isDebugMode()) {
            return;
        }

        // The reset notice is queued on the dispatcher like the NotifyTasks. It therefore runs in
        // the same order relative to event tasks already queued.
        dispatcher.scheduleNow(new TaskScheduler2.Task("logout-reset") {
            @Override
            public void run() {
                IpcPushManager.getInstance().notifyReset();
            }
        });

    }
}
