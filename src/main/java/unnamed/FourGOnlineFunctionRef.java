/*
 * Kotlin function-reference object that exposes AutoConnectServiceKt.isFourGDeviceOnlineByStorage
 * as a Function1; selectAutoConnectTarget$default uses it as the default predicate.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class FourGOnlineFunctionRef extends FunctionReferenceImpl implements Function1 {
    public static final FourGOnlineFunctionRef INSTANCE = new FourGOnlineFunctionRef();

    @NotNull
    public final Boolean invoke(@NotNull DeviceRecord2 p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return AutoConnectServiceKt.isFourGDeviceOnlineByStorage(p0);
    }

    @Override
    public Object invoke(Object p0) {
        // Untyped bridge; an argument that is not a DeviceRecord2 fails with ClassCastException.
        return invoke((DeviceRecord2) p0);
    }

    public FourGOnlineFunctionRef() {
        // Arity 1, owner, name and signature form Kotlin's metadata for the referenced function.
        super(1, AutoConnectServiceKt.class, "isFourGDeviceOnlineByStorage", "isFourGDeviceOnlineByStorage(Lcom/obtaren/qwnote/dinger/DeviceRecord2;)Z", 1);
    }
}
