package unnamed;

import com.selrovel.idl.service.ResultError;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

/**
 * Result callback of an RPC service method: the decoded result, or the error.
 * The long link's service proxy (RpcProxyHandler) also keeps the call's state on it; a plain
 * callback keeps none (the defaults), RpcCallHandler keeps it all and is its interceptors'
 * session store.
 */
public interface ResultCallback5<T> {
    void onSuccess(T result);

    void onError(ResultError error, Throwable throwable);

    default void notifyError(ResultError error, Throwable throwable) {
        onError(error, throwable);
    }

    default ApiRequest.Builder getCallContext() {
        return null;
    }

    default void setCallContext(ApiRequest.Builder context) {
    }

    default void putAttachment(String key, Object value) {
    }

    default Object get(String key) {
        return null;
    }

    default boolean shouldHandle(String method) {
        return true;
    }

    default void setArguments(Object service, Method method, Object[] params, String methodName) {
    }

    default ListenerManager getInterceptors() {
        return new ListenerManager();
    }

    default void addFirstInterceptor(EventListener interceptor) {
        getInterceptors().addFirstListener(interceptor);
    }

    default void addLastInterceptor(EventListener interceptor) {
        getInterceptors().addEventListener(interceptor);
    }

    default void addAfterInterceptor(EventListener interceptor) {
        getInterceptors().addAfterListener(interceptor);
    }

    default void detachInterceptor(EventListener interceptor) {
        getInterceptors().removeEventListener(interceptor);
    }

    default void setRequestParams(RequestParams2 params) {
    }

    default RequestParams2 getRequestParams() {
        return null;
    }

    default void setStackTrace(StackTraceElement[] trace) {
    }

    default StackTraceElement[] getStackTrace() {
        return null;
    }

    default void runSafely(Runnable action) {
        if (action != null) {
            action.run();
        }
    }

    default Type getType() {
        return Object.class;
    }
}
