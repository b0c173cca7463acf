/*
 * One-argument Kotlin function reference that forwards each LiteRpcRequestResult to a
 * LiteRpcResultDispatcher's dispatch method. createChannel hands it to the channel as the result
 * callback.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class DispatchRef extends FunctionReferenceImpl implements Function1 {
    public DispatchRef(Object receiver) {
        super(1, receiver, LiteRpcResultDispatcher.class, "dispatch", "dispatch(Lcom/obtaren/qwnote/rpc/LiteRpcRequestResult;)V", 0);
    }

    @Override
    public Object invoke(Object result) {
        // The untyped entry point casts its argument and returns Unit, so an argument of any other
        // type fails with ClassCastException.
        invoke((LiteRpcRequestResult) result);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull LiteRpcRequestResult p0) {
        // A null result fails here, before it reaches the dispatcher.
        Intrinsics.checkNotNullParameter(p0, "p0");
        ((LiteRpcResultDispatcher) this.receiver).dispatch(p0);
    }
}
