/*
 * Bound one-argument function that forwards a device connection change to
 * DingerImpl.notifyDeviceConnectionChanged on its receiver, so the notification can be registered
 * as a plain Kotlin function value.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ConnectionChangedHandler extends FunctionReferenceImpl implements Function1 {
    public ConnectionChangedHandler(Object receiver) {
        super(1, receiver, DingerImpl.class, "notifyDeviceConnectionChanged", "notifyDeviceConnectionChanged(Lcom/obtaren/qwnote/dinger/DingerDeviceConnection;)V", 0);
    }

    @Override
    public Object invoke(Object connection) {
        notifyDeviceConnectionChanged((DingerDeviceConnection) connection);
        return Unit.INSTANCE;
    }

    public final void notifyDeviceConnectionChanged(@NotNull DingerDeviceConnection dingerDeviceConnection) {
        // A null connection fails this Kotlin parameter null check, reported under the label p0,
        // before DingerImpl is reached.
        Intrinsics.checkNotNullParameter(dingerDeviceConnection, "p0");
        DingerImpl.notifyDeviceConnectionChanged((DingerImpl) this.receiver, dingerDeviceConnection);
    }
}
