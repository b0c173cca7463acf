/*
 * Bound zero-argument function that starts automatic connecting on its DingerImpl receiver when
 * invoked, so this start-up step can be handed to other code as a Kotlin function value.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class StartAutoConnectingFunction extends FunctionReferenceImpl implements Function0 {
    public StartAutoConnectingFunction(Object receiver) {
        super(0, receiver, DingerImpl.class, "startAutoConnecting", "startAutoConnecting()V", 0);
    }

    @Override
    public Object invoke() {
        startAutoConnecting();
        return Unit.INSTANCE;
    }

    public final void startAutoConnecting() {
        ((DingerImpl) this.receiver).startAutoConnecting();
    }
}
