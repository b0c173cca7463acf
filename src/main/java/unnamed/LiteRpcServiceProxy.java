/*
 * Makes one dynamic proxy per service interface and sends its calls as LiteRPC requests through a
 * LiteRpcServiceAdapter built on the channel provider. getService caches the proxy, and create
 * binds the resolved service name into its invocation handler. invoke splits off a trailing
 * ResultCallback5, encodes the other arguments with ModelCodec and sends them to pathOf(service,
 * method). The reply bytes are later decoded into the callback's type argument. The call itself
 * returns at once with a default value, so results reach callers only through the callback.
 */
package unnamed;

import com.selrovel.idl.service.ResultError;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function0;

/**
 * Implements an RPC service interface over the LiteRPC channel. A call void m(Request, callback)
 * becomes a request to /r/Adaptor/&lt;Service&gt;/&lt;m&gt; whose body is the JSON of the arguments
 * before the callback (ModelCodec); the answer is decoded to the callback's type argument.
 */
public final class LiteRpcServiceProxy {
    public static final String PATH_PREFIX = "/r/Adaptor/";

    public final Function0<? extends Client> channelProvider;
    public final LiteRpcServiceAdapter transport;
    /**
     * One proxy per interface class, filled lazily by getService.
     */
    public final ConcurrentHashMap<Class<?>, Object> services = new ConcurrentHashMap<>();

    public LiteRpcServiceProxy(Function0<? extends Client> channelProvider) {
        this.channelProvider = channelProvider;
        this.transport = new LiteRpcServiceAdapter(channelProvider);
    }

    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> serviceClass) {
        Object service = services.get(serviceClass);
        if (service == null) {
            service = create(serviceClass);
            // Two threads may both create a proxy; putIfAbsent keeps the first one stored and the
            // other thread adopts it, so every caller gets the same instance.
            Object existing = services.putIfAbsent(serviceClass, service);
            if (existing != null) {
                service = existing;
            }
        }
        return (T) service;
    }

    public Object create(Class<?> serviceClass) {
        String serviceName = LiteRpcServiceProxyKt.resolveServiceName(serviceClass);
        InvocationHandler handler = (proxy, method, args) -> invoke(serviceName, proxy, method, args);
        return Proxy.newProxyInstance(serviceClass.getClassLoader(), new Class<?>[]{serviceClass}, handler);
    }

    public static String pathOf(String serviceName, String methodName) {
        return PATH_PREFIX + serviceName + "/" + methodName;
    }

    public Object invoke(String serviceName, Object proxy, Method method, Object[] args) {
        // Object methods are answered locally without a request: equals is identity, hashCode is
        // the identity hash, and toString, the only other Object method a proxy forwards, gives
        // for example "LiteRpcService(Foo)".
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    return "LiteRpcService(" + serviceName + ")";
            }
        }
        // Example: for void login(LoginReq r, ResultCallback5<User> cb) the callback is split off,
        // User becomes the decode type and only [r] is encoded; without a trailing ResultCallback5
        // all arguments are sent and replies decode as Object.
        Object[] arguments = args == null ? new Object[0] : args;
        int last = arguments.length - 1;
        ResultCallback5<Object> callback = null;
        Type resultType = Object.class;
        if (last >= 0 && arguments[last] instanceof ResultCallback5) {
            callback = (ResultCallback5<Object>) arguments[last];
            resultType = ModelCodec.typeArgument(method.getGenericParameterTypes()[last], 0);
            arguments = Arrays.copyOf(arguments, last);
        }
        String path = pathOf(serviceName, method.getName());
        byte[] body = ModelCodec.encodeArgs(arguments);
        ResultCallback5<Object> target = callback;
        Type type = resultType;
        RequestParams2 params = new RequestParams2();
        RpcRequest.Builder options = RpcRequest.builderOf(callback);
        // A timeout is set only when RpcRequest.builderOf gives options for the callback with a
        // positive timeoutMs; otherwise params keep their default.
        if (options != null && options.options.timeoutMs > 0) {
            params.timeout = options.options.timeoutMs;
        }
        transport.sendBytes(path, body, params, new ResultCallback7<byte[]>() {
            @Override
            public void onSuccess(Map<String, String> reserved, byte[] data) {
                // With no callback the reply is dropped.
                if (target == null) {
                    return;
                }
                Object result;
                try {
                    result = ModelCodec.decode(new String(data, StandardCharsets.UTF_8), type);
                } catch (RuntimeException e) {
                    // A reply that fails to decode is logged with its path and reported to the
                    // callback as ERROR_UNKNOWN with the exception's text.
                    LiteRpcLogger.error("LiteRpcServiceProxy", "[decode] " + path + " " + e);
                    target.onError(new ResultError(String.valueOf(LiteWebSocketLwpChannel.ERROR_UNKNOWN), e.toString()), e);
                    return;
                }
                target.onSuccess(result);
            }

            @Override
            public void onError(ResultError error) {
                if (target != null) {
                    target.onError(error, null);
                }
            }
        });
        return defaultValue(method.getReturnType());
    }

    /**
     * Returns what the proxy method returns: null for object and void types, a boxed zero or false
     * for primitives, since a proxy that returns null for a primitive return type throws
     * NullPointerException.
     */
    public static Object defaultValue(Class<?> type) {
        if (!type.isPrimitive() || type == void.class) {
            return null;
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == char.class) {
            return (char) 0;
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == double.class) {
            return 0d;
        }
        if (type == byte.class) {
            return (byte) 0;
        }
        if (type == short.class) {
            return (short) 0;
        }
        // Only int reaches here.
        return 0;
    }
}
