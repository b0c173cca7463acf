/*
 * Turns the device status reply into a go or no-go for a sync. The idle action runs only when the
 * audio state is exactly "idle", and every other outcome goes to the error action.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.NotNull;

public final class IdleCheckCallback implements Callback5<DeviceStatus> {
    private final Function0<Unit> onIdle;
    private final Function2<? super String, ? super String, Unit> onError;

    public IdleCheckCallback(Function0<Unit> onIdle,
                             Function2<? super String, ? super String, Unit> onError) {
        this.onIdle = onIdle;
        this.onError = onError;
    }

    @Override
    public void onSuccess(@NotNull DeviceStatus t) {
        // Any other audio state, null included, is rejected with ERR_RECORDING_CODE, and the state
        // and fid are logged.
        if (DingerDeviceFileService.STATE_IDLE.equals(t.audio.state)) {
            this.onIdle.invoke();
            return;
        }
        DingerLogger.logError("DingerDeviceFileService",
                "[runWhenDeviceIdle] rejected audioStatus=" + t.audio.state + " fid=" + t.audio.fid);
        this.onError.invoke(DingerDeviceFileService.ERR_RECORDING_CODE,
                DingerDeviceFileService.MSG_RECORDING);
    }

    @Override
    public void onException(@NotNull String code, @NotNull String msg) {
        this.onError.invoke(code, msg);
    }
}
