package unnamed;

import androidx.annotation.Nullable;
import java.util.concurrent.locks.LockSupport;

/**
 * Routes time, parking and thread events through an optional hook, falling back to the system
 * calls when none is set.
 */
public final class ThreadHookRegistry {

    @Nullable
    public static ThreadHook hook;

    @Nullable
    public static final ThreadHook getHook() {
        return hook;
    }

    public static final void setHook(@Nullable ThreadHook newHook) {
        hook = newHook;
    }

    @InlineCall
    public static final long currentTimeMillis() {
        // Reads the hook once into a local so a concurrent setHook cannot swap it to null between
        // the check and the call.
        ThreadHook current = hook;
        return current != null ? current.currentTimeMillis() : System.currentTimeMillis();
    }

    @InlineCall
    public static final long nanoTime() {
        ThreadHook current = hook;
        return current != null ? current.nanoTime() : System.nanoTime();
    }

    @InlineCall
    public static final void parkNanos(Object blocker, long nanos) {
        ThreadHook current = hook;
        if (current != null) {
            current.parkNanos(blocker, nanos);
        } else {
            LockSupport.parkNanos(blocker, nanos);
        }
    }

    @InlineCall
    public static final void unparkThread(Thread thread) {
        ThreadHook current = hook;
        if (current != null) {
            current.unpark(thread);
        } else {
            LockSupport.unpark(thread);
        }
    }

    @InlineCall
    public static final void onYield() {
        // With no hook set, this and the other lifecycle callbacks do nothing.
        ThreadHook current = hook;
        if (current != null) {
            current.onYield();
        }
    }

    @InlineCall
    public static final void onThreadStart() {
        ThreadHook current = hook;
        if (current != null) {
            current.onThreadStart();
        }
    }

    @InlineCall
    public static final void onThreadEnd() {
        ThreadHook current = hook;
        if (current != null) {
            current.onThreadEnd();
        }
    }

    @InlineCall
    public static final void onIdle() {
        ThreadHook current = hook;
        if (current != null) {
            current.onIdle();
        }
    }

    @InlineCall
    public static final Runnable wrapRunnable(Runnable runnable) {
        ThreadHook current = hook;
        if (current != null) {
            Runnable wrapped = current.wrapRunnable(runnable);
            // A hook returning null leaves the original runnable in use.
            if (wrapped != null) {
                return wrapped;
            }
        }
        return runnable;
    }
}
