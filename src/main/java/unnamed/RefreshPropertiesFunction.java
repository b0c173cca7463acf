/*
 * Bound one-argument function that passes a Unit callback to
 * DingerImpl.refreshDevicePropertiesAfterProtocolConnected on its receiver, so the post-connection
 * property refresh can be handed around as a Kotlin function value.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class RefreshPropertiesFunction extends FunctionReferenceImpl implements Function1 {
    public RefreshPropertiesFunction(Object receiver) {
        super(1, receiver, DingerImpl.class, "refreshDevicePropertiesAfterProtocolConnected", "refreshDevicePropertiesAfterProtocolConnected(Lcom/obtaren/qwnote/iot/callback/Callback;)V", 0);
    }

    @Override
    public Object invoke(Object callback) {
        refreshProperties((Callback5) callback);
        return Unit.INSTANCE;
    }

    public final void refreshProperties(@NotNull Callback5<Unit> callback) {
        // A null callback fails this Kotlin null check; otherwise the refresh result is reported
        // only through that callback.
        Intrinsics.checkNotNullParameter(callback, "p0");
        DingerImpl.refreshDevicePropertiesAfterProtocolConnected((DingerImpl) this.receiver, callback);
    }
}
