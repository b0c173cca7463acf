/*
 * Finds ExceptionHandler implementations through ServiceLoader once, when the class initializes,
 * and exposes them as a list. checkRegistered fails for a handler not in that list, and
 * handleUncaught passes a throwable to the current thread's uncaught-exception handler.
 */
package unnamed;

import java.util.Collection;
import java.util.ServiceLoader;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;

/* compiled from: CoroutineExceptionHandlerImpl.kt */
@SourceDebugExtension("SMAP\nCoroutineExceptionHandlerImpl.kt\nKotlin\n*S Kotlin\n*F\n+ 1 CoroutineExceptionHandlerImpl.kt\nkotlinx/coroutines/internal/CoroutineExceptionHandlerImplKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,50:1\n1#2:51\n*E\n")
public final class ExceptionHandlersKt {

    /**
     * The lazy ServiceLoader iterator is drained into a list at class load, so later lookups see
     * only the providers found then.
     */
    @NotNull
    public static final Collection<ExceptionHandler> handlers = (Collection) kotlin.sequences.SequencesKt.toList(
            kotlin.sequences.SequencesKt.asSequence(ServiceLoader.load(ExceptionHandler.class,
                    ExceptionHandler.class.getClassLoader()).iterator()));

    public static final void checkRegistered(@NotNull ExceptionHandler $this$checkRegistered) {
        // Membership is decided by the collection's contains, so it depends on the handler's
        // equals.
        if (!handlers.contains($this$checkRegistered)) {
            throw new IllegalStateException("Exception handler was not found via a ServiceLoader");
        }
    }

    @NotNull
    public static final Collection<ExceptionHandler> getHandlers() {
        return handlers;
    }

    public static final void handleUncaught(@NotNull Throwable $this$handleUncaught) {
        Thread currentThread = Thread.currentThread();
        // getUncaughtExceptionHandler falls back to the thread's ThreadGroup when no handler is
        // set on the thread itself.
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, $this$handleUncaught);
    }
}
