/*
 * Sends each request over one or more parallel channels (repeated LWP send tasks, QUIC send tasks,
 * a stream-mode LWP connection or a Gaea request connection) and resends it on a timer until it
 * finishes or its retry budget runs out. sendRequest records the request by message key, sets its
 * retry count to 1, sends it, bumps the count and schedules a BackupTimeoutTask whose delay comes
 * from per-route server policies. Each timeout resends, bumps the count and reschedules the same
 * task. onRequestFinished removes the request, clears its count and, on the manager thread, resets
 * every send task registered under the key.
 */
package unnamed;

import android.net.Network;
import android.text.TextUtils;

import com.selrovel.protocol.android.lwp.Connection;
import com.selrovel.protocol.android.lwp.LwpConnection;
import com.selrovel.protocol.android.lws.LwsConnection;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BackupProxyManager implements RequestCallback2 {

    public LwpExtension context;
    public RequestListener2 callback;
    /**
     * In-flight requests by message id key; a timeout task resends only while its key is still
     * here, and onRequestFinished removes it.
     */
    public Map<String, Message2> requests;
    public TaskScheduler2 backupManagerScheduler;
    public TaskScheduler2 backupIoScheduler;
    public Transport2.LogContext logger;
    public RouteSelector routeSelector;
    /**
     * When false, no retry counts are kept (getRetryCount returns -1), LWP sends use
     * DEFAULT_TIMES, QUIC sends use one task, and a timeout task resends at most once.
     */
    public boolean enabled = true;
    // 每个业务的请求进行重试次数控制
    public Map<String, Integer> retryCounts;
    /**
     * Server retry policies by route code, read once in the constructor.
     */
    public Map<String, ConfigMapParser> policies;
    /**
     * Guards requests, retryCounts and callbacksByKey.
     */
    public Object lock = new Object();
    public TaskScheduler2 retryScheduler;
    public TaskScheduler2 sendScheduler;
    public LwpConnection.ConnectionListener connectionConfig;
    public boolean useGaea;
    public GaeaLwpRequestConnection quicSender;

    /**
     * Number of parallel LWP sends when no policy rule gives one; rule values are capped at
     * MAX_TIMES.
     */
    public static final int DEFAULT_TIMES = 4;
    public static final int MIN_TIMES = 1;
    public static final int MAX_TIMES = 8;
    /**
     * Retry ceiling used when a policy gives none; any ceiling is capped at MAX_RETRY_TIMES.
     */
    public static final int DEFAULT_RETRY_TIMES = 2;
    public static final int MAX_RETRY_TIMES = 3;
    /**
     * First timeout delay and fallback retry delay, in milliseconds.
     */
    public static final long TIMEOUT_MS = 4000L;
    /**
     * Network type seen at the previous timeout, compared with the current type to choose the
     * resend path.
     */
    public ConnectionState.NetworkType2 networkType;

    public BackupProxyManager(LwpExtension context,
                              RouteSelector routeSelector, TaskScheduler2 sendScheduler,
                              TaskScheduler2 retryTaskScheduler) {
        this.sendScheduler = sendScheduler;
        this.retryScheduler = retryTaskScheduler;
        this.context = context;
        this.routeSelector = routeSelector;
        // LWP send tasks do their IO on backup-io-proxy, while send fan-out and callback closing
        // run on backup-manager-proxy.
        this.backupIoScheduler = new NamedThreadExecutor("backup-io-proxy");
        this.backupManagerScheduler = new NamedThreadExecutor("backup-manager-proxy");
        // Policies and the Gaea switch are read only here, so later switch changes are not seen by
        // this instance.
        this.policies = LwpSwitch.getServerConfigMap();
        this.useGaea = LwpSwitch.isGaeaLwpReqOpt();
    }

    // 默认是匹配config中的业务重试策略的，对应的是重试次数，对应的重试第几次
    /**
     * 获取当前的通道重试次数
     */
    public final int getSendTimes(String biz, String path) {
        // Returns -1 for a missing route or key, which makes sendMultiple send nothing.
        if (TextUtils.isEmpty(biz) || TextUtils.isEmpty(path)) {
            return -1;
        }

        if (policies != null) {
            ConfigMapParser policy = ConfigMapParser.RetryPolicyUtils.findPolicy(policies,biz);
            if (policy != null) {
                // The count is 1 during the first send and 2 during the first resend, so rule
                // index 0 covers the first send.
                int times = getRetryCount(path);
                if (times >= 1) {
                    // 计算出当前的重试策略
                    ConfigMapParser.RetryRule rule = ConfigMapParser.RetryPolicyUtils.getRule(policy,times - 1);
                    if (rule != null) {
                        int c = rule.getLwpTimes();
                        if (c > 0) {
                            // 有最大重试限制
                            return Math.min(c, MAX_TIMES);
                        }
                    }
                }
            }
        }

        return DEFAULT_TIMES;
    }

    /**
     * Same lookup as getSendTimes, but it reads the rule's QUIC count and falls back to a single
     * send.
     */
    public final int getQuicTimes(String biz, String path) {
        if (TextUtils.isEmpty(biz) || TextUtils.isEmpty(path)) {
            return -1;
        }

        if (policies != null) {
            ConfigMapParser policy = ConfigMapParser.RetryPolicyUtils.findPolicy(policies, biz);
            if (policy != null) {
                int times = getRetryCount(path);
                if (times >= 1) {
                    // 计算出当前的重试策略
                    ConfigMapParser.RetryRule rule = ConfigMapParser.RetryPolicyUtils.getRule(policy, times - 1);
                    if (rule != null) {
                        int c = rule.getQuicTimes();
                        if (c > 0) {
                            // 有最大重试限制
                            return Math.min(c, MAX_TIMES);
                        }
                    }
                }
            }
        }

        return 1;
    }

    /**
     * Example: a policy maximum of 5 becomes 3, and a missing or non-positive maximum gives 2.
     */
    public final int getMaxRetryTimes(ConfigMapParser policy) {
        int c = DEFAULT_RETRY_TIMES;
        if (policy != null) {
            int max = ConfigMapParser.RetryPolicyUtils.getMaxRetryTimes(policy);
            if (max > 0) {
                c = max;
            }
        }

        return Math.min(c, MAX_RETRY_TIMES);
    }

    /**
     * A positive result is the delay before the next resend, and -1 means stop retrying.
     */
    public final long getRetryDelay(String biz, String path) {
        if (TextUtils.isEmpty(biz) || TextUtils.isEmpty(path)) {
            return -1;
        }

        if (policies != null) {
            ConfigMapParser policy = ConfigMapParser.RetryPolicyUtils.findPolicy(policies, biz);
            if (policy != null) {
                int currentRetryTimes = getRetryCount(path);
                int maxRetryTimes = getMaxRetryTimes(policy);
                // With the default ceiling of 2, the count is 2 after the first send and 3 after
                // the first resend, so exactly one timed resend happens.
                if (currentRetryTimes > maxRetryTimes) {
                    LwpLogger.logInfoTaggedFormat(getLogContext(),"retry reach max times %d > %d",currentRetryTimes,maxRetryTimes);
                    return -1;
                }

                if (currentRetryTimes >= 1) {
                    // The index is the count minus one, so the first scheduling after the initial
                    // send passes index 1.
                    long delay = getBackoffDelay(policy, currentRetryTimes - 1);
                    if (delay > 0) {
                        return delay;
                    }
                }
            }
        }

        /**
         * 都没找到，用默认值
         */
        int retryTimes = getRetryCount(path);
        // Also reached when the policy gives no positive delay; a count of -1 (disabled manager or
        // unknown key) falls outside the range and returns -1.
        int maxRetryTimes = Math.min(DEFAULT_RETRY_TIMES, MAX_RETRY_TIMES);
        if (retryTimes >= 1 && retryTimes <= maxRetryTimes) {
            return TIMEOUT_MS;
        }

        return -1;
    }

    /**
     * Gives -1 when the manager is disabled, when the key is empty, or when markPending never
     * marked the key.
     */
    public final int getRetryCount(String path) {
        if (!enabled || TextUtils.isEmpty(path)) {
            return -1;
        }

        synchronized (lock) {
            if (retryCounts != null) {
                Integer integer = retryCounts.get(path);
                if (integer != null) {
                    return integer;
                }
            }
        }

        return -1;
    }


    /**
     * Index 0 and a missing policy always get TIMEOUT_MS, and so does a negative configured delay;
     * a configured 0 is returned as is, which makes getRetryDelay use its default path.
     */
    public final long getBackoffDelay(ConfigMapParser policy, int retryIndex) {
        if (policy != null && retryIndex > 0) {
            long delay = ConfigMapParser.RetryPolicyUtils.getRetryDelay(policy, retryIndex);
            if (delay < 0) {
                return TIMEOUT_MS;
            }
            return delay;
        }

        return TIMEOUT_MS;
    }

    public final void incrementRetryCount(String path) {
        // Only keys already marked by markPending are incremented, so an unmarked or finished key
        // stays absent.
        if (enabled && !TextUtils.isEmpty(path)) {
            synchronized (lock) {
                if (retryCounts != null) {
                    Integer integer = retryCounts.get(path);
                    if (integer != null) {
                        retryCounts.put(path, integer + 1);
                    }
                }
            }
        }
    }

    /**
     * Reuses the given task with a new delay; false means no further retry was scheduled, which
     * the timeout task treats as finished.
     */
    public final boolean scheduleRetryTask(String biz, String type, TaskScheduler2.Task task) {
        if (!TextUtils.isEmpty(biz) && !TextUtils.isEmpty(type) && task != null) {
            // 获取本次重试的时间
            long nextRetryDelayTime = getRetryDelay(biz, type);
            if (nextRetryDelayTime > 0) {
                LwpLogger.logInfoTaggedFormat(getLogContext(),"next retry %d  %s",nextRetryDelayTime,type);
                task.setDelay(nextRetryDelayTime);
                sendScheduler.scheduleNow(task);
                return true;
            }
        }
        return false;
    }

    @Override
    public Transport2.LogContext getLogContext() {
        // Created on first use and reused for every log line of this manager.
        if (logger == null) {
            logger = new Transport2.LogContext("[40982-PROXY] ");
        }
        return logger;
    }

    @Override
    public void onResetFailed(IOException e) {

    }

    /**
     * Resends a request when its timer fires and reschedules itself while the retry budget allows;
     * it stores itself in the request's timeout handle so that onRequestFinished can find it.
     */
    public class BackupTimeoutTask extends TaskScheduler2.Task {

        public Message2 request;

        public BackupTimeoutTask(Message2 request) {
            // The first delay is TIMEOUT_MS; scheduleRetryTask overwrites it with the policy
            // delay.
            super("backup-timeout-" + request.getMessageId(), TIMEOUT_MS);
            this.request = request;
            request.lookupHandle(RequestCallback2.KEY_TIMEOUT_TASK).set(this);
        }

        @Override
        public void run() {
            Message2 request = this.request;
            IdGenerator request_id = request.getMessageId();
            if (request_id != null) {
                String requestId = request_id.getKey();
                Message2 latest;
                synchronized (lock) {
                    latest = requests.get(requestId);
                }

                // 获取不到证明这个消息可能已经被回调处理掉了
                if (latest != null) {
                    LwpLogger.logInfoTaggedFormat(getLogContext(),"[proxy] req %s timeout",request_id.toString());
                    // The current type is read from the stored Network on every timeout.
                    ConnectionState.NetworkType2 newType =
                        AppConfigUtils.getNetworkType2(null,
                            network);
                    if (newType != ConnectionState.NetworkType2.NONE) {
                        // On a dual network the resend goes through dispatchSend (QUIC when the
                        // device allows it) unless the last seen type was cellular; otherwise the
                        // stream-mode LWP connection is tried before parallel LWP sends.
                        if (newType == ConnectionState.NetworkType2.DUAL
                            && networkType != ConnectionState.NetworkType2.CELLULAR) {
                            dispatchSend(latest);
                        } else {
                            if (!trySendLwp(latest)) {
                                sendLwp(latest);
                            }
                        }

                        // Counting after the resend means the next delay lookup sees the advanced
                        // count.
                        incrementRetryCount(requestId);

                        boolean finished;
                        if (enabled && request instanceof ApiRequest) {
                            // 要每个职能域独立进行重试策略校验，配置了就加，不配置就用默认的
                            finished = !scheduleRetryTask(((ApiRequest) request).getRouteCode(),requestId,this);
                        } else {
                            finished = true;
                        }

                        // With the handle cleared, onRequestFinished finds no pending timer for
                        // this request.
                        if (finished) {
                            // 完成请求
                            latest.lookupHandle(RequestCallback2.KEY_TIMEOUT_TASK).set(null);
                        }
                    } else {
                        // With no network nothing is resent or rescheduled, so the task ends here.
                        LwpLogger.logInfoTagged(getLogContext(),"[proxy] retry network is none");
                    }
                    // Recorded whether or not a resend happened, so the next timeout compares
                    // against it.
                    networkType = newType;
                }
            }
        }
    }

    /**
     * Starts targetTimes independent LWP send tasks for the same request, each registered under
     * the message key so that closeCallbacks can reset them all later.
     */
    public final void sendMultiple(Message2 request,int targetTimes) {
        if (request == null || targetTimes < 0) {
            return;
        }

        List<URI> uris = null;
        if (routeSelector != null) {
            uris = routeSelector.getUris(RouteRole.MASTER);
        }

        String key = request.getMessageId().getKey();
        for (int i = 0; i < targetTimes; i++) {
            LwpSendTask task = new LwpSendTask(context,routeSelector,
                retryScheduler,backupIoScheduler);
            task.connectionListener = connectionConfig;
            addCallback(key,task);
            URI uri = null;
            if (uris != null && !uris.isEmpty()) {
                // Master URIs are assigned round-robin: with 4 sends and 3 URIs, the tasks get
                // URIs 0, 1, 2, 0.
                uri = uris.get(i % uris.size());
            }

            if (uri != null) {
                // 指定单url
                task.setUri(uri);
            }
            // 只走直连直接发送
            task.sendRequest(request);
        }
    }

    /**
     * Reports the send and works out the send count on the caller's thread, then fans the sends
     * out on the manager scheduler.
     */
    public final void sendLwp(Message2 request) {
        if (request == null) {
            return;
        }

        if (callback != null) {
            callback.onSendEvent(request.getMessageId(),1);
        }

        // Non-API requests, and every request while the manager is disabled, send DEFAULT_TIMES
        // copies.
        int times = DEFAULT_TIMES;
        if (enabled) {
            if (request instanceof ApiRequest) {
                IdGenerator idGenerator = request.getMessageId();
                String requestId = idGenerator.getKey();

                times = getSendTimes(((ApiRequest) request).getRouteCode(),requestId);
                LwpLogger.logInfoTaggedFormat(getLogContext(),"lwp send times %d  %s",times,requestId);
            }
        }

        final int finalTimes = times;
        backupManagerScheduler.scheduleNow(new TaskScheduler2.Task("backup-send") {
            @Override
            public void run() {
                sendMultiple(request, finalTimes);
            }
        });
    }

    /**
     * Closing is handed to the manager scheduler instead of running on the caller's thread.
     */
    public final void closeAsync(final String requestId) {
        backupManagerScheduler.scheduleNow(new TaskScheduler2.Task("bakcup-close") {
            @Override
            public void run() {
                closeCallbacks(requestId);
            }
        });
    }

    /**
     * Send tasks per message key, created lazily; each list is an ArrayList that changes only
     * under lock.
     */
    public Map<String, List<RequestCallback2>> callbacksByKey;

    public final void addCallback(String requestId, RequestCallback2 callback) {
        List<RequestCallback2> callbacks;
        synchronized (lock) {
            if (callbacksByKey == null) {
                callbacksByKey = new ConcurrentHashMap<>();
            }

            callbacks = callbacksByKey.get(requestId);
            if (callbacks == null) {
                callbacks = new ArrayList<>();
                callbacksByKey.put(requestId, callbacks);
            }

            callbacks.add(callback);
        }
    }

    /**
     * The list is removed under the lock, but the tasks are reset outside it, each with the shared
     * destroy-close error; null entries are skipped.
     */
    public final void closeCallbacks(String requestId) {
        List<RequestCallback2> cached = null;
        synchronized (lock) {
            if (callbacksByKey != null) {
                cached = callbacksByKey.remove(requestId);
            }
        }
        if (cached != null && !cached.isEmpty()) {
            for (RequestCallback2 callback: cached) {
                if (callback == null) {
                    continue;
                }

                // 调用给定的错误回调
                callback.onResetFailed(LwsConnection.destroyCloseError);
            }

            cached.clear();
        }
    }

    /**
     * Unlike sendLwp, QUIC tasks are created and started on the caller's thread; a count of -1
     * from getQuicTimes starts none.
     */
    public final void sendQuic(Message2 request) {
        if (request == null) {
            return;
        }

        if (callback != null) {
            callback.onSendEvent(request.getMessageId(),3);
        }

        int times = 1;
        IdGenerator idGenerator = request.getMessageId();
        String requestId = idGenerator.getKey();
        if (enabled) {
            if (request instanceof ApiRequest) {
                times = getQuicTimes(((ApiRequest)request).getRouteCode(),requestId);
                LwpLogger.logInfoTaggedFormat(getLogContext(),"quic send times %d %s", times,requestId);
            }
        }

        for (int i = 0; i < times; i++) {
            QuicSendTask sendTask = new QuicSendTask(context,retryScheduler);
            sendTask.connectionListener = connectionConfig;
            addCallback(requestId,sendTask);
            sendTask.sendRequest(request, true);
        }
    }

    /**
     * Tried only for API requests whose route code is in the RPC config map; false is returned
     * when the shared LWP connection is absent or not in stream mode, after the send event has
     * already been reported.
     */
    public final boolean trySendLwp(Message2 request) {
        if (request instanceof ApiRequest) {
            if (LwpSwitch.isInRpcConfigMap(((ApiRequest) request).getRouteCode())) {
                if (callback != null) {
                    callback.onSendEvent(request.getMessageId(),5);
                }

                com.selrovel.protocol.android.lwp.Transmission transmission = LwpManager.getInstance().getLwpConnection();
                if (transmission != null && transmission.isStreamMode()) {
                    transmission.onPacket(request,connectionConfig);
                    return true;
                }
            }
        }

        return false;
    }

    public final void dispatchSend(Message2 request) {
        if (DeviceUtils3.isQuicEnabled()) {
            // 尝试QUIC
            sendQuic(request);
        } else {
            sendLwp(request);
        }
    }

    /**
     * Removing the key first makes a pending BackupTimeoutTask find nothing and stop, whatever the
     * scheduler does with it.
     */
    public void onRequestFinished(Message2 request) {
        if (request != null) {
            LwpLogger.logInfoTaggedFormat(getLogContext(),"[proxy] req %s finish",request.getMessageId());
            IdGenerator requestId = request.getMessageId();
            if (requestId != null) {
                Message2 original = null;
                synchronized (lock) {
                    if (requests != null) {
                        original = requests.remove(requestId.getKey());
                    }
                }

                // 获取不到证明这个消息可能已经被回调处理掉了
                if (original != null) {
                    TaskScheduler2.Task task =
                        (TaskScheduler2.Task) original.lookupHandle(RequestCallback2.KEY_TIMEOUT_TASK).get();
                    if (task != null) {
                        // 取消超时任务
                        sendScheduler.postAtFront(task);
                    }
                }

                // The retry count and the registered send tasks are cleared even when the request
                // had already been removed.
                unmarkPending(requestId.getKey());
                closeAsync(requestId.getKey());
            }
        }
    }

    public void setCallback(RequestListener2 callback) {
        this.callback = callback;
    }

    /**
     * Resets the key's count to 1, so sending the same key again restarts its retry budget.
     */
    public final void markPending(String path) {
        if (enabled && !TextUtils.isEmpty(path)) {
            synchronized (lock) {
                if (retryCounts == null) {
                    retryCounts = new HashMap<>();
                }

                retryCounts.put(path,1);
            }
        }
    }

    /**
     * The map is dropped once empty, and getRetryCount then returns -1 for every key.
     */
    public final void unmarkPending(String path) {
        if (enabled && !TextUtils.isEmpty(path)) {
            synchronized (lock) {
                if (retryCounts != null) {
                    retryCounts.remove(path);
                    if (retryCounts.isEmpty()) {
                        retryCounts = null;
                    }
                }
            }
        }
    }

    /**
     * Read by timeout tasks on scheduler threads and set from outside.
     */
    public volatile Network network;

    public void setNetwork(Network network) {
        this.network = network;
    }

    public void setNetworkType(ConnectionState.NetworkType2 networkType) {
        this.networkType = networkType;
    }

    /**
     * Defaults to the QUIC-capable path.
     */
    @Override
    public void sendRequest(Message2 request) {
        sendRequest(request,true);
    }

    @Override
    public void sendRequest(Message2 request, boolean quic) {
        // Gaea mode skips retry tracking: the request is recorded, but no count is marked and no
        // timeout task is scheduled.
        if (request != null) {
            LwpLogger.logInfoTaggedFormat(getLogContext(), "[proxy] req %s send by %s",request.getMessageId(),
                useGaea ? "gaea" : quic ? "quic" : "lwp");
            IdGenerator requestId = request.getMessageId();
            if (requestId != null) {
                String path = requestId.getKey();
                synchronized (lock) {
                    if (requests == null) {
                        requests = new HashMap<>();
                    }
                    requests.put(path, request);
                }

                if (useGaea) {
                    sendGaea(request);
                    return;
                }

                // 标记请求开始
                markPending(path);
                if (quic) {
                    dispatchSend(request);
                } else {
                    sendLwp(request);
                }

                incrementRetryCount(path);// 重试次数

                // 重连之前，要拿到自己的重试策略，拿不到就默认吧
                if (!enabled) {
                    // 开启重试任务
                    sendScheduler.scheduleNow(new BackupTimeoutTask(request));
                } else {
                    // When enabled, only API requests get a timeout task, and only if
                    // getRetryDelay gives a positive delay for the route.
                    if (request instanceof ApiRequest) {
                        scheduleRetryTask(((ApiRequest) request).getRouteCode(),path,
                            new BackupTimeoutTask(request));
                    }
                }
            }
        }
    }

    /**
     * Non-API requests are reported but not sent; the connection is created once and keeps the
     * listener that was set at that time.
     */
    public final void sendGaea(Message2 request) {
        if (request == null) {
            return;
        }

        if (this.callback != null) {
            this.callback.onSendEvent(request.getMessageId(),6);
        }

        if (request instanceof ApiRequest) {
            // 将请求通过请求通道发送出去
            if (quicSender == null) {
                quicSender = new GaeaLwpRequestConnection(context,true);
                quicSender.listener = connectionConfig;
            }
            quicSender.sendRequest(request);
        }
    }

    /**
     * Applies to send tasks created afterwards, since each task copies the listener when it is
     * created.
     */
    @Override
    public void setListener(LwpConnection.ConnectionListener config) {
        this.connectionConfig = config;
    }
}
