package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.internal.Intrinsics;

/**
 * 一次性操作
 */
public final class OnceAction {

    @NonNull2
    public final CopyMode action;

    @NonNull2
    public final AtomicBoolean fired = new AtomicBoolean(false);

    public OnceAction(@NonNull2 CopyMode action) {
        Intrinsics.checkNotNullParameter(action, "action");
        this.action = action;
    }

    /**
     * Returns true for exactly one caller, even across threads. Every later call returns false,
     * and the action is not run here.
     */
    public final boolean tryRun() {
        return fired.compareAndSet(false, true);
    }

    @NonNull2
    public final CopyMode getAction() {
        return this.action;
    }
}
