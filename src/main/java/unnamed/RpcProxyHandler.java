/*
 * Acts as the InvocationHandler of dynamic proxies that turn interface calls into ApiRequests sent
 * through LwpManager2, with results returned through a ResultCallback5 passed as each method's
 * last argument. invoke builds a path key with buildKey, then hands the callback a task that sets
 * headers, runs interceptors around encodeParams, sets flags from method annotations and calls
 * dispatch. For @Dedupe methods, an equal call still awaiting its final response absorbs the new
 * callback instead of sending again. ResponseCallback decodes each response per callback and drops
 * the pending entry once the response is final.
 */
package unnamed;

import android.text.TextUtils;

import com.selrovel.idl.service.ResultError;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RpcProxyHandler implements InvocationHandler, Resettable {
    /**
     * One KeyTransformer per service class, created by buildKey on first use and shared by every
     * handler.
     */
    public static final Map<Class, KeyTransformer> adaptorCache = new ConcurrentHashMap<Class, KeyTransformer>();
    /**
     * Inserted into keys whenever namespace is non-null; the namespace text itself never enters
     * the key.
     */
    public static String adaptorName = "Adaptor";

    public String namespace = null;
    public String sourceTag = null;
    public String serviceAlias = null;

    public final List<PendingCall> pendingCalls = new ArrayList<PendingCall>();

    public RpcProxyHandler(String namespace) {
        this(namespace, null, null);
    }

    public RpcProxyHandler(String namespace, String alias, String tag) {
        this.namespace = namespace;
        this.sourceTag = tag;
        this.serviceAlias = alias;

        LwpManager2.addListener(this);
    }

    @Override
    public void reset() {
        // Only forgets the entries: their ResponseCallbacks still deliver if a response arrives,
        // but a later equal call no longer merges and sends its own request.
        synchronized (pendingCalls) {
        		pendingCalls.clear();
        }
    }

    @Override
    public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
        // Object methods are not sent; they get a value by return type, so toString gives "",
        // hashCode 0 and equals false.
        if (method.getDeclaringClass() == Object.class) {
            return defaultValue(method);
        }

        Class[] types = method.getParameterTypes();
        // This check runs outside the try, so a method without a trailing ResultCallback5
        // parameter makes the proxy call throw IllegalArgumentException instead of reaching a
        // callback.
        if (types.length == 0 || !ResultCallback5.class.isAssignableFrom(types[types.length - 1])) {
            throw new IllegalArgumentException("RequestHandler should be the last parameter at: " + method.getName());
        }

        final ResultCallback5 callback = (ResultCallback5) args[types.length - 1];
        try {
            // The callback's bizServer value goes to the class's KeyTransformer; if it is not a
            // String, the cast fails and the outer catch reports it through notifyError.
            final String key = buildKey(method, (String) callback.get("bizServer"));

            if (!callback.shouldHandle(key)) {
                // A key the callback refuses ends the call with an error carrying neither a
                // ResultError nor a throwable, and nothing is sent.
                callback.notifyError(null, null);
                return null;
            }

            final Runnable runnable = new Runnable() {

                @Override
                public void run() {
                    try {
                        callback.setArguments(proxy, method, args, key);

                        ApiRequest.Builder apiCall = ApiRequest.forPath(key);

                        Object mid = callback.get("mid");
                        if (mid != null) {
                            // The header value is the mid followed by " 0"; a mid of 42 gives "42
                            // 0".
                            apiCall.addHeader("mid", mid + " " + 0);
                        }

                        if (callback instanceof StreamResultCallback) {
                            apiCall.addHeader("stream", "new");
                        } else {
                            apiCall.addHeader("rpc-msg", "new");
                        }

                        if (!TextUtils.isEmpty(getTag(RpcProxyHandler.this))) {
                            apiCall.addField(HeaderKeys.SOURCE_TAG, RpcProxyHandler.this.sourceTag);
                        }

                        callback.setCallContext(apiCall);

                        // Order matters: beforeCall sees the builder before the body is set, and
                        // afterCall sees it with the encoded body, since encodeParams fills and
                        // returns the same builder.
                        callback.getInterceptors().beforeCall(callback);

                        callback.setCallContext(encodeParams(callback.getCallContext(), args));

                        callback.getInterceptors().afterCall(callback);

                        ApiRequest request = callback.getCallContext().build();
                        //flag 设置
                        if (method.isAnnotationPresent(FlagOneMarker.class)) {
                        	request.header(HeaderKeys.FLAG_ONE).set(true);
                        }
                        if (method.isAnnotationPresent(MethodAnnotation2.class)) {
                        	request.header(HeaderKeys.FLAG_TWO).set(true);
                        }
                        
                        if (AppConfigUtils.isDebugEnv()) {
                        		// This is the trace captured on the calling thread before
                        		// runSafely, so it shows where the proxy method was called even if
                        		// the task runs on another thread.
                        		request.header(HeaderKeys.STACK_TRACE).set(callback.getStackTrace());
                        }
                        if (method.isAnnotationPresent(FlagTwoMarker.class)) {
                        	request.header(HeaderKeys.FLAG_THREE).set(true);
                        }
                        ResponseCallback responseCallback = new ResponseCallback(callback);
                        Dedupe dedupe = method.getAnnotation(Dedupe.class);
                        // An equal pending call (same method name, equal arguments before the
                        // callback) absorbs this callback, and the task returns without sending;
                        // the one response then reaches both callbacks.
                        if (dedupe != null) {
                            synchronized (pendingCalls) {
                                PendingCall call = new PendingCall(method.getName(), args);
                                int index = pendingCalls.indexOf(call);
                                if (index != -1) {
                                    pendingCalls.get(index).getCallback().addCallback(callback);
                                    return;
                                }

                                responseCallback.setCall(call);
                                call.setCallback(responseCallback);

                                pendingCalls.remove(call);
                                pendingCalls.add(call);
                            }
                        }

                        // Methods marked RuntimeMethodMarker go through sendLater, and all others
                        // through sendImmediately.
                        dispatch(request, responseCallback, !method.isAnnotationPresent(RuntimeMethodMarker.class));
                    } catch (Throwable throwable) {
                        callback.notifyError(null, throwable);
                    }
                }
            };

            if (AppConfigUtils.isDebugEnv()) {
                callback.setStackTrace(Thread.currentThread().getStackTrace());
            }
            // runSafely decides when and how the task runs; invoke returns null for every call
            // that gets this far.
            callback.runSafely(runnable);
        } catch (Throwable throwable) {
            callback.notifyError(null, throwable);
        }
        return null;
    }

    public static String getTag(RpcProxyHandler proxy) {
        return proxy.sourceTag;
    }

    public static List getPendingCalls(RpcProxyHandler proxy) {
        return proxy.pendingCalls;
    }

    public static void dispatchCallback(RpcProxyHandler rpcProxyHandler, ApiRequest request, ResultCallback6<ZipRequest> responseCallback, boolean forceSend) {
        rpcProxyHandler.dispatch(request, responseCallback, forceSend);
    }

    public final void dispatch(ApiRequest request, ResultCallback6<ZipRequest> responseCallback, boolean syncSend) {
        if (!syncSend) {
            LwpManager2.sendLater(request, responseCallback);
        } else {
            LwpManager2.sendImmediately(request, responseCallback);
        }
    }

    /**
     * Covers the return types of the Object methods that reach it, hashCode (int), equals
     * (boolean) and toString (String); any other type gives null.
     */
    public final Object defaultValue(Method method) {
        if (method != null) {
            Class clz = method.getReturnType();
            if (clz == int.class) {
                return 0;
            } else if (clz == boolean.class) {
                return false;
            } else if (clz == String.class) {
                return "";
            }
        }
        return null;
    }

    public String buildKey(Method method, String biz) {
        Class clz = method.getDeclaringClass();
        String serviceName = KeyFormat.normalize(clz.getSimpleName());

        StringBuilder keyBuilder = new StringBuilder(KeyFormat.PREFIX);
        if (namespace != null) {
            keyBuilder.append(adaptorName).append(KeyFormat.SEPARATOR);
        }

        keyBuilder.append(serviceAlias != null ? serviceAlias : serviceName);

        String methodName = method.getName();
        MethodName methodNameAnnotation = method.getAnnotation(MethodName.class);
        if (methodNameAnnotation != null) {
            methodName = methodNameAnnotation.value();
        }

        String key = PathUtils2.join(keyBuilder, KeyFormat.SEPARATOR, methodName);
        try {
            ProviderFor anno = (ProviderFor) clz.getAnnotation(ProviderFor.class);
            if (anno != null) {
                KeyTransformer transformer = adaptorCache.get(clz);
                if (transformer == null) {
                    Class transClz = anno.value();
                    if (transClz != null) {
                        // The transformer needs an accessible no-argument constructor; if creating
                        // it throws, the catch below keeps the untransformed key and nothing is
                        // cached, so the next call tries again.
                        transformer = (KeyTransformer) transClz.newInstance();
                        adaptorCache.put(clz, transformer);
                    }
                }

                if (transformer != null) {
                    key = transformer.transform(key, biz);
                }
            }
        } catch (Exception e) {
        }
        return key;
    }

    /**
     * Serializes every argument except the last, which is the callback, as one Object array into
     * the request body. For args (id, name, cb) the body encodes [id, name]; when the callback is
     * the only argument, the body is left unchanged.
     */
    public ApiRequest.Builder encodeParams(ApiRequest.Builder call, Object[] args) throws Exception {
        if (args != null && args.length > 1) {
            List<String> dt = call.request.getHeaderValues("dt");
            // The mapper is chosen by the first "dt" header value, with "p" used when that header
            // is absent or empty.
            String kt = dt != null && !dt.isEmpty() ? dt.get(0) : "p";
            Object[] protocolParams = new Object[args.length - 1];
            for (int i = 0; i < protocolParams.length; i++) {
                protocolParams[i] = args[i];
            }

            byte[] data = MapperFactory.get(kt).serialize(protocolParams, false);
            call.request.body = data;
        }
        return call;
    }

    public class ResponseCallback implements ResultCallback6<ZipRequest> {

        /**
         * Copy-on-write so a deduped call can add a callback while a response is being delivered;
         * each loop walks a snapshot, so a callback added mid-delivery misses that response.
         */
        public final List<ResultCallback5<Object>> callbacks = new CopyOnWriteArrayList<ResultCallback5<Object>>();

        public PendingCall call;

        public ResponseCallback(ResultCallback5<Object> callback) {
            addCallback(callback);
        }

        public void addCallback(ResultCallback5<Object> callback) {
            callbacks.add(callback);
        }

        @Override
        public void onResult(ZipRequest msg) {
            notifyReceived(msg, callbacks);
            dispatchResponse(msg, callbacks);
        }

        public final void dispatchResponse(ZipRequest msg, List<ResultCallback5<Object>> callbacks) {
            try {
                NetConstants.StatusCode code = msg.getRouteType();
                byte[] response = msg.getBody();

                JsonCodec codec = MapperFactory.get(msg.getHeader("dt"));

                // A PARTIAL response keeps the entry, so an equal call made mid-stream still
                // merges; any other status removes it, so later equal calls send anew.
                if (NetConstants.StatusCode.PARTIAL != code) {
                    synchronized (getPendingCalls(RpcProxyHandler.this)) {
                        pendingCalls.remove(call);
                    }
                }

                if (NetConstants.StatusCode.OK == code || NetConstants.StatusCode.PARTIAL == code) {
                    Object ret;
                    // Each callback decodes the body with its own getType(), so callbacks merged
                    // by dedupe may ask for different types; a decode failure prints the trace and
                    // delivers null.
                    for (ResultCallback5<Object> callback : callbacks) {
                        // A Void result type or a null body skips decoding and gets a null
                        // result, delivered the same way as a decoded one.
                        if (callback.getType() == Void.class || response == null) {
                            if (NetConstants.StatusCode.PARTIAL != code) {
                                callback.onSuccess(null);
                            } else if (callback instanceof StreamResultCallback) {
                                ((StreamResultCallback) callback).onPartial(null);
                            }
                            continue;
                        }

                        try {
                            ret = codec.deserialize(response, callback.getType());
                        } catch (Throwable e) {
                            e.printStackTrace();
                            ret = null;
                        }

                        if (NetConstants.StatusCode.PARTIAL == code) {
                            if (callback instanceof StreamResultCallback) {
                                ((StreamResultCallback) callback).onPartial(ret);
                            }
                        } else {
                            callback.onSuccess(ret);
                        }
                    }
                } else {
                    ResultError error;
                    if (NetConstants.StatusCode.INTERNAL_SERVER_ERROR == code) {
                        for (ResultCallback5<Object> callback : callbacks) {
                            // This decode has no try of its own, so a failure jumps to the outer
                            // catch, which then notifies every callback with the throwable,
                            // including any already notified here.
                            error = (ResultError) codec.deserialize(response, ResultError.class);
                            callback.notifyError(error, null);
                        }
                    } else if (NetConstants.StatusCode.BAD_REQUEST == code) {
                        try {
                            // Decoded once and shared by all callbacks; if decoding fails or
                            // yields null, the error is built from code.code as text and the body
                            // read as UTF-8, or "" when there is no body.
                            error = (ResultError) codec.deserialize(response, ResultError.class);
                        } catch (Throwable e) {
                            error = null;
                        }
                        if (error == null) {
                            error = new ResultError(code.code + "", response != null ? new String(response, "utf-8") : "");
                        }
                        for (ResultCallback5<Object> callback : callbacks) {
                            callback.notifyError(error, null);
                        }
                    } else {
                        for (ResultCallback5<Object> callback : callbacks) {
                            try {
                                error = (ResultError) codec.deserialize(response, ResultError.class);
                            } catch (Throwable e) {// ignore
                                error = null;
                            }

                            if (error == null) {
                                error = new ResultError(code.code + "", response != null ? new String(response, "utf-8") : "");
                            } else if (error.code == null || error.code.length() == 0) {
                                error.code = "" + code.code;
                            }
                            callback.notifyError(error, null);
                        }
                    }
                }
            } catch (Exception throwable) {
                for (ResultCallback5<Object> callback : callbacks) {
                    callback.notifyError(null, throwable);
                }
            }
        }

        public final void notifyReceived(ZipRequest msg, List<ResultCallback5<Object>> callbacks) {
            try {
                for (ResultCallback5<Object> callback : callbacks) {
                    // Null entries are skipped; an exception from any interceptor is swallowed and
                    // stops the rest of this loop but not the delivery of results.
                    if (callback == null) continue;
                    if (callback instanceof RpcCallHandler) {
                        ((RpcCallHandler) callback).setServiceConfig(msg);
                    }

                    callback.getInterceptors().onResponse(callback);
                }
            } catch (Exception e) {
            }
        }

        public void setCall(PendingCall call) {
            this.call = call;
        }
    }

    /**
     * Dedupe 的任务
     *
     * @see Dedupe
     */
    public static class PendingCall {

        /**
         * Together with args, identifies a deduped call; the callback field holds the
         * ResponseCallback that delivers its result.
         */
        public String methodName;
        public Object[] args;
        public ResponseCallback callback;

        public PendingCall(String methodName, Object[] args) {
            this.methodName = methodName;
            this.args = args;
        }

        public static ResponseCallback callbackOf(PendingCall call) {
            return call.callback;
        }

        public ResponseCallback getCallback() {
            return callback;
        }

        public void setCallback(ResponseCallback callback) {
            this.callback = callback;
        }

        @Override
        public boolean equals(Object obj) {
            // Two calls match when the method names agree and the arguments before the last are
            // pairwise equal; get(1, cbA) equals get(1, cbB) but not get(2, cbA). If either args
            // array is null, they match only when both are. obj must be a PendingCall.
            PendingCall call = (PendingCall) obj;
            if (methodName.equals(call.methodName) && args != null && call.args != null && args.length == call.args.length) {
                for (int i = 0; i < args.length - 1; i++) {      // 最后一个为callback
                    if (args[i] != null ? !args[i].equals(call.args[i]) : call.args[i] != null) {
                        return false;
                    }
                }
            } else {
                return methodName.equals(call.methodName) && (call.args == null && args == null);
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Identity hash, so entries are found only through equals-based list searches such as
            // indexOf and remove.
            return super.hashCode();
        }
    }
}
