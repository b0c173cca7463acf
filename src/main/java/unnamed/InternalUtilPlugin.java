/*
 * Serves two JS bridge calls in the "internal.util" module. getUtdid answers with the device id
 * from AppConfig wrapped as {"utdid": id}. graySwitchLemon rejects a missing or empty "key"
 * parameter and otherwise returns the switches that GraySwitchBuilder builds. Both methods
 * null-check their arguments with Kotlin Intrinsics and reply through ResultCallback9.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class InternalUtilPlugin extends JsApiPlugin {

    @NotNull
    public static final String MODULE_NAME = "internal.util";

    @NotNull
    public static final String KEY_GRAY_KEY = "key";
    /**
     * Error code sent through onErrorCode when the request has no usable "key".
     */
    public static final int ERROR_INVALID_PARAM = 2;

    @NotNull
    public static final String DEFAULT_KEY = "default";

    @NotNull
    public static final Companion Companion = new Companion(null);

    @JsApiMethod
    public final void getUtdid(@NotNull final JSONObject params, @NotNull ResultCallback9 responder)
        throws JSONException {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(responder, "responder");

        final String utdid = AppConfig.INSTANCE
            .getDeviceId(getHostContext().getApplicationContext());
        JSONObject result = new JSONObject().put("utdid", utdid);
        responder.onSuccess(result);
    }

    /**
     * 按请求参数返回灰度开关，key 为空时回调参数错误
     *
     * @param params 请求参数
     * @param responder 结果回调
     */
    @JsApiMethod
    public final void graySwitchLemon(@NotNull final JSONObject params, @NotNull ResultCallback9 responder) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(responder, "responder");

        // optString gives "" for an absent key, so a missing key and an empty key both take the
        // error branch.
        final String key = params.optString(KEY_GRAY_KEY);
        if (android.text.TextUtils.isEmpty(key)) {
            responder.onErrorCode(ERROR_INVALID_PARAM, "req key is null or empty");
            return;
        }

        // The builder receives the whole params object, not just the key.
        final JSONObject graySwitches = GraySwitchBuilder.build(params);
        responder.onValue(graySwitches);
    }

    /**
     * The constructor that takes a DefaultConstructorMarker ignores it and behaves like the
     * no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }

}
