/*
 * Bound one-argument function over an Android Handler that removes pending posts of a given
 * Runnable from that handler's message queue, so cancellation can be passed as a Kotlin function
 * value.
 */
package unnamed;

import android.os.Handler;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class RemoveCallbacksFunction extends FunctionReferenceImpl implements Function1 {
    public RemoveCallbacksFunction(Object receiver) {
        super(1, receiver, Handler.class, "removeCallbacks", "removeCallbacks(Ljava/lang/Runnable;)V", 0);
    }

    @Override
    public Object invoke(Object runnable) {
        removeCallbacks((Runnable) runnable);
        return Unit.INSTANCE;
    }

    public final void removeCallbacks(@NotNull Runnable runnable) {
        // A null runnable fails this Kotlin null check instead of reaching the Handler.
        Intrinsics.checkNotNullParameter(runnable, "p0");
        ((Handler) this.receiver).removeCallbacks(runnable);
    }
}
