package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * Passed to the takeover timer as the outcome of one request attempt. It logs, then forwards
 * success or failure unchanged to the requestTakeover caller.
 */
public final class RequestCallback implements Callback5<Unit> {
    public final DeviceInfo device;
    public final Callback5<Unit> callback;

    public RequestCallback(DeviceInfo device, Callback5<Unit> callback) {
        this.device = device;
        this.callback = callback;
    }

    @Override
    public void onSuccess(@NotNull Unit t) {
        Intrinsics.checkNotNullParameter(t, "t");
        LogAppender.appendAndLog(new StringBuilder("[request] completed deviceId="), device.devId, "TakeOverService");
        callback.onSuccess(t);
    }

    @Override
    public void onException(@NotNull String code, @NotNull String msg) {
        StringBuilder builder = CheckedBuilder.start(code, "code", msg, "msg", "[request] failed deviceId=");
        BuilderAppender.appendAll(builder, device.devId, " code=", code, " msg=");
        LogAppender.appendAndLog(builder, msg, "TakeOverService");
        callback.onException(code, msg);
    }
}
