/*
 * Abstract Runnable that carries a delay in milliseconds and a Releasable2; getPriority reports
 * that object's size. The no-argument constructor uses zero delay and ReleasableDefaults.EMPTY.
 */
package unnamed;

import kotlin.jvm.JvmField;
import org.jetbrains.annotations.NotNull;

@ApiVersionMarker
public abstract class ScheduledTask implements Runnable {
    public final int getPriority() {
        return this.executor.getSize();
    }

    @JvmField
    public long delayMillis;

    @JvmField
    @NotNull
    public Releasable2 executor;

    public ScheduledTask() {
        this(0L, ReleasableDefaults.EMPTY);
    }

    public ScheduledTask(long v, @NotNull Releasable2 releasable2) {
        this.delayMillis = v;
        this.executor = releasable2;
    }
}
