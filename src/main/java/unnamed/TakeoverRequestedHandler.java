/*
 * Bound one-argument function that passes a phone id to DingerImpl.handleTakeoverRequested on its
 * receiver, so takeover requests can be registered as a Kotlin function value.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class TakeoverRequestedHandler extends FunctionReferenceImpl implements Function1 {
    public TakeoverRequestedHandler(Object receiver) {
        super(1, receiver, DingerImpl.class, "handleTakeoverRequested", "handleTakeoverRequested(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object phoneId) {
        handleTakeoverRequested((String) phoneId);
        return Unit.INSTANCE;
    }

    public final void handleTakeoverRequested(@NotNull String phoneId) {
        // A null phone id fails this Kotlin parameter null check before DingerImpl is called.
        Intrinsics.checkNotNullParameter(phoneId, "p0");
        DingerImpl.handleTakeoverRequested((DingerImpl) this.receiver, phoneId);
    }
}
