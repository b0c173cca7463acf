/*
 * Lets a Unit callback receive a device-record list result. Whatever list arrives is dropped and
 * Unit is passed on, while the error code and message are forwarded unchanged to the wrapped
 * callback.
 */
package unnamed;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ListToUnitCallback implements Callback5 {
    public final Callback5<Unit> callback;

    public ListToUnitCallback(Callback5<Unit> callback5) {
        this.callback = callback5;
    }

    /**
     * Any list, including an empty one, counts as success.
     */
    public void onSuccess(@NotNull List<DeviceRecord2> t) {
        Intrinsics.checkNotNullParameter(t, "t");
        this.callback.onSuccess(Unit.INSTANCE);
    }

    @Override
    public void onException(@NotNull String code, @NotNull String msg) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(msg, "msg");
        this.callback.onException(code, msg);
    }

    // Raw-type entry point that forwards to the typed overload.
    @Override
    public void onSuccess(Object o) {
        onSuccess((List) o);
    }
}
