/*
 * Pairs a CopyMode action with a one-shot flag. tryRun flips the flag atomically and returns true
 * to exactly one caller, even across threads, and false on every later call. It never runs the
 * action itself, and the flag is never reset.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * 一次性操作
 */
public final class OnceAction {

    @NotNull
    public final CopyMode action;

    @NotNull
    public final AtomicBoolean fired = new AtomicBoolean(false);

    public OnceAction(@NotNull CopyMode action) {
        Intrinsics.checkNotNullParameter(action, "action");
        this.action = action;
    }

    public final boolean tryRun() {
        return fired.compareAndSet(false, true);
    }

    @NotNull
    public final CopyMode getAction() {
        return this.action;
    }
}
