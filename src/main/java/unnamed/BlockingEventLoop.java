package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import org.jetbrains.annotations.NotNull;

/**
 * The continuation that RunBlockingKt.runBlocking starts its block with: it keeps the block's
 * result, and joinEventLoop blocks the calling thread until that result comes, then rethrows a
 * failure.
 */
public final class BlockingEventLoop implements Continuation<Unit> {
    private Object result;
    private boolean completed;

    @NotNull
    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public synchronized void resumeWith(@NotNull Object result) {
        this.result = result;
        this.completed = true;
        notifyAll();
    }

    public synchronized void joinEventLoop() throws InterruptedException {
        while (!completed) {
            wait();
        }
        ResultKt.throwOnFailure(result);
    }
}
