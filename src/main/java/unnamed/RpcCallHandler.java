/*
 * Base for typed RPC callbacks that also holds per-call state: the request builder, parameters,
 * arguments, a trimmed stack trace, named attachments and interceptor lists. The response type T
 * is read once from the subclass's generic superclass. Success and error are forwarded to one
 * static RpcListener shared by all handlers, and cancel reports a CANCEL error through the same
 * path before passing the built request to LwpManager2.sendLater.
 */
package unnamed;

import com.selrovel.idl.service.ResultError;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * RPC回调抽象类
 */
public abstract class RpcCallHandler<T> implements ResultCallback5<T>, SessionStore {
    public static final String CANCEL_CODE = "CANCEL";
    
    /**
     * Number of leading frames setStackTrace drops.
     */
    public static final int STACK_SKIP_COUNT = 4;
    /**
     * Upper bound on the raw-trace index copied, so at most 46 frames are kept.
     */
    public static final int MAX_STACK_DEPTH = 50;
    
    public ApiRequest.Builder callContext = null;
    public RequestParams2 requestParams = null;
    public ZipRequest serviceConfig = null;
    public Object[] arguments = null;
    public StackTraceElement[] stackTrace;
    
    // 通过反射获取泛型类型
    public final Type responseType;
    /**
     * Every interceptor registration and removal goes through this manager, each kind with its own
     * ListenerManager call.
     */
    public final ListenerManager interceptors = new ListenerManager();
    /**
     * Backs get, put and putAttachment; a later put with the same key replaces the earlier value.
     */
    public final Map<String, Object> attachments = new HashMap<>();
    
    // 全局RPC监听器
    public static RpcListener callbackListener;
    
    public RpcCallHandler() {
        // The handler must be created as a direct subclass that supplies the type argument, e.g.
        // new RpcCallHandler<User>() {}; otherwise the cast fails at construction.
        ParameterizedType genericType = (ParameterizedType) getClass().getGenericSuperclass();
        this.responseType = genericType.getActualTypeArguments()[0];
    }
    
    public static void setListener(RpcListener listener) {
        // The field is static, so the last listener set replaces any earlier one for every
        // handler.
        callbackListener = listener;
    }
    
    // ResultCallback5 接口实现
    
    @Override
    public ApiRequest.Builder getCallContext() {
        return callContext;
    }
    
    @Override
    public Object get(String key) {
        return attachments.get(key);
    }
    
    @Override
    public void addLastInterceptor(EventListener interceptor) {
        interceptors.addEventListener(interceptor);
    }
    
    @Override
    public void putAttachment(String key, Object value) {
        attachments.put(key, value);
    }
    
    @Override
    public ApiRequest.Builder getSession() {
        // The SessionStore accessors delegate to the call-context ones, so both views share the
        // callContext field.
        return getCallContext();
    }

    @Override
    public void put(String key, Object value) {
        putAttachment(key, value);
    }

    @Override
    public void setSession(ApiRequest.Builder builder) {
        setCallContext(builder);
    }

    @Override
    public void detachInterceptor(EventListener interceptor) {
        interceptors.removeEventListener(interceptor);
    }
    
    @Override
    public void onSuccess(T response) {
        // Nothing happens with the response unless a global listener is set.
        if (callbackListener != null) {
            callbackListener.onSuccess5(getCallContext(), arguments, response);
        }
    }
    
    @Override
    public void setCallContext(ApiRequest.Builder context) {
        callContext = context;
    }
    
    public void removeInterceptor(EventListener interceptor) {
        interceptors.addScanListener(interceptor);
    }
    
    @Override
    public void addAfterInterceptor(EventListener interceptor) {
        interceptors.addAfterListener(interceptor);
    }
    
    @Override
    public boolean shouldHandle(String method) {
        // Accepts every method name.
        return true;
    }
    
    @Override
    public void runSafely(Runnable action) {
        // A null action is ignored; otherwise it runs on the calling thread, and any exception it
        // throws propagates.
        if (action == null) return;
        action.run();
    }
    
    @Override
    public void setStackTrace(StackTraceElement[] trace) {
        // A trace of 4 or fewer frames leaves the previous stackTrace unchanged. For example, 60
        // frames copy indices 4 to 49, giving 46, and 10 frames copy 4 to 9, giving 6.
        if (trace != null && trace.length > STACK_SKIP_COUNT) {
            int maxLen = Math.min(trace.length, MAX_STACK_DEPTH);
            stackTrace = Arrays.copyOfRange(trace, STACK_SKIP_COUNT, maxLen);
        }
    }
    
    @Override
    public void setArguments(Object service, Method method, Object[] params, String methodName) {
        // Stores the raw parameter array that onSuccess and onError pass to the listener.
        arguments = params;
    }
    
    @Override
    public void addFirstInterceptor(EventListener interceptor) {
        interceptors.addFirstListener(interceptor);
    }
    
    @Override
    public void setRequestParams(RequestParams2 params) {
        requestParams = params;
    }
    
    @Override
    public ListenerManager getInterceptors() {
        return interceptors;
    }
    
    @Override
    public void onError(ResultError error, Throwable throwable) {
        if (callbackListener != null) {
            callbackListener.onError(getCallContext(), arguments, error, throwable);
        }
    }
    
    @Override
    public Type getType() {
        return responseType;
    }
    
    @Override
    public StackTraceElement[] getStackTrace() {
        return stackTrace;
    }
    
    @Override
    public RequestParams2 getRequestParams() {
        return requestParams;
    }
    
    public void insertInterceptor(EventListener interceptor) {
        interceptors.addConnectListener(interceptor);
    }
    
    public void setServiceConfig(ZipRequest config) {
        serviceConfig = config;
    }
    
    public ZipRequest getServiceConfig() {
        return serviceConfig;
    }
    
    /**
     * 取消RPC调用
     */
    public void cancel() {
        ApiRequest.Builder context = getCallContext();
        if (context != null) {
            // Cancellation acts only when a context exists and builds a non-null request.
            ApiRequest request = context.build();
            if (request != null) {
                // The error is reported before the builder is marked and the request handed off,
                // so listeners see CANCEL first.
                onError(new ResultError(CANCEL_CODE, "RPC cancel"), null);
                // Marks the builder with rpc-msg set to cancel before the request built from it
                // goes to sendLater.
                context.putAttachment("rpc-msg", "cancel");
                LwpManager2.sendLater(request, null);
            }
        }
    }
    
    /**
     * RPC回调监听器接口
     */
    public interface RpcListener {
        void onSuccess5(ApiRequest.Builder context, Object[] args, Object response);
        void onError(ApiRequest.Builder context, Object[] args, ResultError error, Throwable throwable);
    }
}
