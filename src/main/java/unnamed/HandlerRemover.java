/*
 * Bound function reference that removes queued posts of a given Runnable from the handler supplied
 * at construction. TakeOverService binds one to its main handler and gives it to
 * ConnectionTakeoverTimer, together with the poster that queues the timeout.
 */
package unnamed;

import android.os.Handler;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/** Function reference to {@link Handler#removeCallbacks(Runnable)} on the bound handler. */
public final class HandlerRemover extends FunctionReferenceImpl implements Function1 {
    public HandlerRemover(Object handler) {
        // Arity 1, the handler as bound receiver, then the declaring class, name and JVM signature
        // of Handler.removeCallbacks(Runnable).
        super(1, handler, Handler.class, "removeCallbacks", "removeCallbacks(Ljava/lang/Runnable;)V", 0);
    }

    @Override
    public Object invoke(Object task) {
        removeCallbacks((Runnable) task);
        return Unit.INSTANCE;
    }

    public final void removeCallbacks(@NotNull Runnable p0) {
        // A null task is rejected here, before the handler is called.
        Intrinsics.checkNotNullParameter(p0, "p0");
        ((Handler) receiver).removeCallbacks(p0);
    }
}
