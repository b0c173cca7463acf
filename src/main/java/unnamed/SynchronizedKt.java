/*
 * Runs a Kotlin function while holding the given object's monitor and returns its result after the
 * lock is released. warmUp does nothing.
 */
package unnamed;


import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;

public final class SynchronizedKt {
    @kotlinx.coroutines.InternalCoroutinesApi
    public static void warmUp() {
    }

    @kotlinx.coroutines.InternalCoroutinesApi
    public static final <T> T runSynchronized(@NotNull Object obj, @NotNull Function0<? extends T> function0) {
        T t;
        synchronized (obj) {
            t = function0.invoke();
        }
        return t;
    }
}
