/*
 * Adapts the JSON reply to the cancel command for the optional Unit callback passed to
 * BleTransfer.cancel. Success forwards Unit.INSTANCE; failure is logged under BleTransfer.TAG and
 * then forwarded with the same code and message. With a null callback, success does nothing and
 * failure is only logged.
 */
package unnamed;

import org.json.JSONObject;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class CancelCallback implements Callback5<JSONObject> {
    public final Callback5<Unit> callback;

    public CancelCallback(Callback5<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(@NotNull JSONObject t) {
        Intrinsics.checkNotNullParameter(t, "t");
        Callback5<Unit> callback5 = this.callback;
        if (callback5 == null) {
            return;
        }
        callback5.onSuccess(Unit.INSTANCE);
    }

    @Override
    public void onException(@NotNull String code, @NotNull String msg) {
        DingerLogger.logError(BleTransfer.TAG, CheckedLogBuilder.create(code, "code", msg, "msg", "[cancel] failed code=").append(code).append(" msg=").append(msg).toString());
        Callback5<Unit> callback5 = this.callback;
        if (callback5 == null) {
            return;
        }
        callback5.onException(code, msg);
    }
}
