/*
 * Callback for Unit results that ignores both success and exceptions and only checks that its
 * arguments are not null.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class NoOpApiCallback implements Callback5<Unit> {
    public NoOpApiCallback() {
    }

    /**
     * The int argument is ignored; this constructor behaves like the no-argument one.
     */
    public NoOpApiCallback(int i) {
    }

    @Override
    public void onSuccess(@NotNull Unit t) {
        Intrinsics.checkNotNullParameter(t, "t");
    }

    @Override
    public void onException(@NotNull String code, @NotNull String msg) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(msg, "msg");
    }
}
