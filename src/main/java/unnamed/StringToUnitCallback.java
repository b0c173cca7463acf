/*
 * Lets a Unit callback receive a string result. Whatever string arrives is dropped and Unit is
 * passed on, while the error code and message are forwarded unchanged.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class StringToUnitCallback implements Callback5<String> {
    public final Callback5<Unit> callback;

    public StringToUnitCallback(Callback5<Unit> callback5) {
        this.callback = callback5;
    }

    @Override
    public void onSuccess(@NotNull String t) {
        // An empty string also counts as success.
        Intrinsics.checkNotNullParameter(t, "t");
        this.callback.onSuccess(Unit.INSTANCE);
    }

    @Override
    public void onException(@NotNull String code, @NotNull String msg) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(msg, "msg");
        this.callback.onException(code, msg);
    }
}
