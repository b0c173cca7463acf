/*
 * Helpers that link a ThreadLocal to coroutine contexts. checkPresent and ensurePresent look in
 * the calling coroutine's context for the element keyed by that ThreadLocal, and asContextElement
 * builds such an element. Neither lookup suspends; each answers straight from
 * continuation.getContext().
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nThreadContextElement.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ThreadContextElement.kt\nkotlinx/coroutines/ThreadContextElementKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,288:1\n266#1:289\n1#2:290\n*S KotlinDebug\n*F\n+ 1 ThreadContextElement.kt\nkotlinx/coroutines/ThreadContextElementKt\n*L\n287#1:289\n*E\n")
public final class ThreadLocalContexts {

    @Nullable
    public static final Object checkPresent(@NotNull ThreadLocal<?> threadLocal, @NotNull kotlin.coroutines.Continuation<? super Boolean> continuation) {
        // The Boolean comes back boxed through the Object return type. It is true when the context
        // holds an element for this ThreadLocal.
        return continuation.getContext().get(new kotlinx.coroutines.internal.ThreadLocalKey(threadLocal)) != null;
    }

    // Placeholder body for the inlined form.
    public static final Object checkPresent$$forInline(ThreadLocal<?> threadLocal, kotlin.coroutines.Continuation<? super Boolean> continuation) {
        throw null;
    }

    @Nullable
    public static final Object ensurePresent(@NotNull ThreadLocal<?> threadLocal, @NotNull kotlin.coroutines.Continuation<? super Unit> continuation) {
        // Returns Unit when present. Otherwise it throws IllegalStateException naming both the
        // ThreadLocal and the context.
        if (continuation.getContext().get(new kotlinx.coroutines.internal.ThreadLocalKey(threadLocal)) != null) {
            return Unit.INSTANCE;
        }
        throw new IllegalStateException(("ThreadLocal " + threadLocal + " is missing from context " + continuation.getContext()).toString());
    }

    // Placeholder body for the inlined form.
    public static final Object ensurePresent$$forInline(ThreadLocal<?> threadLocal, kotlin.coroutines.Continuation<? super Unit> continuation) {
        throw null;
    }

    @NotNull
    public static final <T> kotlinx.coroutines.ThreadContextElement<T> asContextElement(@NotNull ThreadLocal<T> threadLocal, T value) {
        // While a coroutine carrying this element runs on a thread, the ThreadLocal holds value on
        // that thread. The thread's previous value is restored when the coroutine leaves it.
        return new kotlinx.coroutines.internal.ThreadLocalElement<>(value, threadLocal);
    }

    public static kotlinx.coroutines.ThreadContextElement asContextElement$default(ThreadLocal threadLocal, Object value, int mask, Object unused) {
        // Bit 0 of mask marks value as omitted. value is then read with threadLocal.get() on the
        // calling thread, so the element captures the value current when it is created.
        if ((mask & 1) != 0) {
            value = threadLocal.get();
        }
        return asContextElement(threadLocal, value);
    }
}
