/*
 * Acts as the coroutine-context key for a ThreadLocalElement and identifies it by the wrapped
 * ThreadLocal. equals and hashCode delegate to that ThreadLocal, so two keys built over the same
 * ThreadLocal look up the same element.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.internal.ThreadLocalElement;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@ApiVersionMarker
public final class ThreadLocalKey implements CoroutineContext.Key<ThreadLocalElement<?>> {
    @NotNull
    public final ThreadLocal<?> threadLocal;

    public ThreadLocalKey(@NotNull ThreadLocal<?> threadLocal2) {
        this.threadLocal = threadLocal2;
    }

    public final ThreadLocal<?> getThreadLocal() {
        return this.threadLocal;
    }

    @NotNull
    public final ThreadLocalKey withThreadLocal(@NotNull ThreadLocal<?> threadLocal2) {
        return new ThreadLocalKey(threadLocal2);
    }

    /**
     * Copy helper in Kotlin data-class style. If bit 0 of the mask is set, the key's own
     * ThreadLocal replaces the passed one; the last argument is ignored. getClass() throws
     * NullPointerException at once for a null key.
     */
    public static ThreadLocalKey copyWithDefaults(ThreadLocalKey threadLocalKey, ThreadLocal threadLocal, int i, Object obj) {
        if ((i & 1) != 0) {
            threadLocal = threadLocalKey.threadLocal;
        }
        threadLocalKey.getClass();
        return new ThreadLocalKey(threadLocal);
    }

    @Override
    @NotNull
    public String toString() {
        return "ThreadLocalKey(threadLocal=" + this.threadLocal + ")";
    }

    @Override
    public int hashCode() {
        return this.threadLocal.hashCode();
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThreadLocalKey)) {
            return false;
        }
        ThreadLocalKey threadLocalKey = (ThreadLocalKey) obj;
        if (!Intrinsics.areEqual(this.threadLocal, threadLocalKey.threadLocal)) {
            return false;
        }
        return true;
    }
}
