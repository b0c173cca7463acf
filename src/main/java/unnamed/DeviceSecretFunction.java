/*
 * Bound one-argument function that asks its DeviceManager receiver for the secret matching a
 * string key. The untyped invoke casts its argument to String and delegates to the typed overload,
 * whose result may be null.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

public final class DeviceSecretFunction extends FunctionReferenceImpl implements Function1 {
    public DeviceSecretFunction(Object receiver) {
        super(1, receiver, DeviceManager.class, "deviceSecret", "deviceSecret(Ljava/lang/String;)Ljava/lang/String;", 0);
    }

    @Override
    public Object invoke(Object p0) {
        return invoke((String) p0);
    }

    @Nullable
    public final String invoke(@NotNull String p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return ((DeviceManager) this.receiver).getDeviceSecret(p0);
    }
}
