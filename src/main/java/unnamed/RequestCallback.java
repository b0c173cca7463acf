/*
 * Wraps the caller's callback for one takeover request. Each success or failure is first logged
 * with the device id under the TakeOverService tag and then forwarded unchanged. requestTakeover
 * hands it to takeoverTimer.startAttempt, so each outcome reported for the attempt passes through
 * here.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class RequestCallback implements Callback5<Unit> {
    public final DeviceRecord2 device;
    public final Callback5<Unit> callback;

    public RequestCallback(DeviceRecord2 device, Callback5<Unit> callback) {
        this.device = device;
        this.callback = callback;
    }

    @Override
    public void onSuccess(@NotNull Unit t) {
        Intrinsics.checkNotNullParameter(t, "t");
        TextBuilderUtils.appendAndLog(new StringBuilder("[request] completed deviceId="), device.devId, "TakeOverService");
        callback.onSuccess(t);
    }

    @Override
    public void onException(@NotNull String code, @NotNull String msg) {
        StringBuilder builder = CheckedLogBuilder.create(code, "code", msg, "msg", "[request] failed deviceId=");
        StringAppendUtil.appendAll(builder, device.devId, " code=", code, " msg=");
        TextBuilderUtils.appendAndLog(builder, msg, "TakeOverService");
        // Forwarded after logging with the same code and msg, so the caller sees the original
        // error.
        callback.onException(code, msg);
    }
}
