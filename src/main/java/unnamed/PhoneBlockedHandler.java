/*
 * Bound one-argument function that passes a phone id to DingerImpl.handleCurrentPhoneBlocked on
 * its receiver, so blocked-phone handling can be registered as a Kotlin function value.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class PhoneBlockedHandler extends FunctionReferenceImpl implements Function1 {
    public PhoneBlockedHandler(Object receiver) {
        super(1, receiver, DingerImpl.class, "handleCurrentPhoneBlocked", "handleCurrentPhoneBlocked(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object phoneId) {
        handleCurrentPhoneBlocked((String) phoneId);
        return Unit.INSTANCE;
    }

    public final void handleCurrentPhoneBlocked(@NotNull String phoneId) {
        // A null phone id fails this Kotlin parameter null check before DingerImpl is called.
        Intrinsics.checkNotNullParameter(phoneId, "p0");
        DingerImpl.handleCurrentPhoneBlocked((DingerImpl) this.receiver, phoneId);
    }
}
