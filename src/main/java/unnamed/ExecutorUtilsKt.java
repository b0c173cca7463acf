/*
 * Static helpers for executors and locks: a reflective call that turns on a
 * ScheduledThreadPoolExecutor's remove-on-cancel policy, a factory for identity-based sets, and a
 * run-under-lock helper. The Method is looked up once in the static initializer and shared by all
 * calls.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.locks.ReentrantLock;
import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ExecutorUtilsKt {
    @Nullable
    public static final Method removeOnCancelPolicyMethod;

    static {
        // Any Throwable from the lookup leaves the field null, and trySetRemoveOnCancelPolicy then
        // returns false.
        Method method = null;
        try {
            Class[] paramTypes = new Class[]{Boolean.TYPE};
            method = ScheduledThreadPoolExecutor.class.getMethod("setRemoveOnCancelPolicy", paramTypes);
        } catch (Throwable ignored) {
        }
        removeOnCancelPolicyMethod = method;
    }

    // Calling this triggers the class's static initialization.
    public static void ensureInitialized() {
    }

    /**
     * Members are compared with == rather than equals, so equal but distinct objects are both
     * kept.
     */
    @NotNull
    public static final <E> Set<E> newIdentitySet(int expectedMaxSize) {
        return Collections.newSetFromMap(new IdentityHashMap<E, Boolean>(expectedMaxSize));
    }

    public static final boolean trySetRemoveOnCancelPolicy(@NotNull Executor executor) {
        boolean result;
        try {
            ScheduledThreadPoolExecutor scheduledExecutor;
            if (executor instanceof ScheduledThreadPoolExecutor) {
                scheduledExecutor = (ScheduledThreadPoolExecutor) executor;
            } else {
                scheduledExecutor = null;
            }

            // Returns true only for a ScheduledThreadPoolExecutor when the method was found and
            // invoking it did not throw.
            if (scheduledExecutor == null) {
                return false;
            }

            Method method = removeOnCancelPolicyMethod;
            if (method != null) {
                method.invoke(scheduledExecutor, Boolean.TRUE);
                return true;
            }

            result = false;
        } catch (Throwable e) {
            result = false;
        }

        return result;
    }

    public static final <T> T withLock(@NotNull ReentrantLock lock, @NotNull Function0<? extends T> block) {
        // lock is taken outside try so a failed lock is never unlocked; finally releases it even
        // when the block throws.
        lock.lock();

        Object result;
        try {
            result = block.invoke();
        } finally {
            lock.unlock();
        }

        return (T) result;
    }
}
