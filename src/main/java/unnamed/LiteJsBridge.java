/*
 * Receives JSON API calls from a web page, checks the page's host against an allow list, routes
 * each call to a handler and writes the reply back into the page by evaluating script.
 * dispatchJsApi parses the message and wraps its callback id in a ResultCallback9 adapter.
 * routeApi then tries this instance's handlers, then the NuvaRegistry, then the monitor plugin
 * host, and reports error code 3 if none accepts. The constructor registers the built-in runtime,
 * resource and channel APIs, and start, stop and release2 drive the monitor host and channel
 * manager lifecycles.
 */
package unnamed;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import com.obtaren.qwnote.webview.LiteWebView;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nLiteJsBridge.kt\nKotlin\n*S Kotlin\n*F\n+ 1 LiteJsBridge.kt\ncom/obtaren/qwnote/webview/jsapi/LiteJsBridge\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,277:1\n1#2:278\n*E\n")
public final class LiteJsBridge {
    /**
     * Error codes sent to the page: 3 when no handler exists, 2 for a missing or unsupported exec
     * action, 4 when the calling host is not allowed. The send sites below use the literal
     * numbers, not these constants.
     */
    public static final int CODE_NO_HANDLER = 3;
    public static final int CODE_NO_HANDLER_OR_BAD_REQUEST = 2;
    public static final int CODE_UNSUPPORTED = 4;

    @NotNull
    public static final String NUVA_EXEC_ACTION = "nuva:exec";
    @NotNull
    public static final String TAG = "LiteJsBridge";

    @NotNull
    public final LiteWebView webView;

    @NotNull
    public final ChannelManager channelBridge;

    /**
     * Per-instance API handlers keyed by the full dotted API name. The map is concurrent, so
     * registration and lookup may happen on different threads. Entries here take precedence over
     * NuvaRegistry handlers with the same name.
     */
    @NotNull
    public final ConcurrentHashMap<String, JsApiHandler> handlers = new ConcurrentHashMap<>();

    @NotNull
    public final LitePluginHost monitorBridge;

    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Shared handler that answers every call with an empty JSON object, used for the monitor and
     * perf-report APIs.
     */
    @NotNull
    public static final JsApiHandler NOOP_HANDLER = new JsApiHandler() {
        @Override
        public void handle(@NotNull JSONObject params, @NotNull ResultCallback9 cb) {
            Intrinsics.checkNotNullParameter(params, "<anonymous parameter 0>");
            Intrinsics.checkNotNullParameter(cb, "responder");
            cb.onSuccess(new JSONObject());
        }
    };

    public LiteJsBridge(@NotNull LiteWebView webView) {
        Intrinsics.checkNotNullParameter(webView, "webView");
        this.webView = webView;
        this.channelBridge = new ChannelManager(webView);
        this.monitorBridge = new LitePluginHost(this.webView);
        Logger7.c(TAG, "init bridge webView=" + System.identityHashCode(this.webView));
        // Reports the dotted API names currently known across all three routing sources, grouped
        // by their first segment.
        registerHandler("runtime.getModules", (params, cb) -> {
            cb.onSuccess(buildModules());
        });
        registerHandler("runtime.info", LiteJsBridge::respondActive);
        JsApiHandler noopHandler = NOOP_HANDLER;
        registerHandler("runtime.monitor.timing", noopHandler);
        registerHandler("runtime.monitor.memory", noopHandler);
        registerHandler("runtime.monitor.entries", noopHandler);

        registerHandler("biz.resource.getInfo", LiteJsBridge::respondDisabled);
        registerHandler("biz.resource.reportPerf", noopHandler);
        // The three channel APIs pass their params straight to the ChannelManager and return its
        // result object as the success payload.
        registerHandler("internal.channel.subscribe", (params, cb) -> {
            cb.onSuccess(this.channelBridge.subscribe(params));
        });
        registerHandler("internal.channel.unsubscribe", (params, cb) -> {
            cb.onSuccess(this.channelBridge.unsubscribe(params));
        });
        registerHandler("internal.channel.publish", (params, cb) -> {
            cb.onSuccess(this.channelBridge.publishEvent(params));
        });
        // Generic exec entry: execAction picks the real target API from the params' _action field.
        registerHandler("runtime.h5nuvabridge.exec", (p, r) -> {
            execAction(p, r);
        });
        // The monitor host is installed once here; start, stop and release2 later drive it.
        this.monitorBridge.install();
    }

    /**
     * Always answers {"status":"disable","detail":{"reason":"proxyOff"}}, whatever the request.
     * sneakyThrow rethrows the checked JSONException declared by put without wrapping it.
     */
    public static final void respondDisabled(JSONObject jSONObject, ResultCallback9 r) {
        try {
            Intrinsics.checkNotNullParameter(jSONObject, "<anonymous parameter 0>");
            Intrinsics.checkNotNullParameter(r, "r");
            JSONObject jSONPut = new JSONObject().put("status", "disable").put("detail", new JSONObject().put("reason", "proxyOff"));
            Intrinsics.checkNotNullExpressionValue(jSONPut, "JSONObject()\n           \u2026ut(\"reason\", \"proxyOff\"))");
            r.onSuccess(jSONPut);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Always answers {"status":"active"}, whatever the request.
     */
    public static final void respondActive(JSONObject jSONObject, ResultCallback9 r) {
        try {
            Intrinsics.checkNotNullParameter(jSONObject, "<anonymous parameter 0>");
            Intrinsics.checkNotNullParameter(r, "r");
            JSONObject jSONPut = new JSONObject().put("status", "active");
            Intrinsics.checkNotNullExpressionValue(jSONPut, "JSONObject().put(\"status\", \"active\")");
            r.onSuccess(jSONPut);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @NotNull
    public final ChannelManager getChannelBridge$core_release() {
        return this.channelBridge;
    }

    /**
     * Registering an API name that already exists replaces its handler.
     */
    public final void registerHandler(@NotNull String api, @NotNull JsApiHandler handler) {
        Intrinsics.checkNotNullParameter(api, "api");
        Intrinsics.checkNotNullParameter(handler, "handler");
        this.handlers.put(api, handler);
    }

    /**
     * Returns false when the message is not a usable bridge call: unparseable JSON, no args
     * object, or an empty api. Returns true once the call is consumed, including when it is
     * rejected because of its host. A null message becomes "{}", which has no args and so yields
     * false.
     */
    public final boolean dispatchJsApi(@Nullable String url, @Nullable String messageJson) {
        Object objCreateFailure;
        Object objPutOpt;
        try {
            Result3.Companion companion = Result3.Companion;
            if (messageJson == null) {
                messageJson = "{}";
            }
            objCreateFailure = new JSONObject(messageJson);
        } catch (Throwable e) {
            Result3.Companion companion2 = Result3.Companion;
            objCreateFailure = ResultKt.createFailure(e);
        }
        // A parse failure leaves a failure marker in objCreateFailure, which this turns into null.
        JSONObject jSONObject = (JSONObject) (Result3.isFailure(objCreateFailure) ? null : objCreateFailure);
        if (jSONObject == null) {
            return false;
        }
        JSONObject jSONOptJSONObject = jSONObject.optJSONObject("args");
        if (jSONOptJSONObject == null) {
            return false;
        }
        String strOptString = jSONOptJSONObject.optString("api");
        if (strOptString == null || strOptString.length() == 0) {
            return false;
        }
        // May be empty; sendCallback drops replies for an empty callback id.
        String strOptString2 = jSONOptJSONObject.optString("callbackId");
        // The host check runs before jsonArgs is parsed or any handler is looked up, so a blocked
        // page only ever gets the code 4 error.
        if (!JsBridgeUtils.isAllowedHost(url, JsApiAllowList.ALLOWED_HOSTS)) {
            StringBuilder sbA = StringBuilders.of("block jsapi=", strOptString, " sourceHost=");
            String host = JsBridgeUtils.parseHost(url);
            sbA.append(host != null ? host : "");
            Logger7.d(TAG, sbA.toString());
            Intrinsics.checkNotNullExpressionValue(strOptString2, "callbackId");
            sendErrorResult(strOptString2, 4, "jsapi is not allowed for current domain");
            return true;
        }
        try {
            Result3.Companion companion4 = Result3.Companion;
            // A missing jsonArgs defaults to "{}", giving an empty parameter object.
            objPutOpt = new JSONObject(jSONOptJSONObject.optString("jsonArgs", "{}"));
        } catch (Throwable th2) {
            Result3.Companion companion5 = Result3.Companion;
            objPutOpt = ResultKt.createFailure(th2);
        }
        // Malformed jsonArgs fall back to an empty parameter object
        JSONObject jSONObject3 = (JSONObject) (Result3.exceptionOrNull(objPutOpt) != null ? new JSONObject() : objPutOpt);
        Logger7.c(TAG, "dispatch jsapi=" + strOptString + " callbackId=" + strOptString2 + " params=" + jSONObject3);
        // Adapter that binds every reply to this call's callbackId. onSuccess and onValue send a
        // result with keepAlive false, and onResult passes the handler's keepAlive through. The
        // two error methods send a code and message, and release sends an empty object.
        ResultCallback9 webResultCallback9 = new ResultCallback9() {
            @Override
            public void onSuccess(@NotNull JSONObject result) {
                Intrinsics.checkNotNullParameter(result, "result");
                LiteJsBridge liteJsBridge = LiteJsBridge.this;
                String callbackId = strOptString2;
                Intrinsics.checkNotNullExpressionValue(callbackId, "callbackId");
                liteJsBridge.sendResult(callbackId, result, false);
            }

            @Override
            public void onValue(@Nullable Object value) {
                LiteJsBridge liteJsBridge = LiteJsBridge.this;
                String callbackId = strOptString2;
                Intrinsics.checkNotNullExpressionValue(callbackId, "callbackId");
                liteJsBridge.sendResult(callbackId, value, false);
            }

            @Override
            public void onResult(@NotNull JSONObject result, boolean keepAlive) {
                Intrinsics.checkNotNullParameter(result, "result");
                LiteJsBridge liteJsBridge = LiteJsBridge.this;
                String callbackId = strOptString2;
                Intrinsics.checkNotNullExpressionValue(callbackId, "callbackId");
                liteJsBridge.sendResult(callbackId, result, keepAlive);
            }

            @Override
            public void onError(@NotNull String code, @NotNull String message) {
                Intrinsics.checkNotNullParameter(code, "code");
                Intrinsics.checkNotNullParameter(message, "message");
                LiteJsBridge liteJsBridge = LiteJsBridge.this;
                String callbackId = strOptString2;
                Intrinsics.checkNotNullExpressionValue(callbackId, "callbackId");
                liteJsBridge.sendErrorResultWithMessage(callbackId, code, message);
            }

            @Override
            public void onErrorCode(int code, @NotNull String message) {
                Intrinsics.checkNotNullParameter(message, "message");
                LiteJsBridge liteJsBridge = LiteJsBridge.this;
                String callbackId = strOptString2;
                Intrinsics.checkNotNullExpressionValue(callbackId, "callbackId");
                liteJsBridge.sendErrorResult(callbackId, code, message);
            }

            @Override
            public void release() {
                LiteJsBridge liteJsBridge = LiteJsBridge.this;
                String callbackId = strOptString2;
                Intrinsics.checkNotNullExpressionValue(callbackId, "callbackId");
                liteJsBridge.sendEmptyResult(callbackId);
            }
        };
        Intrinsics.checkNotNullExpressionValue(strOptString, "api");
        routeApi(strOptString, jSONObject3, webResultCallback9);
        return true;
    }

    public final void sendCallback(String callbackId, JSONObject response) {
        if (callbackId.length() == 0) return;

        // Delivers a reply by running window.nuva.__js_port__(0, id, response) in the page. The &&
        // guard skips the call when window.nuva is not defined. JSONObject.quote turns the id into
        // an escaped string literal, so an id a"b is written as "a\"b".
        this.webView.evaluateScript("window.nuva&&window.nuva.__js_port__(0," + JSONObject.quote(callbackId) + "," + response + ")", null);
    }

    /**
     * Clears channel subscriptions and destroys the monitor host; registered handlers stay in the
     * map.
     */
    public final void release2() {
        this.channelBridge.clearAll();
        this.monitorBridge.destroy();
    }

    public final void start() {
        this.monitorBridge.start();
    }

    public final void stop() {
        this.monitorBridge.stop();
    }

    /**
     * Lookup order is this bridge's handlers, then the NuvaRegistry under the same name, then the
     * monitor host's own dispatch. Only when all three decline does the callback get error 3.
     */
    public final void routeApi(String api, JSONObject param, ResultCallback9 cb) {
        JsApiHandler apiHandler;
        JsApiHandler apiHandler2 = this.handlers.get(api);
        if (apiHandler2 == null) {
            NuvaRegistry.Companion companion = NuvaRegistry.Companion;
            apiHandler = companion.getHandler(api);
        } else {
            apiHandler = apiHandler2;
        }
        if (apiHandler != null) {
            apiHandler.handle(param, cb);
            return;
        }
        if (this.monitorBridge.dispatch(api, param, cb)) return;

        Logger7.c(TAG, "route missing api=" + api);
        cb.onErrorCode(3, "no handler: " + api);
    }

    @Nullable
    public final JsApiHandler unregisterHandler(@NotNull String api) {
        Intrinsics.checkNotNullParameter(api, "api");
        return this.handlers.remove(api);
    }

    /**
     * Groups every known API name by the text before its first dot. For example,
     * runtime.monitor.timing adds monitor.timing to the array under runtime. Names with no dot, or
     * starting with a dot, are left out.
     */
    public final JSONObject buildModules() {
        try {
            JSONObject jSONObjectPut = new JSONObject();
            Set<String> setKeySet = this.handlers.keySet();
            Intrinsics.checkNotNullExpressionValue(setKeySet, "handlers.keys");
            // Combines local handler names, NuvaRegistry API names and the monitor host's method
            // names, in that order.
            Iterator it = CollectionsKt.plus(CollectionsKt.plus(setKeySet, NuvaRegistry.Companion.getApiNames()), this.monitorBridge.getMethodNames()).iterator();
            while (it.hasNext()) {
                String api = (String) it.next();
                Intrinsics.checkNotNullExpressionValue(api, "api");
                int iIndexOf$default = StringsKt.indexOf(api, '.', 0, false);
                if (iIndexOf$default > 0) {
                    String strSubstring = api.substring(0, iIndexOf$default);
                    Intrinsics.checkNotNullExpressionValue(strSubstring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    String strSubstring2 = api.substring(iIndexOf$default + 1);
                    Intrinsics.checkNotNullExpressionValue(strSubstring2, "this as java.lang.String).substring(startIndex)");
                    JSONArray jSONArray = jSONObjectPut.optJSONArray(strSubstring);
                    if (jSONArray == null) {
                        jSONArray = new JSONArray();
                        jSONObjectPut.put(strSubstring, jSONArray);
                    }
                    jSONArray.put(strSubstring2);
                }
            }
            Logger7.c(TAG, "buildModules modules=" + jSONObjectPut);
            return jSONObjectPut;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final void sendErrorResult(String callbackId, int code, String message) {
        sendCallback(callbackId, JsBridgeUtils.errorResponse(code, message));
    }

    public final void sendErrorResultWithMessage(String callbackId, String code, String message) {
        sendCallback(callbackId, JsBridgeUtils.errorWithCode(code, message));
    }

    public final void sendEmptyResult(String callbackId) {
        sendCallback(callbackId, new JSONObject());
    }

    public final void sendResult(String callbackId, Object result, boolean keepAlive) {
        sendCallback(callbackId, JsBridgeUtils.successResponse(result, keepAlive));
    }

    /**
     * Rejects an empty _action with code 2 and maps the rest to a target API name through
     * NuvaRegistry.resolveAction. Unknown actions are rejected with code 2. Otherwise the whole
     * params object, _action included, is routed to that target.
     */
    public final void execAction(JSONObject params, ResultCallback9 r) {
        String action = params.optString("_action");
        String checkedAction = action;
        Intrinsics.checkNotNullExpressionValue(checkedAction, "action");
        if (checkedAction.length() == 0) {
            r.onErrorCode(2, "req action null");
            return;
        }
        String strResolveAction = NuvaRegistry.Companion.resolveAction(action);
        if (strResolveAction == null) {
            Logger7.c(TAG, "exec unsupported action=" + action);
            r.onErrorCode(2, "unsupported action:" + action);
            return;
        }
        Logger7.c(TAG, "exec action=" + action + " target=" + strResolveAction);
        routeApi(strResolveAction, params, r);
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
