package unnamed;

import java.util.concurrent.CancellationException;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChannelCoroutine<E> extends xy0<E> implements zb<E> {
    public ChannelCoroutine(@NotNull s22 parentContext, @NotNull vy0<E> channel, boolean active) {
        super(parentContext, channel, false, active);
        Y0(parentContext.c(gq5.I2));
    }

    /**
     * Always returns true after handing the exception to a32.b together with this.c.
     */
    @Override
    public boolean W0(@NotNull Throwable exception) {
        a32.b(this.c, exception);
        return true;
    }

    /**
     * A CancellationException cause passes through unchanged, any other non-null cause is wrapped
     * with the class name, and null stays null.
     */
    @Override
    public void r1(@Nullable Throwable cause) {
        l8a channel = this.d;
        CancellationException cancel;
        if (cause == null) {
            cancel = null;
        } else if (cause instanceof CancellationException) {
            cancel = (CancellationException) cause;
        } else {
            cancel = jw3.a(getClass().getSimpleName().concat(" was cancelled"), cause);
        }
        channel.e(cancel);
    }
}
