/*
 * Exposes an Alipay payment call to web pages through the JS bridge. pay checks that orderInfo is
 * not blank and finds the hosting Activity behind the web view's context, answering with error
 * code 2 or 1 when either check fails. Otherwise it queues runPayment on the plugin's own
 * single-thread executor, which calls PayTask.payV2, copies the returned map into a JSONObject and
 * hands it to the responder. onDestroy shuts that executor down, so pay calls made after it cannot
 * run.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.annotation.NonNull;

public final class AlipayPlugin extends JsApiPlugin {
    @Deprecated
    @NonNull
    public static final String KEY_ORDER_INFO = "orderInfo";
    @Deprecated
    @NonNull
    public static final String KEY_SHOW_PAYLOADING = "isShowPayLoading";
    @Deprecated
    public static final int CODE_NO_ACTIVITY = 1;
    @Deprecated
    public static final int CODE_INVALID_PARAMS = 2;
    @NonNull
    public static final Companion COMPANION = new Companion(null);
    @NonNull
    public final ExecutorService executor;

    public AlipayPlugin() {
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
        Intrinsics.checkNotNullExpressionValue(newSingleThreadExecutor, "newSingleThreadExecutor()");
        this.executor = newSingleThreadExecutor;
    }

    /**
     * Unwraps the base-context chain until it meets an Activity. A ContextThemeWrapper around an
     * Activity yields that Activity on the second pass. If the chain ends at a context that is not
     * a ContextWrapper, the result is null.
     */
    private final Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Runs on the executor thread, and payV2 blocks until the payment flow returns. Each key and
     * value of the result map becomes a string property of the JSON sent to onSuccess. Any
     * Throwable from these calls is rethrown unchanged, so the responder gets no reply for that
     * call.
     */
    public static final void runPayment(Activity activity, final String str, boolean z, ResultCallback9 responder) {
        try {
            Intrinsics.checkNotNullParameter(responder, "$responder");
            Map<String, String> result = new PayTask(activity).payV2(str, z);
            JSONObject jSONObject = new JSONObject();
            Intrinsics.checkNotNullExpressionValue(result, "result");
            for (Map.Entry<String, String> entry : result.entrySet()) {
                jSONObject.put(entry.getKey(), entry.getValue());
            }
            responder.onSuccess(jSONObject);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onDestroy() {
        this.executor.shutdown();
    }

    @JsApiMethod
    public final void pay(@NonNull JSONObject params, @NonNull ResultCallback9 responder) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(responder, "responder");
        // optString returns an empty string when the key is absent, so a missing orderInfo counts
        // as blank and gets code 2.
        final String orderInfo = params.optString(KEY_ORDER_INFO);
        Intrinsics.checkNotNullExpressionValue(orderInfo, "orderInfo");
        if (StringUtils6.isBlank(orderInfo)) {
            responder.onErrorCode(2, "invalid params: orderInfo required");
            return;
        }
        final Activity findActivity = findActivity(getWebView().getContext());
        if (findActivity == null) {
            responder.onErrorCode(1, "no host activity for alipay");
            return;
        }
        // When the flag is absent it defaults to true.
        final boolean optBoolean = params.optBoolean(KEY_SHOW_PAYLOADING, true);
        // The captured locals are final so the anonymous Runnable can use them after pay has
        // returned.
        this.executor.execute(new Runnable() {
            @Override
            public final void run() {
                AlipayPlugin.runPayment(findActivity, orderInfo, optBoolean, responder);
            }
        });
    }

    // Rethrows a checked exception (e.g. from JSONObject.put) without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public Companion() {
        }
    }
}
