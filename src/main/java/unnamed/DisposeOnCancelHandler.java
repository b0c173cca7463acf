/*
 * Cancellation handler that disposes the wrapped DisposableHandle whenever it is invoked, whatever
 * the cause.
 */
package unnamed;

import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DisposeOnCancelHandler implements kotlinx.coroutines.CancelHandler {
    @NotNull
    public final kotlinx.coroutines.DisposableHandle handle;

    public DisposeOnCancelHandler(@NotNull kotlinx.coroutines.DisposableHandle handle) {
        this.handle = handle;
    }

    /**
     * Untyped entry point: casts its argument to Throwable, so any other type throws
     * ClassCastException, and then returns Unit.
     */
    public Object invokeAny(Object o) {
        invoke((Throwable) o);

        return Unit.INSTANCE;
    }

    @Override
    public void invoke(@Nullable Throwable cause) {
        handle.dispose();
    }

    @NotNull
    @Override
    public String toString() {
        return "DisposeOnCancel[" + handle + "]";
    }
}
