/*
 * Adapts a Unit callback to accept a device-record list result. A successful list is discarded and
 * the wrapped callback gets Unit, while errors pass through unchanged.
 */
package unnamed;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class CompletionCallback implements Callback5 {
    public final Callback5<Unit> callback;

    public CompletionCallback(Callback5<Unit> callback5) {
        this.callback = callback5;
    }

    /**
     * The list content is never inspected, so an empty list still counts as success.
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
