package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.internal.Intrinsics;

public final class OnceTarget {
    @NonNull2
    public final Visibility2 target;
    @NonNull2
    public final AtomicBoolean started = new AtomicBoolean(false);

    public OnceTarget(@NonNull2 Visibility2 target) {
        Intrinsics.checkNotNullParameter(target, "target");
        this.target = target;
    }

    /**
     * Only the first caller gets true; every later call returns false, even across threads.
     */
    public final boolean tryStart() {
        return started.compareAndSet(false, true);
    }

    @NonNull2
    public final Visibility2 getTarget() {
        return target;
    }
}
