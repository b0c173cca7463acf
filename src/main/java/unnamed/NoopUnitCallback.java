/*
 * Unit callback that discards both outcomes; success and error only have their arguments
 * null-checked. It fits where a callback is required but the result is not needed.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class NoopUnitCallback implements Callback5<Unit> {
    public NoopUnitCallback() {}

    @Override
    public void onSuccess(@NotNull Unit t) {
        Intrinsics.checkNotNullParameter(t, "t");
    }

    @Override
    public void onException(@NotNull String code, @NotNull String msg) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(msg, "msg");
    }

    public NoopUnitCallback(int i) {}
}
