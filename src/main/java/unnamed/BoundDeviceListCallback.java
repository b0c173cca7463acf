/*
 * Callback for a bound-device list query. It ignores the returned list, and on failure it writes
 * an error log under the DingerImpl tag with the code and message.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class BoundDeviceListCallback implements Callback5 {
    public BoundDeviceListCallback() {}

    /**
     * The list is only null-checked and nothing is kept from it.
     */
    public void onSuccess(@NotNull List<DeviceRecord2> t) {
        Intrinsics.checkNotNullParameter(t, "t");
    }

    @Override
    public void onException(@NotNull String code, @NotNull String msg) {
        DingerLogger.logError("DingerImpl",
                CheckedLogBuilder.create(code, "code", msg, "msg", "[init] queryBoundDeviceList failed code=").append(code).append(" msg=")
                .append(msg).toString());
    }

    // Raw-type entry point that forwards to the typed overload.
    @Override
    public void onSuccess(Object o) {
        onSuccess((List) o);
    }

    public BoundDeviceListCallback(int i) {}
}
