/*
 * Handler singleton that treats its argument as a command id and starts log collection for it on
 * the shared dispatcher.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class StartLogCollectLambda extends LambdaBase implements Function1 {
    public static final StartLogCollectLambda INSTANCE = new StartLogCollectLambda(1);

    public StartLogCollectLambda() {
        super(1);
    }

    public StartLogCollectLambda(int arity) {
        super(arity);
    }

    @Override
    public Object invoke(Object commandId) {
        dispatchStart((String) commandId);
        return Unit.INSTANCE;
    }
    /**
     * A null command id is rejected before collection starts; a non-String argument fails the cast
     * in invoke.
     */
    public final void dispatchStart(@NotNull String commandId) {
        Intrinsics.checkNotNullParameter(commandId, "commandId");
        DingerEventPushDispatcher.INSTANCE.startLogCollect(commandId);
    }
}
