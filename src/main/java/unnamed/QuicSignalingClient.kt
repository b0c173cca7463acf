/*
 * Runs a signaling client over a QUIC CallChannel. init turns "host:port" strings into endpoints,
 * waits for an async dependency start-up, then connects, all under an 8-second main-thread
 * timeout. The first of success, failure or timeout fixes `available` and releases callbacks
 * queued by whenInitialised. getService returns cached dynamic proxies that turn each (model,
 * handler) call into a request on "/r/Adaptor/<service>/<method>" and report the reply to the
 * handler's onSuccess or caught by reflection. Pushes on "/push/signaling" are unwrapped and
 * matched to sync handlers by stream id and pushType, then delivered on the main thread. destroy
 * detaches and closes the channel, clears handlers and proxies, and flushes waiting callbacks.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCallProxyPushEvent
import com.alibaba.doraemon.Doraemon
import com.selrovel.idl.service.ResultError
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.util.concurrent.CopyOnWriteArrayList
import org.webrtc.mozi.signaling.CallChannel
import org.webrtc.mozi.signaling.CallChannelMessage
import org.webrtc.mozi.signaling.CallChannelObserver
import org.webrtc.mozi.signaling.ConnectOption
import org.webrtc.mozi.signaling.SignalingEndpoint

internal class QuicSignalingClient : SignalingClient {

    companion object {
        private const val TAG = "QuicClientImpl"
        private const val RPC_PATH_PREFIX = "/r/Adaptor/"
        private const val ALIAS_ANNOTATION_NAME = "com.selrovel.idl.Alias"
        private const val STATUS_OK = 200
        /**
         * Only messages whose uri equals this exactly are treated as pushes; every other uri is
         * logged and dropped by the observer.
         */
        private const val PUSH_URI = "/push/signaling"
        /**
         * Covers both the dependency initialisation and the channel connect, because the timer
         * starts before either.
         */
        private const val INIT_TIMEOUT_MS = 8000L
    }

    /** 当前活跃的通道（每次 init 创建新实例） */
    private var callChannel: CallChannel? = null
    /**
     * Set true only by a successful connect. It is cleared on disconnect, failed or timed-out
     * init, and destroy. invokeRpc reads it before sending anything.
     */
    @Volatile
    private var available = false
    /**
     * Once true, onInitCompleted ignores any later result. destroy also sets it, so a late connect
     * result cannot revive the client and new whenInitialised callbacks run at once.
     */
    @Volatile
    private var initCompleted = false
    /**
     * Checked in the async success callback and in onChannelConnected, so a client destroyed
     * mid-init neither opens a channel nor completes init.
     */
    @Volatile
    private var destroyed = false

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Shared by every channel this client creates: attached in connectChannel and detached in
     * destroy.
     */
    private val observer = object : CallChannelObserver {
        override fun onDisconnect(reason: String) {
            AppLogger.info(TAG, "onDisconnect: reason=$reason")
            // Only availability is cleared here; initCompleted stays true and nothing reconnects,
            // so later RPCs fail at once with code "-1".
            available = false
        }

        override fun onMessage(message: CallChannelMessage) {
            val uri = message.uri ?: ""
            val payload = message.payload
            AppLogger.info(
                TAG,
                "onMessage: uri=$uri, payloadSize=${payload?.size ?: 0}, dt=${message.dt}"
            )
            // 这里只关注信令 push，收到其他 uri 一律忽略
            if (uri != PUSH_URI) {
                AppLogger.info(TAG, "onMessage: uri is not $PUSH_URI, skip")
                return
            }
            if (payload == null || payload.isEmpty()) {
                AppLogger.info(TAG, "onMessage: empty payload, skip")
                return
            }
            // A missing or empty dt falls back to byteSerializerCastType, the same rule used for
            // RPC responses.
            val castType = message.dt
            dispatchCallProxyPush(payload, if (castType.isNullOrEmpty()) byteSerializerCastType else castType)
        }
    }
    private var timeoutTask: Runnable? = null
    /**
     * Guarded by synchronized on the list itself, so whenInitialised's check-and-add and
     * flushInitCallbacks' copy-and-clear cannot interleave.
     */
    private val initCallbacks = CopyOnWriteArrayList<() -> Unit>()

    /** 默认序列化类型，消息未携带 dt 时使用 */
    var byteSerializerCastType: String = "p"

    /** 同步处理器注册表 */
    private val syncHandlers = CopyOnWriteArrayList<SyncHandlerEntry<*>>()

    /** 服务代理缓存 */
    private val serviceProxies = HashMap<Class<*>, Any>()

    /**
     * 初始化客户端：解析 serverUrls，依赖初始化成功后连接 QUIC。
     */
    override fun init(config: QuicClientConfig) {
        AppLogger.info(TAG, "init: serverUrls=${config.serverUrls}, deviceId=${config.deviceId}, appKey=${config.appKey}")
        // Empty or unparseable input completes init as unavailable right away, without scheduling
        // the timeout.
        if (config.serverUrls.isEmpty()) {
            AppLogger.error(TAG, "init: serverUrls is empty")
            onInitCompleted(false)
            return
        }

        // Malformed entries are dropped individually, e.g. ["a:8443", "b:x"] yields one endpoint
        // and init proceeds.
        val endpoints = config.serverUrls.mapNotNull { parseEndpoint(it) }
        if (endpoints.isEmpty()) {
            AppLogger.error(TAG, "init: no valid endpoint parsed from serverUrls=${config.serverUrls}")
            onInitCompleted(false)
            return
        }

        // Armed before the async call so that a dependency which never answers still ends in
        // onInitCompleted(false).
        scheduleInitTimeout()
        McsClient.getInstance().initAsync(Doraemon.getContext(), object : ResultCallback16<Any> {
            override fun onFailure(error: ErrorFactory?) {
                AppLogger.error(TAG, "init: ensureInitialised failed, failure=$error")
                onInitCompleted(false)
            }

            override fun onSuccess(result: Any?) {
                // A destroy that raced with initialisation wins: no channel is created afterwards.
                if (destroyed) return
                connectChannel(endpoints, config)
            }
        })
    }

    override fun whenInitialised(callback: () -> Unit) {
        // Deciding and enqueuing under the lock means a callback is either queued before the flush
        // copies the list or sees initCompleted already true; it is then invoked outside the lock.
        val runNow = synchronized(initCallbacks) {
            if (initCompleted) true else { initCallbacks.add(callback); false }
        }
        if (runNow) callback()
    }

    override fun isAvailable(): Boolean = available

    @Suppress("UNCHECKED_CAST")
    override fun <T> getService(serviceClass: Class<T>): T {
        // One proxy per interface class, built lazily; the lock covers both the lookup and the
        // insert, so concurrent callers share one instance.
        synchronized(serviceProxies) {
            val cached = serviceProxies[serviceClass]
            if (cached != null) return cached as T

            val serviceName = resolveServiceName(serviceClass)
            val proxy = Proxy.newProxyInstance(
                serviceClass.classLoader,
                arrayOf<Class<*>>(serviceClass),
                ServiceInvocationHandler(serviceName)
            )
            serviceProxies[serviceClass] = proxy
            return proxy as T
        }
    }

    /**
     * Duplicates are detected by handler identity alone, so one handler instance cannot be
     * registered for a second streamId or type.
     */
    override fun <T> registerSyncHandler(
        streamId: String,
        type: Int,
        dataClass: Class<T>,
        handler: SyncHandler<T>
    ) {
        // 防止重复注册
        if (syncHandlers.any { it.handler === handler }) {
            AppLogger.warn(TAG, "registerSyncHandler: handler already registered, skip")
            return
        }

        syncHandlers.add(
            SyncHandlerEntry(
                streamId = streamId,
                type = type,
                dataClass = dataClass,
                handler = handler
            )
        )
        AppLogger.info(TAG, "registerSyncHandler: streamId=$streamId, type=$type, dataClass=${dataClass.simpleName}")
    }

    override fun unregisterSyncHandler(handler: SyncHandler<*>) {
        // Removes every entry holding this exact instance; removed is false when none matched.
        val removed = syncHandlers.removeAll { it.handler === handler }
        AppLogger.info(TAG, "unregisterSyncHandler: removed=$removed")
    }

    override fun destroy() {
        AppLogger.info(TAG, "destroy")
        // Set first, so async callbacks that are still in flight bail out.
        destroyed = true
        cancelInitTimeout()
        available = false
        // Marks init finished even if it never completed, which lets the flush below release
        // waiters and makes onInitCompleted a no-op.
        initCompleted = true

        // The observer is detached before the channel is closed and disposed.
        callChannel?.setObserver(null)
        callChannel?.close()
        callChannel?.dispose()
        callChannel = null

        syncHandlers.clear()
        synchronized(serviceProxies) {
            serviceProxies.clear()
        }
        // Queued whenInitialised callbacks still run after destroy, with isAvailable() returning
        // false.
        flushInitCallbacks()
    }

    private inner class ServiceInvocationHandler(
        private val serviceName: String
    ) : InvocationHandler {
        override fun invoke(proxy: Any, method: Method, args: Array<out Any>?): Any? {
            val safeArgs = args ?: emptyArray()
            // Object 方法直接转发
            if (method.declaringClass == Any::class.java) {
                // Object methods such as toString, equals and hashCode run on this handler
                // instance, not on the proxy or a remote call.
                return method.invoke(this, *safeArgs)
            }

            // void method(Model, RequestHandler) 签名
            require(safeArgs.size >= 2) {
                "Service method must have signature: void method(Model, RequestHandler)"
            }

            // Only the first two arguments are used; any extra arguments are ignored.
            val modelObj = safeArgs[0]
            val handlerObj = safeArgs[1]
            val methodName = method.name

            // 从泛型参数类型获取响应类
            val responseClass = resolveResponseType(method)

            // The proxy call itself always returns null; the outcome reaches the caller only
            // through the handler object.
            invokeRpc(serviceName, methodName, modelObj, responseClass, handlerObj)
            return null
        }
    }

    /**
     * Matches the annotation by class name rather than type and reads its value() reflectively.
     * Any failure, or no such annotation, falls back to the interface's simple name.
     */
    private fun resolveServiceName(serviceClass: Class<*>): String {
        for (annotation in serviceClass.annotations) {
            if (ALIAS_ANNOTATION_NAME == annotation.annotationClass.java.name) {
                try {
                    val method = annotation.annotationClass.java.getMethod("value")
                    return method.invoke(annotation) as String
                } catch (ignored: Exception) {
                    // 降级到类名
                }
            }
        }
        return serviceClass.simpleName
    }

    private fun resolveResponseType(method: Method): Class<*>? {
        // 从第二个参数 (RequestHandler<R>) 的泛型类型中提取 R
        // 例如: RequestHandler<TestResponse> → TestResponse.class
        //       select(TestModel, RequestHandler<String>) → String.class
        val genericTypes: Array<Type> = method.genericParameterTypes
        if (genericTypes.size < 2) return null

        val handlerType = genericTypes[1]
        if (handlerType is java.lang.reflect.ParameterizedType) {
            val typeArgs = handlerType.actualTypeArguments
            // Only a plain class argument counts. For example, RequestHandler<List<X>> has a
            // parameterized argument, so null is returned and the handler later receives a null
            // result.
            if (typeArgs.isNotEmpty() && typeArgs[0] is Class<*>) {
                return typeArgs[0] as Class<*>
            }
        }
        return null
    }

    private fun invokeRpc(
        serviceName: String,
        methodName: String,
        modelObj: Any,
        responseClass: Class<*>?,
        handlerObj: Any
    ) {
        // Fails fast with code "-1" before touching the channel or serializer.
        if (!available) {
            AppLogger.error(TAG, "invokeRpc: not available, skipping RPC call")
            invokeCallbackFailure(handlerObj, "-1", "QUIC not available")
            return
        }

        // E.g. service "Foo" and method "bar" give "/r/Adaptor/Foo/bar".
        val uri = "$RPC_PATH_PREFIX$serviceName/$methodName"
        AppLogger.info(TAG, "invokeRpc: uri=$uri, modelClass=${modelObj.javaClass.simpleName}")

        try {
            // The model is wrapped in a one-element array before serialization, and the result
            // must be a ByteArray, or the cast throws into the catch below.
            val requestBytes = MapperFactory.get(byteSerializerCastType)
                .serialize(arrayOf<Any>(modelObj), false) as ByteArray

            val message = CallChannelMessage(
                uri,
                requestBytes,
                byteSerializerCastType
            )

            val channel = callChannel
            if (channel == null) {
                AppLogger.error(TAG, "invokeRpc: callChannel is null, cannot send message")
                return
            }

            // The handler is notified from inside this response callback, on whatever thread the
            // channel uses.
            channel.sendRequest(message) { response ->
                AppLogger.info(TAG, "invokeRpc: response received, uri=$uri, status=${response.status}, payloadSize=${response.payload?.size ?: 0}, dt=${response.dt}")
                if (response.status == STATUS_OK) {
                    handleRpcResponse(response.payload, responseClass, handlerObj, response.dt)
                } else {
                    AppLogger.error(TAG, "invokeRpc: sendRequest failed, uri=$uri, status=${response.status}")
                    // The numeric status becomes the string error code, e.g. 503 becomes "503".
                    invokeCallbackFailure(handlerObj, response.status.toString(), "status=${response.status}")
                }
            }
        } catch (e: Exception) {
            AppLogger.errorWithTrace(TAG, "invokeRpc error: ${e.message}", e)
            invokeCallbackFailure(handlerObj, "-1", e.message)
        }
    }

    private fun handleRpcResponse(
        payload: ByteArray?,
        responseClass: Class<*>?,
        handlerObj: Any,
        dt: String?
    ) {
        try {
            // The result is null when the payload is empty, the response type could not be
            // resolved, or it is Void; onSuccess is still called in those cases.
            val result: Any? = if (payload != null && payload.isNotEmpty() && responseClass != null && responseClass != Void::class.java) {
                val castType = if (dt.isNullOrEmpty()) byteSerializerCastType else dt
                MapperFactory.get(castType).deserialize(payload, responseClass)
            } else null
            invokeCallbackSuccess(handlerObj, result)
        } catch (e: Exception) {
            AppLogger.error(TAG, "handleRpcResponse error: ${e.message}")
            invokeCallbackFailure(handlerObj, "-1", "Failed to deserialize response: ${e.message}")
        }
    }

    /** 通过反射调用回调对象的 onSuccess。 */
    private fun invokeCallbackSuccess(handlerObj: Any, result: Any?) {
        try {
            // Looks up a public onSuccess(Object), i.e. the erased generic signature. Lookup or
            // call failures are only logged, so the caller gets no notification.
            val method = handlerObj.javaClass.getMethod("onSuccess", Any::class.java)
            method.invoke(handlerObj, result)
        } catch (e: Exception) {
            AppLogger.error(TAG, "invokeCallbackSuccess error: ${e.message}")
        }
    }

    private fun invokeCallbackFailure(handlerObj: Any, code: String, reason: String?) {
        try {
            // ResultError is built with its no-arg constructor and public code and reason fields,
            // then passed to caught(ResultError, Throwable) with a null Throwable.
            val resultError = ResultError::class.java.newInstance()
            ResultError::class.java.getField("code").set(resultError, code)
            ResultError::class.java.getField("reason").set(resultError, reason)
            val method = handlerObj.javaClass.getMethod(
                "caught",
                ResultError::class.java,
                Throwable::class.java
            )
            method.invoke(handlerObj, resultError, null)
        } catch (e: Exception) {
            AppLogger.error(TAG, "invokeCallbackFailure error: ${e.message}")
        }
    }

    /**
     * 标记初始化完成（仅首次生效），记录可用状态并回调等待中的 callback。
     */
    private fun onInitCompleted(available: Boolean) {
        // Only the first completion counts; for example, a timeout followed by a late successful
        // connect leaves available false.
        if (initCompleted) return
        cancelInitTimeout()
        // The parameter shadows the field, hence the explicit this.
        this.available = available
        initCompleted = true
        AppLogger.info(TAG, "onInitCompleted: available=${this.available}")
        flushInitCallbacks()
    }

    private fun scheduleInitTimeout() {
        // A fresh Runnable is stored so cancelInitTimeout can remove exactly this post from the
        // main handler.
        val task = Runnable { onInitTimeout() }
        timeoutTask = task
        mainHandler.postDelayed(task, INIT_TIMEOUT_MS)
    }

    private fun cancelInitTimeout() {
        timeoutTask?.let { mainHandler.removeCallbacks(it) }
        timeoutTask = null
    }

    /**
     * Runs on the main looper. The initCompleted check makes it harmless if completion happened on
     * another thread before the removal took effect.
     */
    private fun onInitTimeout() {
        timeoutTask = null
        if (!initCompleted) {
            AppLogger.warn(TAG, "init timeout after ${INIT_TIMEOUT_MS}ms, mark unavailable")
            onInitCompleted(false)
        }
    }

    private fun flushInitCallbacks() {
        val pending = synchronized(initCallbacks) {
            // The list is copied and cleared under the lock, so callbacks run without holding it,
            // and each callback runs at most once.
            ArrayList(initCallbacks).also { initCallbacks.clear() }
        }
        pending.forEach { it.invoke() }
    }

    private fun parseEndpoint(serverUrl: String): SignalingEndpoint? {
        return try {
            // Bracketed IPv6 form: "[::1]:8443" gives host "::1" and port 8443, while "[::1]"
            // defaults to 443. A missing ']' makes indexOf return -1, so substring throws and the
            // entry becomes null.
            if (serverUrl.startsWith("[")) {
                val closeBracket = serverUrl.indexOf(']')
                val host = serverUrl.substring(1, closeBracket)
                var port = 443
                var rest = closeBracket + 1
                if (rest < serverUrl.length && serverUrl[rest] == ':') {
                    port = serverUrl.substring(rest + 1).toInt()
                }
                SignalingEndpoint(host, port, 0, true)
            } else {
                // "host:8443" gives port 8443 and "host" gives 443. A non-numeric port throws
                // NumberFormatException, which is caught below and turns the entry into null.
                val parts = serverUrl.split(":")
                val host = parts[0]
                val port = if (parts.size > 1) parts[1].toInt() else 443
                SignalingEndpoint(host, port, 0, false)
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, "parseServerUrl error: ${e.message}")
            null
        }
    }

    private fun connectChannel(endpoints: List<SignalingEndpoint>, config: QuicClientConfig) {
        // Each call builds a new channel and replaces the reference; the previous one is neither
        // closed nor detached here.
        val channel = CallChannel()
        callChannel = channel
        channel.setObserver(observer)

        channel.connect(ConnectOption().apply {
            this.endpoints = endpoints
            this.token = config.authToken
            this.did = config.deviceId
            this.appKey = config.appKey
            this.uid = config.uid
            this.ua = config.ua
            this.orgId = config.orgId
            this.corpId = config.corpId
            this.edition = config.edition
            this.meetingSdkAppId = config.meetingSdkAppId
            this.timezone = config.timezone
            this.domain = config.domain
            this.authRealmOrgId = config.authRealmOrgId
            this.personalOrgId = config.personalOrgId
            this.realmExt = config.realmExt
        }) { ok, errMsg ->
            onChannelConnected(ok, errMsg)
        }
    }

    /**
     * Either outcome goes through onInitCompleted, so a connect result arriving after the timeout
     * is ignored.
     */
    private fun onChannelConnected(ok: Boolean, errMsg: String?) {
        if (destroyed) return
        if (ok) {
            AppLogger.info(TAG, "init: connect success")
            onInitCompleted(true)
        } else {
            AppLogger.error(TAG, "init: connect failed, error=$errMsg")
            onInitCompleted(false)
        }
    }

    /**
     * Pushes are an envelope whose data bytes hold the actual model; an envelope that fails to
     * deserialize is dropped silently apart from the log.
     */
    private fun dispatchCallProxyPush(payload: ByteArray, castType: String) {
        val pushEvent: MoziCallProxyPushEvent = try {
            MapperFactory.get(castType).deserialize(payload, MoziCallProxyPushEvent::class.java)
                as MoziCallProxyPushEvent
        } catch (e: Exception) {
            AppLogger.error(TAG, "dispatchCallProxyPush: failed to deserialize MoziCallProxyPushEvent, error=${e.message}")
            return
        }

        val objectType = pushEvent.objectType
        val pushBytes = pushEvent.data
        AppLogger.info(TAG, "dispatchCallProxyPush: objectType=$objectType, objectId=${pushEvent.objectId}, streamId=${pushEvent.streamId}, dataSize=${pushBytes?.size ?: 0}")

        if (pushBytes == null || pushBytes.isEmpty()) {
            AppLogger.warn(TAG, "dispatchCallProxyPush: pushEvent.data is null or empty")
            return
        }

        dispatchSyncDataModel(pushEvent.streamId, objectType, pushBytes, castType)
    }

    /**
     * Handlers are selected by streamId first, then by the model's pushType; eventType
     * (objectType) is only logged.
     */
    private fun dispatchSyncDataModel(streamId: String, eventType: Int?, pushBytes: ByteArray, castType: String) {
        if (syncHandlers.isEmpty()) {
            AppLogger.warn(TAG, "dispatchSyncDataModel: no handler registered")
            return
        }

        val streamHandlers = syncHandlers.filter { it.streamId == streamId }
        if (streamHandlers.isEmpty()) {
            AppLogger.warn(TAG, "dispatchSyncDataModel: no handler matched streamId=$streamId, objectType=$eventType")
            return
        }

        // 按 dataClass 分组，每个 dataClass 只反序列化一次
        val grouped: MutableMap<Class<*>, MutableList<SyncHandlerEntry<*>>> = linkedMapOf()
        for (entry in streamHandlers) {
            grouped.getOrPut(entry.dataClass) { mutableListOf() }.add(entry)
        }

        var dispatched = false
        for ((dataClass, entries) in grouped) {
            // A deserialization failure skips only that class group; other groups for the same
            // push are still tried.
            val dataModel: Any = try {
                MapperFactory.get(castType).deserialize(pushBytes, dataClass)
            } catch (e: Exception) {
                AppLogger.error(TAG, "dispatchSyncDataModel: failed to deserialize ${dataClass.simpleName}, streamId=$streamId, objectType=$eventType, error=${e.message}")
                continue
            }

            // Read once per deserialized model and compared against each entry's registered type.
            val pushType: Int? = extractPushType(dataModel)
            AppLogger.info(TAG, "dispatchSyncDataModel: streamId=$streamId, objectType=$eventType, pushType=$pushType, dataClass=${dataClass.simpleName}")

            for (entry in entries) {
                // A null pushType matches no entry, even one registered with type 0.
                if (pushType != null && entry.type == pushType) {
                    @Suppress("UNCHECKED_CAST")
                    val h = entry.handler as SyncHandler<Any>
                    // Delivery is posted to the main thread. Every handler in a group receives the
                    // same model instance, wrapped in a one-element list.
                    mainHandler.post { deliverModel(h, dataModel) }
                    dispatched = true
                }
            }
        }

        if (!dispatched) {
            AppLogger.warn(TAG, "dispatchSyncDataModel: no handler matched pushType, streamId=$streamId, objectType=$eventType")
        }
    }

    private fun deliverModel(handler: SyncHandler<Any>, data: Any) {
        handler.onSyncData(listOf(data))
    }

    private fun extractPushType(model: Any): Int? {
        return try {
            val field = model.javaClass.getField("pushType")
            // A public field that exists but is not an Int yields null through the safe cast, so
            // nothing is dispatched for that model.
            field.get(model) as? Int
        } catch (e: Exception) {
            AppLogger.warn(TAG, "extractPushType: field not found, class=${model.javaClass.simpleName}")
            null
        }
    }

    /**
     * Holds the registration tuple; dispatch compares streamId exactly and type against the
     * model's pushType.
     */
    private data class SyncHandlerEntry<T>(
        val streamId: String,
        val type: Int,
        val dataClass: Class<T>,
        val handler: SyncHandler<T>
    )
}
