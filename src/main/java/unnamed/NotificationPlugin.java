/*
 * Gives web pages three calls, alert, confirm and toast, through the JsApiMethod methods. Each
 * reads its options from the JSON params on the calling thread and fills in defaults. It then
 * posts a Runnable to the WebView, so the dialog or toast is built on the WebView's thread and the
 * call returns at once. Dialogs are not cancelable, so a button click is what answers the
 * responder: alert returns the original params, confirm returns a buttonIndex, and toast releases
 * the responder without a result. The static helpers receive the plugin and the captured values as
 * arguments.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nNotificationPlugin.kt\nKotlin\n*S Kotlin\n*F\n+ 1 NotificationPlugin.kt\ncom/obtaren/qwnote/webview/jsapi/plugin/NotificationPlugin\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,66:1\n1#2:67\n*E\n")
public final class NotificationPlugin extends JsApiPlugin {
    public static final void showAlert(NotificationPlugin plugin, String title, String message, String buttonName, final ResultCallback9 responder, final JSONObject params) {
        Intrinsics.checkNotNullParameter(plugin, "this$0");
        Intrinsics.checkNotNullParameter(responder, "$responder");
        Intrinsics.checkNotNullParameter(params, "$params");
        // With setCancelable(false) the back key and outside touches do not close the dialog, so
        // the reply comes from the button.
        new AlertDialog.Builder(plugin.getWebView().getContext()).setTitle(title).setMessage(message).setCancelable(false).setPositiveButton(buttonName, new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public final void onClick(DialogInterface dialogInterface, int i) {
                NotificationPlugin.onAlertButtonClick(responder, params, dialogInterface, i);
            }
        }).show();
    }

    public static final void onAlertButtonClick(ResultCallback9 responder, JSONObject params, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(responder, "$responder");
        Intrinsics.checkNotNullParameter(params, "$params");
        // The page receives its own request object back as the result.
        responder.onSuccess(params);
    }

    @JsApiMethod
    public final void alert(@NotNull final JSONObject params, @NotNull final ResultCallback9 responder) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(responder, "responder");
        // optString gives an empty string for missing keys, so {"title":"Hi"} leaves message and
        // button empty and the button falls back to the platform OK text.
        final String title = params.optString("title");
        final String message = params.optString("message");
        final String button = params.optString("buttonName");
        String label = button;
        if (label.length() == 0) {
            label = getWebView().getContext().getString(android.R.string.ok);
        }
        final String buttonName = label;
        // Posting defers the dialog to the WebView's thread; alert returns before the dialog
        // appears.
        getWebView().post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                NotificationPlugin.showAlert(NotificationPlugin.this, title, message, buttonName, responder, params);
            }
        });
    }

    public static final void showConfirm(NotificationPlugin plugin, String title, String message, JSONArray labels, final ResultCallback9 responder, String ok) {
        Intrinsics.checkNotNullParameter(plugin, "this$0");
        Intrinsics.checkNotNullParameter(labels, "$labels");
        Intrinsics.checkNotNullParameter(responder, "$responder");
        Intrinsics.checkNotNullParameter(ok, "$ok");
        AlertDialog.Builder builder = new AlertDialog.Builder(plugin.getWebView().getContext()).setTitle(title).setMessage(message).setCancelable(false);
        // With two or more labels, index 0 becomes the negative button and index 1 the positive
        // one; ["No","Yes","Maybe"] shows No answering buttonIndex 0 and Yes answering 1, and
        // Maybe is ignored.
        if (labels.length() >= 2) {
            builder.setNegativeButton(labels.optString(0), new DialogInterface.OnClickListener() {
                @Override // android.content.DialogInterface.OnClickListener
                public final void onClick(DialogInterface dialogInterface, int i) {
                    NotificationPlugin.onConfirmNegativeClick(responder, dialogInterface, i);
                }
            });
            builder.setPositiveButton(labels.optString(1), new DialogInterface.OnClickListener() {
                @Override // android.content.DialogInterface.OnClickListener
                public final void onClick(DialogInterface dialogInterface, int i) {
                    NotificationPlugin.onConfirmPositiveClick(responder, dialogInterface, i);
                }
            });
        } else {
            // With zero or one label a single positive button is shown; an empty or missing first
            // label keeps the OK text, while ["Go"] shows Go, answering buttonIndex 0.
            String label = labels.optString(0);
            if (label.length() != 0) {
                ok = label;
            }
            builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                @Override // android.content.DialogInterface.OnClickListener
                public final void onClick(DialogInterface dialogInterface, int i) {
                    NotificationPlugin.onConfirmSingleClick(responder, dialogInterface, i);
                }
            });
        }
        builder.show();
    }

    public static final void onConfirmNegativeClick(ResultCallback9 responder, DialogInterface dialog, int which) {
        try {
            Intrinsics.checkNotNullParameter(responder, "$responder");
            JSONObject result = new JSONObject().put("buttonIndex", 0);
            Intrinsics.checkNotNullExpressionValue(result, "JSONObject().put(\"buttonIndex\", 0)");
            responder.onSuccess(result);
        } catch (Throwable thrown) {
            // put declares JSONException, which onClick cannot declare; rethrow lets it propagate
            // unchanged.
            throw rethrow(thrown);
        }
    }

    public static final void onConfirmPositiveClick(ResultCallback9 responder, DialogInterface dialog, int which) {
        try {
            Intrinsics.checkNotNullParameter(responder, "$responder");
            JSONObject result = new JSONObject().put("buttonIndex", 1);
            Intrinsics.checkNotNullExpressionValue(result, "JSONObject().put(\"buttonIndex\", 1)");
            responder.onSuccess(result);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The single button reports 0 like the negative button, so the index alone does not tell the
     * two cases apart.
     */
    public static final void onConfirmSingleClick(ResultCallback9 responder, DialogInterface dialog, int which) {
        try {
            Intrinsics.checkNotNullParameter(responder, "$responder");
            JSONObject result = new JSONObject().put("buttonIndex", 0);
            Intrinsics.checkNotNullExpressionValue(result, "JSONObject().put(\"buttonIndex\", 0)");
            responder.onSuccess(result);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @JsApiMethod
    public final void confirm(@NotNull JSONObject params, @NotNull final ResultCallback9 responder) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(responder, "responder");
        final String title = params.optString("title");
        final String message = params.optString("message");
        JSONArray array = params.optJSONArray("buttonLabels");
        // optJSONArray returns null when the key is missing or not an array, and the empty array
        // used instead leads to the single-button path.
        final JSONArray labels = array == null ? new JSONArray() : array;
        // The OK text is looked up here, but it is used only when fewer than two labels are given.
        String string = getWebView().getContext().getString(android.R.string.ok);
        Intrinsics.checkNotNullExpressionValue(string, "webView.context.getString(android.R.string.ok)");
        final String ok = string;
        getWebView().post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                NotificationPlugin.showConfirm(NotificationPlugin.this, title, message, labels, responder, ok);
            }
        });
    }

    public static final void showToast(NotificationPlugin plugin, String text, int duration, ResultCallback9 responder) {
        Intrinsics.checkNotNullParameter(plugin, "this$0");
        Intrinsics.checkNotNullParameter(responder, "$responder");
        Context context = plugin.getWebView().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "webView.context");
        Intrinsics.checkNotNullExpressionValue(text, "text");
        ToastUtils.showTextWithDefaults(context, text, duration, null, 0, 24, null);
        // The responder is released instead of being given a success result.
        responder.release();
    }

    @JsApiMethod
    public final void toast(@NotNull JSONObject params, @NotNull final ResultCallback9 responder) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(responder, "responder");
        final String text = params.optString("text");
        // A missing duration counts as 2; values of 2 or more map to 1 and anything lower maps to
        // 0, so 3 gives 1 and 1 gives 0.
        final int duration = params.optInt("duration", 2) >= 2 ? 1 : 0;
        getWebView().post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                NotificationPlugin.showToast(NotificationPlugin.this, text, duration, responder);
            }
        });
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the throwable leaves as it is, checked or not. The
        // method never returns, and its return type lets callers write throw rethrow(...) so the
        // compiler sees the path end.
        throw (T) thrown;
    }
}
