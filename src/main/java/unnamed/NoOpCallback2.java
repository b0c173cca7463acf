/*
 * Action callback that ignores both success and errors, apart from a null check on the error.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class NoOpCallback2 implements ActionCallback3 {
    public NoOpCallback2() {
    }

    /**
     * The int argument is ignored; this constructor behaves like the no-argument one.
     */
    public NoOpCallback2(int i) {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(@NotNull ServiceError error) {
        Intrinsics.checkNotNullParameter(error, "error");
    }
}
