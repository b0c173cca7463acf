/*
 * Backs a dynamic proxy for a remote service interface, turning each interface call into a byte
 * request sent over a BinaryTransport. invoke requires a ResultCallback5 as the last argument. It
 * builds a request path from the declaring interface, override name and method, then serializes
 * the remaining arguments with a codec chosen by the "dt" header. The work is handed to the
 * callback's executor. ResponseCallback decodes the reply using the encoding recorded in
 * RequestParams2 and reports to the same callback, so results arrive only there.
 */
package unnamed;

import com.selrovel.idl.service.ResultError;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

public class RpcProxyHandler2 implements InvocationHandler {
    /**
     * These are the "dt" header values: "p" selects the proto codec and is the default when no
     * header is present, and "j" selects JSON.
     */
    public static final String PROTO_TYPE = "p";
    public static final String JSON_TYPE = "j";
    public static String ADAPTOR_SUFFIX = "Adaptor";
    public String serviceName;
    public String version;
    public String overrideName;
    public BinaryTransport transport;

    public RpcProxyHandler2(String serviceName, String overrideName, String version, BinaryTransport transport) {
        this.serviceName = serviceName;
        this.version = version;
        this.overrideName = overrideName;
        this.transport = transport;
    }

    public final void send(String url, byte[] content, RequestParams2 requestParams, ResponseCallback responseCallback) {
        this.transport.sendBytes(url, content, requestParams, responseCallback);
    }

    /**
     * This answers Object methods locally: an int return type gets 0, boolean gets false, String
     * gets "", and anything else gets null. So hashCode gives 0 and equals gives false.
     */
    public final Object defaultReturn(Method method) {
        if (method != null) {
            Class<?> rtType = method.getReturnType();
            if (rtType == int.class) {
                return 0;
            } else if (rtType == boolean.class) {
                return Boolean.FALSE;
            } else if (rtType == String.class) {
                return "";
            }
        }
        return null;
    }

    public final String buildMethodKey(Method method) {
        String serviceName = ServicePaths.toServiceName(method.getDeclaringClass().getSimpleName());
        StringBuilder pathBuilder = new StringBuilder(ServicePaths.PREFIX);
        // The serviceName field only toggles the Adaptor segment; its text never enters the path,
        // which uses the locally derived name instead.
        if (this.serviceName != null) {
            pathBuilder.append(ADAPTOR_SUFFIX).append(ServicePaths.SEPARATOR);
        }

        if (this.overrideName != null) {
            pathBuilder.append(this.overrideName);
        } else {
            pathBuilder.append(serviceName);
        }

        String opName = method.getName();
        MethodName annotation = method.getAnnotation(MethodName.class);
        if (annotation != null)
            opName = annotation.value();

        return PathUtils2.concat(pathBuilder, ServicePaths.SEPARATOR, opName);
    }

    public final ApiRequest.Builder encodeBody(ApiRequest.Builder reqBuilder, Object[] args) throws Exception {
        // With zero or one argument, the only argument is the callback, so no body is set.
        if (args == null || args.length <= 1) {
            return reqBuilder;
        }
        List<String> dataTypeHeader = reqBuilder.request.getHeader("dt");
        String dataType = dataTypeHeader == null || dataTypeHeader.isEmpty() ? PROTO_TYPE : dataTypeHeader.get(0);
        JsonCodec codec = MapperFactory.get(dataType);
        // the trailing callback argument is not part of the body
        Object bodyContent = new Object[args.length - 1];
        // Copies the first length-1 arguments. For example, (id, name, callback) becomes a
        // two-element array that is serialized as the body.
        System.arraycopy(args, 0, bodyContent, 0, ((Object[]) bodyContent).length);
        byte[] bytes = codec.serialize(bodyContent, false);
        reqBuilder.request.body = bytes;
        return reqBuilder;
    }

    @Override
    public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
        // Object methods such as toString never produce a request.
        if (method.getDeclaringClass() == Object.class) {
            return defaultReturn(method);
        }
        Class<?>[] paramTypes = method.getParameterTypes();
        // The callback must be the last declared parameter. A method with no parameters, or with
        // another type last, fails here before anything is scheduled.
        if (paramTypes.length == 0 ||
                !ResultCallback5.class.isAssignableFrom(paramTypes[paramTypes.length - 1])) {
            throw new IllegalArgumentException("RequestHandler should be the last parameter at: " + method.getName());
        }

        final ResultCallback5 callback = (ResultCallback5) args[paramTypes.length - 1];
        try {
            // All building and sending runs inside this Runnable, so any failure from path
            // building through send goes to callback.fail instead of the proxy caller.
            Runnable request = new Runnable() {
                @Override
                public void run() {
                    try {
                        ApiRequest.Builder reqBuilder = ApiRequest.forPath(buildMethodKey(method));
                        // Order matters. beforeEncode sees the builder without a body and
                        // afterEncode sees it with one. The session is re-read after beforeEncode,
                        // so an interceptor may replace it.
                        callback.setSession(reqBuilder);
                        callback.getInterceptor().beforeEncode(callback);
                        callback.setSession(encodeBody(callback.getSession(), args));
                        callback.getInterceptor().afterEncode(callback);

                        ApiRequest request = callback.getSession().build();
                        RequestParams2 reqParams = callback.getRequestParams();
                        // Params already set on the callback are used unchanged. Defaults for
                        // marking, encoding and timeout are derived from the request only when
                        // none exist.
                        if (reqParams == null) {
                            reqParams = new RequestParams2();
                            // unmarked is true unless the method carries RuntimeMethodMarker.
                            reqParams.unmarked = !method.isAnnotationPresent(RuntimeMethodMarker.class);
                            List<String> dataTypeHeader = request.getHeader("dt");
                            if (dataTypeHeader != null && dataTypeHeader.size() > 0) {
                                // Encoding 1 means JSON and 0 means proto. ResponseCallback reads
                                // the same field to pick its decoder. With no header, encoding
                                // keeps the RequestParams2 default.
                                if (RpcProxyHandler2.JSON_TYPE.equals(dataTypeHeader.get(0))) {
                                    reqParams.encoding = 1;
                                } else {
                                    reqParams.encoding = 0;
                                }
                            }

                            long timeout = request.timeout;
                            // Only a positive request timeout overrides the default; 0 or a
                            // negative value leaves it.
                            if (timeout > 0) {
                                reqParams.timeout = timeout;
                            }
                        }

                        if (AppConfigUtils.isDebugEnv()) {
                            request.header(HeaderKeys.CALLER_STACK).set(callback.getCallerStack());
                        }
                        ResponseCallback respCallback = new ResponseCallback(reqParams, callback);
                        send(request.url, request.body, reqParams, respCallback);
                    } catch (Throwable t) {
                        callback.fail(null, t);
                    }
                }
            };

            // In debug environments the stack is captured on the calling thread here, before
            // execute. It is attached as a request header later.
            if (AppConfigUtils.isDebugEnv()) {
                callback.setCallerStack(Thread.currentThread().getStackTrace());
            }
            // The callback's execute decides which thread runs the request.
            callback.execute(request);
        } catch (Throwable t) {
            callback.fail(null, t);
        }
        // The proxied call returns immediately with null; the outcome reaches the caller only
        // through the callback.
        return null;
    }

    public static class ResponseCallback implements ResultCallback7<byte[]> {
        public ResultCallback5<Object> handler;
        public RequestParams2 requestParams;

        public ResponseCallback(RequestParams2 requestParams, ResultCallback5<Object> handler) {
            this.handler = handler;
            this.requestParams = requestParams;
        }

        @Override
        public void onError(ResultError error) {
            this.handler.fail(error, null);
        }

        @Override
        public void onSuccess(Map<String, String> headers, byte[] bytes) {
            try {
                // A Void result type or a null body reports success with null and skips decoding.
                if (this.handler.getType() == Void.class || bytes == null) {
                    this.handler.onSuccess(null);
                } else {
                    String type = requestParams.encoding == 1 ?
                            RpcProxyHandler2.JSON_TYPE : RpcProxyHandler2.PROTO_TYPE;
                    JsonCodec codec = MapperFactory.get(type);
                    Object result = null;
                    // A decode failure is printed and swallowed, so onSuccess receives null
                    // instead of fail being called.
                    try {
                        result = codec.deserialize(bytes, this.handler.getType());
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }

                    this.handler.onSuccess(result);
                }

            } catch (Throwable t) {
                // Only failures from the codec lookup or from the handler's own onSuccess reach
                // fail here.
                this.handler.fail(null, t);
            }
        }
    }
}
