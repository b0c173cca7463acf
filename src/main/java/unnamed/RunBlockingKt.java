/*
 * Runs a suspending block and blocks the calling thread until it has finished.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.ContinuationKt;

import kotlin.SinceKotlin;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class RunBlockingKt {
    @SinceKotlin(version = "1.3")
    public static final void runBlocking(@NotNull Function1<? super Continuation<? super Unit>, ? extends Object> block) throws InterruptedException {
        Intrinsics.checkNotNullParameter(block, "block");
        // startCoroutine runs the block on the current thread up to its first suspension, with the
        // event loop as its completion. The method returns only once joinEventLoop returns, and
        // the block's result is discarded.
        BlockingEventLoop blockingEventLoop = new BlockingEventLoop();
        ContinuationKt.startCoroutine(block, blockingEventLoop);
        blockingEventLoop.joinEventLoop();
    }
}
