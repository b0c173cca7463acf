/*
 * Handles the result of a takeover request for one device. Success does nothing. Failure logs the
 * code and message with the device id, then shows a toast naming the device nickname on the main
 * thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;

public final class TakeoverCallback implements Callback5<Unit> {

    public final String deviceId;

    public final Context context;

    public final String deviceNickname;

    public TakeoverCallback(String deviceId, Context context, String deviceNickname) {
        this.deviceId = deviceId;
        this.context = context;
        this.deviceNickname = deviceNickname;
    }

    @Override
    public void onSuccess(@NonNull Unit data) {
        Intrinsics.checkNotNullParameter(data, "t");
    }

    /**
     * The toast goes through a main-looper Handler so that it is shown on the UI thread whichever
     * thread reports the failure. The log line is written first, on the calling thread.
     */
    @Override
    public void onException(@NonNull String code, @NonNull String msg) {
        StringBuilder stringBuilder = LogMessageBuilder.build(code, "code", msg, "msg", "[requestConnectionTakeOver] failed deviceId=");
        StringAppendUtil.appendAll(stringBuilder, this.deviceId, " code=", code, " msg=");
        Logger2.error(DingerTakeOverDialogs.LOG_MODULE,  DingerTakeOverDialogs.LOG_TAG, stringBuilder.append(msg).toString());
        new Handler(Looper.getMainLooper()).post(() -> TakeoverCallback.showToast(this.context, this.deviceNickname));
    }

    public static void runShowToast(Context context, String deviceNickname) {
        showToast(context, deviceNickname);
    }

    /**
     * The toast is shown with the application context; the passed context only formats the text
     * with the nickname.
     */
    public static final void showToast(Context context, String deviceNickname) {
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(deviceNickname, "$deviceNickname");
        Context appContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(appContext, "context.applicationContext");
        String toastText = context.getString(AppResources5.Ids2.dinger_take_over_request_failed, deviceNickname);
        Intrinsics.checkNotNullExpressionValue(toastText, "context.getString(\n     \u2026                        )");
        ToastUtils.showTextWithDefaults(appContext, toastText, 0, null, 0, 24, null);
    }
}
