/*
 * Continues a bind after the device list has been refreshed. On success, the refreshed records,
 * the session and the request's options go to DingerImpl.bindWithRefreshedDevices together with
 * the caller's callback, which then reports the outcome. On failure, the serial number, code and
 * message are logged, the session is unbound quietly, and the error reaches the caller.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class RefreshDevicesCallback implements Callback5 {
    public final DingerImpl dinger;
    public final DingerSessionImpl session;
    public final BindRequest request;
    public final Callback5<DingerSession> callback;
    public final String serialNumber;

    public RefreshDevicesCallback(DingerImpl dingerImpl, DingerSessionImpl dingerSessionImpl, BindRequest request, Callback5<DingerSession> callback, String str) {
        this.dinger = dingerImpl;
        this.session = dingerSessionImpl;
        this.request = request;
        this.callback = callback;
        this.serialNumber = str;
    }

    public void onSuccess(@NotNull List<DeviceRecord2> refreshDevices) {
        Intrinsics.checkNotNullParameter(refreshDevices, "refreshDevices");
        DingerImpl.bindWithRefreshedDevices(this.dinger, this.session, refreshDevices, this.request.options, this.callback);
    }

    @Override
    public void onException(@NotNull String code, @NotNull String msg) {
        StringBuilder builder = CheckedLogBuilder.create(code, "code", msg, "msg", "[bind] fail(refresh) sn=");
        StringAppendUtil.appendAll(builder, this.serialNumber, " code=", code, " msg=");
        TextBuilderUtils.appendAndLog(builder, msg, "DingerImpl");
        // Unbinding happens before the caller's onException, the same order used when the connect
        // step fails.
        DingerImpl.unbindSilently(this.dinger, this.session, this.serialNumber);
        this.callback.onException(code, msg);
    }

    // Raw-type entry point that forwards to the typed overload.
    @Override
    public void onSuccess(Object o) {
        onSuccess((List) o);
    }
}
