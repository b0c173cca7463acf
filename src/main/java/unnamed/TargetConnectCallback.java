/*
 * Receives the result of connectForTakeover during requestTakeover. On success it completes the
 * takeover for the device id reported by the new session. On failure it logs with the requested
 * device id and fails the stored attempt only if that attempt is still current, so a late error
 * cannot end a newer request.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class TargetConnectCallback implements Callback5<DingerSession> {
    public final TakeOverService service;
    public final DeviceRecord2 device;
    public final ConnectionTakeoverTimer.TakeoverAttempt attempt;

    public TargetConnectCallback(TakeOverService service, DeviceRecord2 device,
            ConnectionTakeoverTimer.TakeoverAttempt attempt) {
        this.service = service;
        this.device = device;
        this.attempt = attempt;
    }

    @Override
    public void onSuccess(@NotNull DingerSession t) {
        Intrinsics.checkNotNullParameter(t, "t");
        AppLog.logError("TakeOverService", "[request] target connected deviceId=" + t.getDeviceId());
        // Completes by the id the connected session reports, not by device.devId, matching how
        // onDeviceConnected completes attempts.
        TakeOverService.access$getTakeoverTimer$p(service).completeForDevice(t.getDeviceId());
    }

    @Override
    public void onException(@NotNull String code, @NotNull String msg) {
        StringBuilder builder = CheckedLogBuilder.create(code, "code", msg, "msg", "[request] target connect failed deviceId=");
        StringAppendUtil.appendAll(builder, device.devId, " code=", code, " msg=");
        TextBuilderUtils.appendAndLog(builder, msg, "TakeOverService");
        // Any takeover attempt other than this one is left untouched.
        TakeOverService.access$getTakeoverTimer$p(service).failAttemptIfCurrent(attempt, code, msg);
    }
}
