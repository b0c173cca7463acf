/*
 * Runs a suspending block on the calling thread and blocks until it finishes, returning its
 * result. When the context has no dispatcher, the thread's event loop from ThreadLocalEventLoop
 * becomes the dispatcher. Otherwise the given context is kept and an event loop is only looked up
 * for processing. BlockingCoroutine then runs that loop while waiting in joinBlocking.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.EventLoop;
import kotlinx.coroutines.ThreadLocalEventLoop;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nBuilders.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Builders.kt\nkotlinx/coroutines/BuildersKt__BuildersKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,102:1\n1#2:103\n*E\n")
public final class RunBlockingKt2 {
    /**
     * Throws InterruptedException if the waiting thread is interrupted; the result is cast
     * unchecked to T.
     */
    public static final <T> T runBlocking(@NotNull CoroutineContext context, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block) throws InterruptedException {
        Thread currentThread = Thread.currentThread();
        ContinuationInterceptor continuationInterceptor = context.get(ContinuationInterceptor.Key);
        EventLoop eventLoop;
        CoroutineContext newContext;
        if (continuationInterceptor == null) {
            // Without an interceptor, the event loop is added to the context, so the block's
            // continuations are dispatched onto this thread.
            eventLoop = ThreadLocalEventLoop.INSTANCE.getEventLoop$kotlinx_coroutines_core();
            newContext = CoroutineContextKt.newCoroutineContext(EmptyHolder3.EMPTY, context.plus(eventLoop));
        } else {
            eventLoop = null;
            if (continuationInterceptor instanceof EventLoop) {
                EventLoop interceptorLoop = (EventLoop) continuationInterceptor;
                if (interceptorLoop.shouldBeProcessedFromContext()) {
                    eventLoop = interceptorLoop;
                }
            }
            // With a dispatcher present, an event loop processed from the context is used,
            // otherwise only an event loop already running on this thread, and it may be null.
            if (eventLoop == null) {
                eventLoop = ThreadLocalEventLoop.INSTANCE.currentOrNull$kotlinx_coroutines_core();
            }
            // The caller's dispatcher is left in place here; the event loop found above is only
            // given to the coroutine.
            newContext = CoroutineContextKt.newCoroutineContext(EmptyHolder3.EMPTY, context);
        }
        BlockingCoroutine coroutine = new BlockingCoroutine<>(newContext, currentThread, eventLoop);
        // Starts the block immediately under CoroutineStart.DEFAULT, with the coroutine acting as
        // both receiver scope and completion.
        CoroutineStart.DEFAULT.invoke(block, coroutine, coroutine);
        // joinBlocking processes eventLoop tasks while waiting on currentThread, then returns the
        // completed value or throws the block's failure.
        return (T) coroutine.joinBlocking();
    }

    public static Object runBlocking$default(CoroutineContext context, Function2 block, int i, Object obj) throws InterruptedException {
        CoroutineContext context2;
        // Bit 0 of the mask marks the context as omitted, so EmptyCoroutineContext is used in its
        // place.
        if ((i & 1) != 0) {
            context2 = EmptyCoroutineContext.INSTANCE;
        } else {
            context2 = context;
        }
        return runBlocking(context2, block);
    }
}
