package unnamed;

import androidx.annotation.Nullable;
import kotlin.internal.InlineOnly;
import kotlinx.coroutines.AbstractTimeSource;
import java.util.concurrent.locks.LockSupport;

/**
 * Routes time, parking and thread events through an optional hook, falling back to the system
 * calls when none is set.
 */
public final class ThreadHookRegistry {

    @Nullable
    public static AbstractTimeSource hook;

    @Nullable
    public static final AbstractTimeSource getHook() {
        return hook;
    }

    public static final void setHook(@Nullable AbstractTimeSource newHook) {
        hook = newHook;
    }

    @InlineOnly
    public static final long currentTimeMillis() {
        // Reads the hook once into a local so a concurrent setHook cannot swap it to null between
        // the check and the call.
        AbstractTimeSource current = hook;
        return current != null ? current.currentTimeMillis() : System.currentTimeMillis();
    }

    @InlineOnly
    public static final long nanoTime() {
        AbstractTimeSource current = hook;
        return current != null ? current.nanoTime() : System.nanoTime();
    }

    @InlineOnly
    public static final void parkNanos(Object blocker, long nanos) {
        AbstractTimeSource current = hook;
        if (current != null) {
            current.parkNanos(blocker, nanos);
        } else {
            LockSupport.parkNanos(blocker, nanos);
        }
    }

    @InlineOnly
    public static final void unparkThread(Thread thread) {
        AbstractTimeSource current = hook;
        if (current != null) {
            current.unpark(thread);
        } else {
            LockSupport.unpark(thread);
        }
    }

    @InlineOnly
    public static final void onYield() {
        // With no hook set, this and the other lifecycle callbacks do nothing.
        AbstractTimeSource current = hook;
        if (current != null) {
            current.trackTask();
        }
    }

    @InlineOnly
    public static final void onThreadStart() {
        AbstractTimeSource current = hook;
        if (current != null) {
            current.registerTimeLoopThread();
        }
    }

    @InlineOnly
    public static final void onThreadEnd() {
        AbstractTimeSource current = hook;
        if (current != null) {
            current.unregisterTimeLoopThread();
        }
    }

    @InlineOnly
    public static final void onIdle() {
        AbstractTimeSource current = hook;
        if (current != null) {
            current.unTrackTask();
        }
    }

    @InlineOnly
    public static final Runnable wrapRunnable(Runnable runnable) {
        AbstractTimeSource current = hook;
        if (current != null) {
            Runnable wrapped = current.wrapTask(runnable);
            // A hook returning null leaves the original runnable in use.
            if (wrapped != null) {
                return wrapped;
            }
        }
        return runnable;
    }
}
