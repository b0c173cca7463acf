/*
 * Pairs a target with a one-shot start flag. tryStart returns true for exactly one caller, even
 * across threads, because compareAndSet only flips the flag from false to true.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class OnceTarget {
    @NotNull
    public final Visibility2 target;
    @NotNull
    public final AtomicBoolean started = new AtomicBoolean(false);

    public OnceTarget(@NotNull Visibility2 target) {
        Intrinsics.checkNotNullParameter(target, "target");
        this.target = target;
    }

    public final boolean tryStart() {
        return started.compareAndSet(false, true);
    }

    @NotNull
    public final Visibility2 getTarget() {
        return target;
    }
}
