/*
 * Guards the callback a queued upload receives when it starts. The queue creates one instance per
 * started work, each with a fresh flag. The first invoke flips the flag and posts finishWork for
 * that work onto the queue's executor. That frees the running slot and starts the next pending
 * item.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Completion callback handed to a work item; finishes the work at most once.
public final class AcceptGuard extends Lambda implements Function0 {
    /**
     * Shared only by this callback; it starts false and is set true by the first finishOnce.
     */
    public final AtomicBoolean $accepted;
    public final DingerFileUploadQueue this$0;
    public final DingerFileUploadQueue.Work $work;

    public static void lambdaRunWork(DingerFileUploadQueue queue, DingerFileUploadQueue.Work work) {
        runWork(queue, work);
    }

    public AcceptGuard(AtomicBoolean accepted, DingerFileUploadQueue queue, DingerFileUploadQueue.Work work) {
        super(0);
        this.$accepted = accepted;
        this.this$0 = queue;
        this.$work = work;
    }

    public static final void runWork(DingerFileUploadQueue this$0, DingerFileUploadQueue.Work work) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(work, "work");
        this$0.finishWork(work);
    }

    public final void finishOnce() {
        // compareAndSet lets exactly one caller through even if the callback is invoked twice or
        // from several threads; later calls do nothing.
        if (this.$accepted.compareAndSet(false, true)) {
            DingerFileUploadQueue.getExecutor(this.this$0).execute(() -> AcceptGuard.runWork(AcceptGuard.this.this$0, AcceptGuard.this.$work));
        }
    }

    @Override
    public Object invoke() {
        this.finishOnce();
        return Unit.INSTANCE;
    }
}
