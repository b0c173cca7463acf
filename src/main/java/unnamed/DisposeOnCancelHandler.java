package unnamed;

import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DisposeOnCancelHandler extends dw0 {
    @NotNull
    public final wb3 handle;

    public DisposeOnCancelHandler(@NotNull wb3 handle) {
        this.handle = handle;
    }

    /**
     * Casts the argument to Throwable and forwards it to q, which disposes the handle whatever the
     * cause.
     */
    @Override
    public Object e(Object o) {
        q((Throwable) o);

        return Unit.INSTANCE;
    }

    @Override
    public void q(@Nullable Throwable cause) {
        handle.dispose();
    }

    @NotNull
    @Override
    public String toString() {
        return "DisposeOnCancel[" + handle + "]";
    }
}
