/*
 * Function1 used as the default requestResultReporter when the channel's mask constructor gets no
 * reporter; invoke casts the argument to LiteRpcRequestResult and ignores it.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpRequestResultHandler extends Lambda implements Function1 {
    public static final NoOpRequestResultHandler INSTANCE = new NoOpRequestResultHandler();

    public NoOpRequestResultHandler() {
        super(1);
    }

    public final void onRequestResult(LiteRpcRequestResult it) {
    }

    @Override
    public Object invoke(Object result) {
        onRequestResult((LiteRpcRequestResult) result);
        return Unit.INSTANCE;
    }
}
