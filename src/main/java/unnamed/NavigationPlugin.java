/*
 * Exposes navigation calls to page scripts. close, goBack and replace check their JSON params,
 * post the real work to the web view and report success once it is queued; setSystemBack instead
 * turns custom back handling on or off. Closing prefers the web view's onCloseRequested hook and
 * otherwise finishes the nearest Activity, found by unwrapping the view's Context. When neither
 * exists the call fails with code 1, and missing or ill-typed params fail with code 2.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.obtaren.qwnote.webview.LiteWebViewNavigator;

import org.json.JSONObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nNavigationPlugin.kt\nKotlin\n*S Kotlin\n*F\n+ 1 NavigationPlugin.kt\ncom/obtaren/qwnote/webview/jsapi/plugin/NavigationPlugin\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,147:1\n1#2:148\n*E\n")
public final class NavigationPlugin extends JsApiPlugin {

    /**
     * Parameter name that replace reads for the destination URL.
     */
    @Deprecated
    @NotNull
    public static final String KEY_URL = "url";

    /**
     * Parameter name that setSystemBack reads; its value must be a JSON boolean.
     */
    @Deprecated
    @NotNull
    public static final String KEY_CONTROL = "control";

    /**
     * Same value as the literal code 1, which is sent when no close hook or host Activity is
     * available to act on.
     */
    @Deprecated
    public static final int ERROR_NO_TARGET = 1;

    /**
     * Same value as the literal code 2, which is sent when a required param is missing or has the
     * wrong type.
     */
    @Deprecated
    public static final int ERROR_INVALID_PARAMS = 2;

    @NotNull
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Runs the close action captured by close when the posted runnable executes.
     */
    public static void close$lambda$1(Function0 action) {
        runClose(action);
    }

    public static final void runClose(Function0 action) {
        action.invoke();
    }

    public static final void runGoBack(Function0 action) {
        action.invoke();
    }

    /**
     * Follows the ContextWrapper chain through getBaseContext until it reaches an Activity. It
     * returns null as soon as a context is neither an Activity nor a wrapper, as with an
     * application context; null input also yields null because instanceof fails.
     */
    private final Activity findActivity(Context context) {
        while (true) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
    }

    /**
     * The new page is opened before the current one is closed; with no close action only the open
     * happens.
     */
    public static final void replaceWithUrl(Activity activity, String url, Function0 onClose) {
        LiteWebViewNavigator.INSTANCE.open(activity, url);
        if (onClose != null) {
            onClose.invoke();
        }
    }

    @JsApiMethod
    public final void close(@NotNull JSONObject params, @NotNull ResultCallback9 responder) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(responder, "responder");
        // false keeps the normal exit animation when the fallback finishes the Activity.
        Function0<Unit> closeAction = createCloseAction(false);
        // Null means there is neither a close hook nor an Activity, so code 1 is sent and nothing
        // is posted.
        if (closeAction == null) {
            responder.onErrorCode(1, "no host page to close");
        } else {
            getWebView().post(() -> {
                close$lambda$1(closeAction);
            });
            responder.onSuccess(new JSONObject());
        }
    }

    @JsApiMethod
    public final void goBack(@NotNull JSONObject params, @NotNull ResultCallback9 responder) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(responder, "responder");
        // History is checked now, on the calling thread. With history the page goes back;
        // otherwise goBack behaves like close.
        boolean canGoBack = getWebView().platformWebView.canGoBack();
        Function0 goBackAction = new GoBackAction(getWebView());
        Function0<Unit> closeAction = createCloseAction(false);
        // Example: with no history, no close hook and no Activity, action is null and code 1 is
        // returned.
        Function0 action = canGoBack ? goBackAction : closeAction;
        if (action == null) {
            responder.onErrorCode(1, "no host page to close");
        } else {
            getWebView().post(() -> {
                goBack$lambda$3(action);
            });
            responder.onSuccess(new JSONObject());
        }
    }

    public static void goBack$lambda$3(Function0 action) {
        runGoBack(action);
    }

    @JsApiMethod
    public final void replace(@NotNull JSONObject params, @NotNull ResultCallback9 responder) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(responder, "responder");
        // A missing url gives a blank string, which the check below rejects with code 2.
        String url = params.optString(KEY_URL);
        Intrinsics.checkNotNullExpressionValue(url, "url");
        if (StringsKt.isBlank(url)) {
            responder.onErrorCode(2, "invalid params: url required");
            return;
        }
        // An Activity is required to open the new page, so replace fails with code 1 without one,
        // even when a close hook exists.
        Activity activity = findActivity(getWebView().getContext());
        if (activity == null) {
            responder.onErrorCode(1, "no host activity to replace");
        } else {
            // true finishes the current Activity without a transition, but a close hook, if set,
            // is used instead and ignores this flag.
            Function0<Unit> closeAction = createCloseAction(true);
            getWebView().post(() -> {
                replaceWithUrl(activity, url, closeAction);
            });
            responder.onSuccess(new JSONObject());
        }
    }

    @JsApiMethod
    public final void setSystemBack(@NotNull JSONObject params, @NotNull ResultCallback9 responder) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(responder, "responder");
        // opt returns the raw value, so a string such as "true" or a number is not a Boolean and
        // gets code 2.
        Object control = params.opt(KEY_CONTROL);
        if (!(control instanceof Boolean)) {
            responder.onErrorCode(2, "invalid params: control required");
        } else if (((Boolean) control).booleanValue()) {
            // No reply is sent here. ReplyAction answers through onResult with true as the second
            // argument, and ReleaseAction calls the responder's release; the web view decides when
            // each runs.
            getWebView().registerBackCallbacks(new ReplyAction(responder), new ReleaseAction(responder));
        } else {
            // Back handling returns to the default, and success is answered at once, unlike the
            // true branch.
            getWebView().resetBackPressHandler();
            responder.onSuccess(new JSONObject());
        }
    }

    /**
     * The web view's hook wins over finishing the Activity, so withoutTransition matters only in
     * the fallback.
     */
    public final Function0<Unit> createCloseAction(boolean withoutTransition) {
        Function0<Unit> onCloseRequested = getWebView().getOnCloseRequested();
        if (onCloseRequested != null) {
            return onCloseRequested;
        }
        Activity activity = findActivity(getWebView().getContext());
        if (activity == null) {
            return null;
        }
        return new FinishAction(withoutTransition, activity);
    }

    // Uses false for the argument when bit 0 of the mask is set.
    public static Function0 createCloseAction$default(NavigationPlugin plugin, boolean withoutTransition, int mask, Object marker) {
        return plugin.createCloseAction((mask & 1) != 0 ? false : withoutTransition);
    }
}
