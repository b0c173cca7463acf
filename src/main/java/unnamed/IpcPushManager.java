/*
 * Relays pushes, network and token events, and auth data between this process and client processes
 * that register a DeviceCallback over binder. Outgoing events go through broadcastToCallbacks. It
 * calls each registered callback, or, when none is usable, runs the event's fallback once with
 * null: a call into the local IpcProvider, a message cache, or a permission-guarded intent
 * broadcast. Data reads go through fetchResult, which asks the local provider first and then the
 * first remote callback, for up to three rounds. Pushes wait in pendingPushes until ackPush or an
 * AckTimeoutTask removes them; ones no client took are flagged pending and resent by
 * registerCallback. Until init runs, callbacks and pushHandler are null, so broadcasts fall back
 * and executor steps are skipped.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import com.alibaba.doraemon.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 事件处理 多进程代理
 */
public class IpcPushManager implements Transport2, IpcConstants {

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built object to other
     * threads.
     */
    public static volatile IpcPushManager instance;

    /**
     * Pushes awaiting an ack, keyed by message id; created on first put and accessed through the
     * synchronized methods below.
     */
    public Map<String, ApiRequest> pendingPushes;
    /**
     * True outside the main process until init overwrites it; it gates notifyServiceTime.
     */
    public boolean debugMode = false;
    public Context context;
    /**
     * Local data source and notifier, asked before remote callbacks and used as the fallback
     * target when no callback answers; null until setProvider.
     */
    public IpcProvider provider;
    /**
     * Cleared when a registered client's process dies and set again on the next successful
     * registration; while false, broadcasts and remote fetches are skipped.
     */
    public volatile boolean callbackAlive = true;
    /**
     * Cleared only by deactivate and set again by registerCallback; while false every broadcast
     * takes the null fallback.
     */
    public volatile boolean active = true;
    /**
     * Executor that runs ack timeouts, ack delivery, net-change replay and push retries; when
     * null, those steps are skipped or run on the caller's thread.
     */
    public TaskScheduler2 pushHandler;
    /**
     * Last network action and its bundle (extras below) remembered by notifyNetChanged, so
     * flushNetChange can replay them to a client that re-registers after dying.
     */
    public ConnectionListener.Action netAction = ConnectionListener.Action
            .ACTION_NONE;
    public Bundle extras;
    /**
     * Client callbacks; created by init and disabled for good by resetMode.
     */
    public RemoteCallbackList<DeviceCallback> callbacks;
    public Transport2.LogContext logTag;

    public IpcPushManager() {
        debugMode = !AppConfigUtils.isDoraemonMainProcess();
    }

    /**
     * Double-checked locking: the unsynchronized check keeps later calls lock-free, and the second
     * check stops two racing threads from each building an instance.
     */
    public static IpcPushManager getInstance() {
        if (instance == null) {
            synchronized (IpcPushManager.class) {
                if (instance == null) {
                    instance = new IpcPushManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only ApiRequest messages are kept; any other Message2 is ignored. A second push with the
     * same id replaces the first entry.
     */
    public final synchronized void putPendingPush(Message2 message) {
        if (message instanceof ApiRequest) {
            if (pendingPushes == null) {
                pendingPushes = new ConcurrentHashMap<String, ApiRequest>();
            }
            pendingPushes.put(message.getId(), (ApiRequest) message);
        }
    }

    public void unregisterCallback(DeviceCallback callback){
        if(callback == null){
            return;
        }
        boolean ok = this.callbacks.unregister(callback);
        LwpLogger.logInfoTagged(this.getLogContext(), "unregister callback " + ok);
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    /**
     * Called after a client dies. Entries already flagged pending are left for registerCallback to
     * resend. Every other entry gets CLIENT_DIED_FLAG set, but stays in the map until acked or
     * timed out.
     */
    public final synchronized void markPendingExpired() {
        if (pendingPushes == null || pendingPushes.isEmpty()) {
            return;
        }
        for (ApiRequest request : pendingPushes.values()) {
            if (request != null) {
                if (request.getBoolean(HeaderKeys.HEADER_PENDING, false)) {
                    //retry
                } else {
                    //expired
                    request.lookupHandle(CLIENT_DIED_FLAG).set(true);
                }
            }
        }
    }

    /**
     * Runs action once per registered callback, or once with null when the manager is inactive,
     * the client died, or nothing is registered, so each action's null branch is its fallback. The
     * list is locked because RemoteCallbackList allows one broadcast at a time, and every
     * beginBroadcast must be matched by finishBroadcast. API 17 is needed for
     * getRegisteredCallbackCount.
     */
    @TargetApi(17)
    public final void broadcastToCallbacks(CallbackAction action) {
        if (action != null && callbackAlive && active
                && callbacks != null && callbacks.getRegisteredCallbackCount() > 0) {
            synchronized (callbacks) {
                int N = callbacks.beginBroadcast();
                if (N > 0) {
                    for (int i = 0; i < N; i++) {
                        try {
                            DeviceCallback broadcastItem = callbacks.getBroadcastItem(i);
                            // Null items are skipped without running the fallback.
                            if (broadcastItem == null) {
                                continue;
                            }
                            // An exception from the action is only logged, so one failing client
                            // does not stop delivery to the others.
                            try {
                                action.invoke(broadcastItem);
                            } catch (Exception ex) {
                                LwpLogger.logErrorThrowable("IPC callback exp: ", ex);
                            }
                        } catch (Exception e) {
                            // Reached when fetching the item fails; the action is then run with
                            // null so it takes its fallback path.
                            LwpLogger.logErrorThrowable("IPC callback exp: ", e);
                            action.invoke(null);
                        }
                    }
                }
                callbacks.finishBroadcast();
            }
        } else {
            if (action != null) {
                action.invoke(null);
            }
        }
    }


    /**
     * Success means a non-null token; the outcome is recorded in IpcStats under its own key, and
     * null comes back when no source supplied one.
     */
    public String getAccessToken() {
        IpcResult result = fetchResult(new ResultFetcher() {
            @Override
            public IpcResult fetch(IpcDataSource provider) {
                IpcResult ipcResult = null;
                if (provider != null) {
                    String stringValue = provider.getAccessToken();
                    ipcResult = new IpcResult(stringValue != null);
                    ipcResult.setStringValue(stringValue);
                }
                return ipcResult;
            }
        });
        String rt = null;
        if (result != null) {
            rt = result.getStringValue();
        }
        IpcStats.record("getAToken", rt != null);
        return rt;
    }

    /**
     * Same fetch pattern as getAccessToken, returning the header map or null.
     */
    public Map<String, String> getAuthHeaders() {
        IpcResult result = fetchResult(new ResultFetcher() {
            @Override
            public IpcResult fetch(IpcDataSource provider) {
                IpcResult result = null;
                if (provider != null) {
                    Map<String, String> authHeaders = provider.getAuthHeaders();
                    result = new IpcResult(authHeaders != null);
                    result.setMap(authHeaders);
                }
                return result;
            }
        });
        Map<String, String> rt = null;
        if (result != null) {
            rt = result.getMap();
        }
        IpcStats.record("getAuth", rt != null);
        return rt;
    }

    /**
     * Same fetch pattern, for raw bytes; success needs a non-null array.
     */
    public byte[] getAuthBytes() {
        IpcResult result = fetchResult(new ResultFetcher() {
            @Override
            public IpcResult fetch(IpcDataSource provider) {
                IpcResult result = null;
                if (provider != null) {
                    byte[] authBytes = provider.getAuthBytes();
                    result = new IpcResult(authBytes != null);
                    result.setBytes(authBytes);
                }
                return result;
            }
        });
        byte[]  datas = null;
        if (result != null) {
            datas = result.getBytes2();
        }
        IpcStats.record("getAuthSync", datas != null);
        return datas;
    }

    /**
     * Passes type through to whichever source answers.
     */
    public Map<String, String> getCacheHeaders(final int type) {
        IpcResult result = fetchResult(new ResultFetcher() {
            @Override
            public IpcResult fetch(IpcDataSource provider) {
                IpcResult result = null;
                if (provider != null) {
                    Map<String, String> cacheHeaders = provider.getCacheHeaders(type);
                    result = new IpcResult(cacheHeaders != null);
                    result.setMap(cacheHeaders);
                }
                return result;
            }
        });
        Map<String, String> rt = null;
        if (result != null) {
            rt = result.getMap();
        }
        IpcStats.record("getCacheHeaders", rt != null);
        // An empty map still counts as a successful fetch and stat, but is reported to the
        // provider as a failed getCacheHeaders call, as is null.
        if(rt == null || rt.isEmpty()) {
            if(provider != null){
                provider.report("getCacheHeaders", false);
            }
        }
        return rt;
    }

    public Map<String, String> getExtras() {
        IpcResult result = fetchResult(new ResultFetcher() {
            @Override
            public IpcResult fetch(IpcDataSource provider) {
                IpcResult result = null;
                if (provider != null) {
                    Map<String, String> extras = provider.getExtras();
                    result = new IpcResult(extras != null);
                    result.setMap(extras);
                }
                return result;
            }
        });
        Map<String, String> rt = null;
        if (result != null) {
            rt = result.getMap();
        }
        IpcStats.record("getExtras", rt != null);
        return rt;
    }

    @Override
    public Transport2.LogContext getLogContext() {
        if (logTag == null) {
            logTag = new Transport2.LogContext("[IPC-S]");
        }
        return logTag;
    }

    /**
     * Returns the requests still flagged pending, or null rather than an empty list when there are
     * none. The entries stay in the map, so the ack and timeout paths can still find them.
     */
    public final synchronized List<ApiRequest> collectPendingPushes() {
        if (pendingPushes == null || pendingPushes.isEmpty()) {
            return null;
        }
        List<ApiRequest> mustPushMessages = null;
        for (ApiRequest request : pendingPushes.values()) {
            if (request != null) {
                if (request.getBoolean(HeaderKeys.HEADER_PENDING, false)) {
                    if (mustPushMessages == null) {
                        mustPushMessages = new ArrayList<ApiRequest>(pendingPushes.size());
                    }
                    mustPushMessages.add(request);
                }
            }
        }
        return mustPushMessages;
    }


    /**
     * Only a positive id counts as success, so a source returning 0 causes a retry with the next
     * source; 0 is returned when nothing positive arrives.
     */
    public long getOrgId() {
        IpcResult result = fetchResult(new ResultFetcher() {
            @Override
            public IpcResult fetch(IpcDataSource provider) {
                IpcResult result = null;
                if (provider != null) {
                    long longValue = provider.getOrgId();
                    result = new IpcResult(longValue > 0);
                    result.setLongValue(longValue);
                }
                return result;
            }
        });

        long rt = 0L;
        if (result != null) {
            rt = result.getLongValue();
        }
        IpcStats.record("getOrgId", rt > 0);
        return rt;
    }

    public String getRefreshToken() {
        IpcResult result = fetchResult(new ResultFetcher() {
            @Override
            public IpcResult fetch(IpcDataSource provider) {
                IpcResult result = null;
                if (provider != null) {
                    String stringValue = provider.getRefreshToken();
                    result = new IpcResult(stringValue != null);
                    result.setStringValue(stringValue);
                }
                return result;
            }
        });
        String rt = null;
        if (result != null) {
            rt = result.getStringValue();
        }
        IpcStats.record("getRToken", rt != null);
        return rt;
    }

    /**
     * Success means the source returned something other than defaultVal. Example: defaultVal 5 and
     * the provider answers 5, so the result is unsuccessful and the remote callback is asked; if
     * every answer is 5, all three rounds run and 5 is returned, recorded as a failure.
     */
    public int getXpnValue(final int defaultVal) {
        IpcResult result = fetchResult(new ResultFetcher() {
            @Override
            public IpcResult fetch(IpcDataSource provider) {
                IpcResult result = null;
                if (provider != null) {
                    int xpn = provider.getXpn(defaultVal);
                    result = new IpcResult(xpn != defaultVal);
                    result.setLongValue(xpn);
                }
                return result;
            }
        });

        long rt = defaultVal;
        if (result != null) {
            rt = result.getLongValue();
        }
        IpcStats.record("getXpn", rt != defaultVal);
        return (int) rt;
    }

    /**
     * API 17 is needed for getRegisteredCallbackCount; false before init.
     */
    @TargetApi(17)
    public boolean hasCallbacks() {
        return callbacks != null && callbacks.getRegisteredCallbackCount() > 0;
    }

    /**
     * Replaces context, debug mode, executor and callback list, so calling it again drops every
     * client registered on the old list.
     */
    public void init(Context context, boolean debugMode) {
        this.context = context;
        this.debugMode = debugMode;
        this.pushHandler = new NamedThreadExecutor("push-io");
        this.callbacks = new RemoteCallbackList<DeviceCallback>() {

            @Override
            public void onCallbackDied(DeviceCallback callback) {
                super.onCallbackDied(callback);
                LwpLogger.logWarnTagged(getLogContext(), "Client died ");
                callbackAlive = false;
                sendCallbackDiedNotify();
                markPendingExpired();
            }
        };
    }

    /**
     * Makes every later broadcast take its null fallback until registerCallback succeeds again.
     */
    public void deactivate() {
        active = false;
    }

    /**
     * With no live callback the action does nothing, so a settings update is dropped rather than
     * broadcast or cached.
     */
    public void notifyConfigChanged(final Map<String, String> settings) {
        broadcastToCallbacks(new CallbackAction() {
            @Override
            public void invoke(DeviceCallback callback) {
                if (callback != null) {
                    try {
                        LwpLogger.logInfoTagged(getLogContext(), "onConfigChanged call");
                        callback.onSettingsUpdated(settings);
                    } catch (RemoteException e) {
                        LwpLogger.logErrorThrowable("onConfigChanged callback exp", e);
                    }
                }
            }
        });

    }

    /**
     * Null or empty extras are not sent at all. As with config changes, there is no fallback when
     * no client is registered.
     */
    public void notifyExtrasChanged(final Map<String, String> extras) {
        if (extras == null || extras.isEmpty()) {
            return;
        }
        broadcastToCallbacks(new CallbackAction() {
            @Override
            public void invoke(DeviceCallback callback) {
                if (callback != null) {
                    try {
                        LwpLogger.logInfoTagged(getLogContext(), "onExtrasNotify call");
                        callback.onSettingsChanged(extras);
                    } catch (RemoteException e) {
                        LwpLogger.logErrorThrowable("onExtrasNotify callback exp", e);
                    }
                }
            }
        });

    }


    /**
     * Returns whether the provider accepted the reset; only when it did not, or there is no
     * provider, is onGaeaSdkReset broadcast by intent.
     */
    public boolean checkGaeaReset(){
        //判断可靠性
        boolean validSend = false;
        if(provider != null){
            validSend = provider.notifyGaeaReset();
            if(validSend) {
                LwpLogger.logInfoFormat("Gaea sdk reset %s valid", "onGaeaSdkReset");
            }
        }
        if(!validSend){
            sendNotifyBroadcast("onGaeaSdkReset", null);
        }
        return validSend;
    }

    /**
     * A live client gets onComplete; without one the heartbeat goes out as an onHeartbeat intent.
     */
    public void notifyHeartbeat() {
        broadcastToCallbacks(new CallbackAction() {
            @Override
            public void invoke(DeviceCallback callback) {
                try {
                    if (callback != null) {
                        LwpLogger.logInfoTagged(getLogContext(), "onHeartbeat call");
                        callback.onComplete();
                    } else {
                        sendHeartbeatNotify();
                    }
                } catch (RemoteException e) {
                    LwpLogger.logErrorThrowable("onConfigChanged callback exp", e);
                }
            }
        });

    }

    public final void sendHeartbeatNotify() {
        sendNotifyBroadcast("onHeartbeat", null);
    }

    public final void sendCallbackDiedNotify() {
        sendNotifyBroadcast("onCallbackDied", null);
    }

    /**
     * Replays the remembered network action and bundle on push-io; nothing happens if none is
     * remembered or init has not run. The task reads netAction and extras when it runs, not when
     * it is scheduled.
     */
    public void flushNetChange() {
        if (netAction == ConnectionListener.Action.ACTION_NONE || pushHandler == null) {
            return;
        }
        LwpLogger.logInfoTaggedFormat(getLogContext(), "onNetChangedAsync call for action %d", netAction == null ? 0 : netAction.ordinal());
        pushHandler.scheduleNow(new TaskScheduler2.Task("net-change") {
            @Override
            public void run() {
                notifyNetChanged(netAction, extras);
            }
        });

    }

    public void notifyNetChanged(final ConnectionListener.Action action, final Bundle bundle) {
        // Only actions SessionUtils treats as events are remembered for flushNetChange; other
        // actions are still delivered but not stored.
        if(SessionUtils.isActionEvent(action)){
            if(extras != bundle || netAction != action) {
                netAction = action;
                extras = bundle;
            }
        }
        broadcastToCallbacks(new CallbackAction() {
            @Override
            public void invoke(DeviceCallback callback) {
                try {
                    if (callback != null) {
                        LwpLogger.logInfoTaggedFormat(getLogContext(), "onNetChanged call: %d", action == null ? -1 : action.ordinal());
                        // onResult carries the action; with no client, sendNetChangeNotify tries
                        // the provider and then an intent.
                        callback.onResult(action, bundle);
                    } else {
                        sendNetChangeNotify(action, bundle);
                    }
                } catch (RemoteException e) {
                    LwpLogger.logErrorThrowable("onNetChanged callback exp", e);
                }
            }
        });


    }

    /**
     * A null action sends nothing. The provider receives the action's ordinal, and the fallback
     * intent carries the same ordinal as type and the bundle as info. Example: an action with
     * ordinal 2 that the provider rejects goes out as onNetChanged with type 2.
     */
    public final void sendNetChangeNotify(final ConnectionListener.Action action, final Bundle bundle) {
        if (action == null) {
            return;
        }
        LwpLogger.logInfoFormat("Net notify: %d", action.ordinal());
        //判断可靠性
        boolean validSend = false;
        if(provider != null){
            validSend = provider.notifyNetChanged(action.ordinal(), bundle);
            if(validSend) {
                LwpLogger.logInfoFormat("IPC callback %s provider valid", "onNetChanged");
            }
        }
        if(!validSend){
            sendNotifyBroadcast("onNetChanged", new IntentFiller() {
                @Override
                public void fill(Intent intent) {
                    if (intent != null) {
                        intent.putExtra("type", action.ordinal());
                        intent.putExtra("info", bundle);
                    }
                }
            });
        }
    }

    /**
     * Broadcasts first, then kill unregisters every callback and disables the list. After that,
     * registerCallback logs a failed registration until init builds a new list.
     */
    public void resetMode() {
        sendNotifyBroadcast("onModeReset", null);
        synchronized (this.callbacks) {
            this.callbacks.kill();
        }
    }

    /**
     * Does nothing without a provider.
     */
    public final void cacheMessage(ZipRequest zipMessage) {
        if (this.provider != null) {
            this.provider.cacheMessage(zipMessage);
        }
    }

    /**
     * The request goes into pendingPushes and gets a timeout task before the broadcast, so an ack
     * that comes back during delivery already finds it.
     */
    public void pushMessage(final ApiRequest request) {
        if (request == null) {
            return;
        }

        putPendingPush(request);
        //超时控制
        if(pushHandler != null) {
            // AckTimeoutTask's constructor also records the task on the request under HEADER_TASK,
            // where ackPush looks for it.
            pushHandler.scheduleNow(new AckTimeoutTask(request));
        }

        broadcastToCallbacks(new CallbackAction() {
            @Override
            public void invoke(DeviceCallback callback) {
                // A live callback receives the push through onError and returns on success. With
                // no callback, or after a RemoteException, the request falls through: it is
                // flagged HEADER_PENDING, so collectPendingPushes hands it to registerCallback for
                // resend, and the provider is marked stale.
                if (callback != null) {
                    try {
                        LwpLogger.logInfoTaggedFormat(getLogContext(), "onPush call %s", request.getId());
                        callback.onError(request);
                        return;
                    } catch (RemoteException e) {
                        LwpLogger.logErrorThrowable("onPush callback exp", e);
                    }
                }
                //主动设置缓存处理
                request.lookupHandle(HeaderKeys.HEADER_PENDING).set(true);
                notifyProviderStale();
            }
        });
    }

    /**
     * 不处理 timeout
     */
    public void receiveMessage(final ZipRequest zipMessage) {
        // Unlike pushMessage, nothing is put in pendingPushes and no timeout task is scheduled.
        if(zipMessage == null){
            return;
        }
        broadcastToCallbacks(new CallbackAction() {
            @Override
            public void invoke(DeviceCallback callback) {
                try {
                    if (callback != null) {
                        LwpLogger.logInfoTaggedFormat(getLogContext(), "onReceive call %s", zipMessage.getId());
                        callback.onEvent(zipMessage);
                    } else {
                        // The fallback also runs after a failed item lookup while clients exist,
                        // so the died notice goes out only when no client is usable; the message
                        // is cached either way.
                        if (!active || !callbackAlive || !hasCallbacks() ) {
                            sendCallbackDiedNotify();
                        }
                        cacheMessage(zipMessage);
                    }
                } catch (RemoteException e) {
                    LwpLogger.logErrorThrowable("onReceive callback exp", e);
                }
            }
        });
    }

    /**
     * A live client is told through onConnected; otherwise an onReset intent is sent.
     */
    public void notifyReset() {
        broadcastToCallbacks(new CallbackAction() {
            @Override
            public void invoke(DeviceCallback callback) {
                try {
                    if (callback != null) {
                        LwpLogger.logInfoTagged(getLogContext(), "onReset call");
                        callback.onConnected();
                    } else {
                        sendResetNotify();
                    }
                } catch (RemoteException e) {
                    LwpLogger.logErrorThrowable("onReset callback exp", e);
                }
            }
        });
    }

    public final void sendResetNotify() {
        sendNotifyBroadcast("onReset", null);
    }

    /**
     * Sent only in debug mode, which the constructor enables outside the main process. The two
     * times are packed by TimeBundleHelper into the info extra.
     */
    public void notifyServiceTime(final long t1, final long t2) {
        if (!isDebugMode()) {
            return;
        }
        sendNotifyBroadcast("onServiceTimeUpdate", new IntentFiller() {
            @Override
            public void fill(Intent intent) {
                if (intent != null) {
                    intent.putExtra("info", TimeBundleHelper.buildTimeBundle(t1, t2));
                }
            }
        });
    }

    /**
     * A successful remote onProgress returns early. With no callback, the code goes through the
     * provider-or-intent path. After that, or after a RemoteException, the provider is marked
     * stale.
     */
    public void notifyTokenInvalid(final int tokenCode) {
        broadcastToCallbacks(new CallbackAction() {
            @Override
            public void invoke(DeviceCallback callback) {
                try {
                    if (callback != null) {
                        LwpLogger.logInfoTaggedFormat(getLogContext(), "onTokenInvalid call %d", tokenCode);
                        callback.onProgress(tokenCode);
                        return;
                    } else {
                        sendTokenInvalidNotify(tokenCode);
                    }
                } catch (RemoteException e) {
                    LwpLogger.logErrorThrowable("onTokenInvalid callback exp", e);
                }
                notifyProviderStale();
            }
        });
    }

    /**
     * The provider is asked first; an intent carrying the code as type goes out only when the
     * provider is missing or returns false.
     */
    public final void sendTokenInvalidNotify(final int tokenCode) {
        LwpLogger.logInfoFormat("Token invalid notify: %d", tokenCode);
        //判断可靠性
        boolean validSend = false;
        if(provider != null){
            validSend = provider.notifyTokenInvalid(tokenCode);
            if(validSend) {
                LwpLogger.logInfoFormat("IPC callback %s provider valid", "onTokenInvalid");
            }
        }
        if(!validSend){
            sendNotifyBroadcast("onTokenInvalid", new IntentFiller() {
                @Override
                public void fill(Intent intent) {
                    if (intent != null) {
                        intent.putExtra("type", tokenCode);
                    }
                }
            });
        }
    }

    /**
     * Mirrors notifyTokenInvalid, but with onStatusChanged and the token-required notify path.
     */
    public void notifyTokenRequired(final int tokenCode) {
        broadcastToCallbacks(new CallbackAction() {
            @Override
            public void invoke(DeviceCallback callback) {
                try {
                    if (callback != null) {
                        LwpLogger.logInfoTaggedFormat(getLogContext(), "onTokenRequired call %d", tokenCode);
                        callback.onStatusChanged(tokenCode);
                        return;
                    } else {
                        sendTokenRequiredNotify(tokenCode);
                    }
                } catch (RemoteException e) {
                    LwpLogger.logErrorThrowable("onTokenInvalid callback exp", e);
                }
                notifyProviderStale();
            }
        });
    }

    /**
     * Same provider-first, intent-second order as sendTokenInvalidNotify.
     */
    public final void sendTokenRequiredNotify(final int tokenCode) {
        LwpLogger.logInfoFormat("Token required notify: %d", tokenCode);
        //判断可靠性
        boolean validSend = false;
        if(provider != null){
            validSend = provider.notifyTokenRequired(tokenCode);
            if(validSend) {
                LwpLogger.logInfoFormat("IPC callback %s provider valid", "onTokenRequired");
            }
        }
        if(!validSend){
            sendNotifyBroadcast("onTokenRequired", new IntentFiller() {
                @Override
                public void fill(Intent intent) {
                    if (intent != null) {
                        intent.putExtra("type", tokenCode);
                    }
                }
            });
        }
    }

    /**
     * Called whenever a push or token event failed to reach a client.
     */
    public final void notifyProviderStale() {
        if (this.provider != null) {
            this.provider.markStale(true);
        }
    }

    /**
     * Up to three rounds. Each round asks the local provider, then, if that gave nothing
     * successful and a client is alive, the first registered callback. A later result replaces an
     * earlier unsuccessful one. Null is returned only when no source produced any result. Example:
     * with no provider and a client whose fetch succeeds, the loop stops after the first round.
     */
    @TargetApi(17)
    public final IpcResult fetchResult(ResultFetcher fetcher) {
        if (fetcher == null) {
            return null;
        }
        IpcResult result = null;
        for (int i = 0; i < 3; i++) {
            if (provider != null) {
                result = fetcher.fetch(provider);
            }
            if ((result == null || !result.isSuccess()) && callbackAlive && callbacks != null) {
                synchronized (callbacks) {
                    final int N = callbacks.beginBroadcast();
                    if (N > 0) {
                        try {
                            // Only index 0 is asked, so with several clients the first in
                            // broadcast order answers; its exceptions are logged and the round
                            // moves on.
                            DeviceCallback broadcastItem = callbacks.getBroadcastItem(0);
                            if (broadcastItem != null) {
                                result = fetcher.fetch(broadcastItem);
                            }
                        } catch (Exception e) {
                            LwpLogger.logErrorThrowable("IPC provider exp: ", e);
                        }
                    }
                    callbacks.finishBroadcast();
                }
            }
            if (result != null && result.isSuccess()) {
                //成功退出
                break;
            }
        }
        return result;
    }

    public void ackPush(final String traceId, final ZipRequest message) {
        if(message == null){
            return;
        }
        if(TextUtils.isEmpty(traceId)){
            return;
        }
        LwpLogger.logInfoTaggedFormat(getLogContext(), "pushAck call %s", traceId);
        // Removal happens under the monitor, so either this ack or the AckTimeoutTask gets the
        // request, never both. An unknown or repeated traceId therefore does nothing.
        final ApiRequest request = removePendingPush(traceId);
        if (request != null) {
            // The stored timeout task is posted ahead of others. Because the entry is already
            // removed, its run finds nothing and sends no timeout response.
            TaskScheduler2.Task task = request.lookupHandle(HeaderKeys.HEADER_TASK).get();
            if (task != null && pushHandler != null) {
                pushHandler.postAtFront(task);
            }
            // The response reaches the request's callback only for route codes of 200 and above.
            // It runs on push-io when available, otherwise on the caller's thread.
            if (this.pushHandler != null) {
                this.pushHandler.scheduleNow(new TaskScheduler2.Task("push-ack") {
                    @Override
                    public void run() {
                        if (request.callback != null) {
                            if (message.getRouteCode() >= 200 ) {
                                ResultCallback6<ZipRequest> delegate = request.callback;
                                delegate.onResult(message);
                            }
                        }
                    }
                });
            } else {
                if (request.callback != null) {
                    if (message.getRouteCode() >= 200 ) {
                        ResultCallback6<ZipRequest> delegate = request.callback;
                        delegate.onResult(message);
                    }
                }
            }
        }

    }

    /**
     * Each request's pending flag is cleared just before it is resent, so a later
     * collectPendingPushes skips it. With no live callback the action gets null and does nothing,
     * leaving the flags set for the next registration. A RemoteException stops the loop for that
     * client, and the remaining requests keep their flags.
     */
    public final void retryPendingPushes(final List<ApiRequest> requests) {
        if (requests == null || pushHandler == null) {
            return;
        }
        pushHandler.scheduleNow(new TaskScheduler2.Task("push-msg") {
            @Override
            public void run() {
                broadcastToCallbacks(new CallbackAction() {
                    @Override
                    public void invoke(DeviceCallback callback) {
                        if (callback != null) {
                            try {
                                for (ApiRequest request : requests) {
                                    if (request == null) {
                                        continue;
                                    }
                                    request.lookupHandle(HeaderKeys.HEADER_PENDING).set(false);
                                    LwpLogger.logInfoTaggedFormat(getLogContext(), "onPush retry %s", request.getId());
                                    callback.onError(request);
                                }
                            } catch (RemoteException e) {
                                LwpLogger.logErrorThrowable("onPush retry callback exp", e);
                            }
                        }
                    }
                });
            }
        });

    }

    /**
     * Registration fails after resetMode has killed the list; then neither the replay nor the
     * resend below happens.
     */
    public void registerCallback(DeviceCallback callback) {
        if (callback != null && this.callbacks != null) {
            boolean ok = callbacks.register(callback);
            if (ok) {
                //检测更新net 通道,
                if (!callbackAlive) {
                    flushNetChange();
                }

                callbackAlive = true;
                active = true;
                //补偿pending push
                List<ApiRequest> pendingRequests = collectPendingPushes();
                if (pendingRequests != null && !pendingRequests.isEmpty()) {
                    retryPendingPushes(pendingRequests);
                }
            }
            LwpLogger.logInfoTagged(getLogContext(), "register callback " + ok);
        } else {
            LwpLogger.logErrorTagged(getLogContext(), "No register callback ");
        }

    }

    /**
     * An empty id, or no map yet, yields null. Otherwise the entry is removed and returned, so
     * only one caller ever gets it.
     */
    public final synchronized ApiRequest removePendingPush(String traceId) {
        if (TextUtils.isEmpty(traceId)) {
            return null;
        }
        if (pendingPushes != null) {
            return pendingPushes.remove(traceId);
        }
        return null;
    }

    /**
     * Sends one intent whose ipc-call extra names the event and whose app-uid extra carries this
     * app's uid. Receivers must hold the package-named .permission.IPC permission. When both the
     * device and the app's target SDK are at UPSIDE_DOWN_CAKE or later, delivery is limited to
     * this package. An empty key or null context sends nothing, and any exception is logged rather
     * than thrown.
     */
    public final void sendNotifyBroadcast(String key, IntentFiller filler) {
        if (!TextUtils.isEmpty(key)) {
            LwpLogger.logInfoFormat("Send notify: %s", key);
            try {
                if (context != null) {
                    Intent intent = new Intent("com.selrovel.protocol.multiprocess.IPC_NOTIFY");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                            && CommonUtils.getTargetSdkVersion(context) >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        intent.setPackage(context.getPackageName());
                    }
                    intent.putExtra("ipc-call", key);
                    intent.putExtra("app-uid", CommonUtils.getApplicationUid(context));
                    if (filler != null) {
                        filler.fill(intent);
                    }
                    context.sendBroadcast(intent, StringUtils2.concat(context.getPackageName(), ".permission.IPC"));
                }
            } catch (Exception e) {
                LwpLogger.logErrorThrowable("Send notify exp: ", e);
            }
        }
    }


    public void setProvider(IpcProvider provider) {
        this.provider = provider;
    }

    /**
     * Receives a live client callback, or null when broadcastToCallbacks falls back;
     * implementations branch on null to choose their fallback.
     */
    public interface CallbackAction {
        void invoke(DeviceCallback callback);
    }

    /**
     * Adds event-specific extras to the notify intent before it is sent.
     */
    public interface IntentFiller {
        void fill(Intent intent);
    }


    /**
     * Both the local IpcProvider and a remote DeviceCallback are passed in here; the fetcher alone
     * decides what counts as success.
     */
    public interface ResultFetcher {
        IpcResult fetch(IpcDataSource provider);
    }

    /**
     * Fails a push that was never acknowledged. The constructor links the task to the message
     * under HEADER_TASK so ackPush can find it. When run, the task removes the pending entry and
     * stops if ackPush already took it. Otherwise it unlinks itself and gives the callback a built
     * response: INTERNAL_SERVER_ERROR status, the REQUEST_TIMEOUT code as text in the body, and
     * HEADER_CALL_OK set.
     */
    public class AckTimeoutTask extends TaskScheduler2.Task {
        public Message2 message;

        public AckTimeoutTask(Message2 message) {
            // 90 minutes
            super("ack-" + message.getId(), 5400000L);
            this.message = message;
            this.message.lookupHandle(HeaderKeys.HEADER_TASK).set(this);
        }

        @Override
        public void run() {
            String traceId = message.getId();
            ApiRequest request = removePendingPush(traceId);
            if (request != null) {
                this.message.lookupHandle(HeaderKeys.HEADER_TASK).set(null);
                LwpLogger.logInfoFormat("[ipc] ipc push %s timeout %d", traceId, 5400000);
                if (request.callback != null) {
                    ZipRequest.Builder builder = ZipRequest.newBuilder(request,
                            NetConstants.StatusCode.INTERNAL_SERVER_ERROR);
                    builder.setBody(String.valueOf(NetConstants.StatusCode.REQUEST_TIMEOUT.code).getBytes());
                    ZipRequest response = builder.build();
                    response.lookupHandle(HeaderKeys.HEADER_CALL_OK).set(true);
                    ResultCallback6 delegate = (ResultCallback6) request.callback;
                    delegate.onResult(response);
                }
            }
        }
    }

    /**
     * Carries one value of whichever type the fetcher set, plus a success flag chosen by the
     * fetcher. fetchResult stops retrying once the flag is true.
     */
    public class IpcResult {
        public String stringValue;
        public byte[] bytes;
        public Map<String, String> map;
        public long longValue;
        public boolean success = false;

        public IpcResult(boolean success) {
            this.success = success;
        }

        public long getLongValue() {
            return longValue;
        }

        public byte[] getBytes2() {
            return bytes;
        }

        public Map<String, String> getMap() {
            return map;
        }

        public String getStringValue() {
            return stringValue;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setLongValue(long longValue) {
            this.longValue = longValue;
        }

        public void setBytes(byte[] bytes) {
            this.bytes = bytes;
        }

        public void setMap(Map<String, String> map) {
            this.map = map;
        }

        public void setStringValue(String stringValue) {
            this.stringValue = stringValue;
        }
    }
}
