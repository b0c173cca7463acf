/*
 * Wraps a DingerImpl as a zero-argument Kotlin function that returns its automatic-recovery device
 * id list, so callers can hold the lookup as a value and run it later.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import org.jetbrains.annotations.NotNull;

public final class AutomaticRecoveryDeviceIdsFunction extends FunctionReferenceImpl implements Function0 {
    public AutomaticRecoveryDeviceIdsFunction(Object receiver) {
        super(0, receiver, DingerImpl.class, "automaticRecoveryDeviceIds", "automaticRecoveryDeviceIds()Ljava/util/List;", 0);
    }

    @Override
    @NotNull
    public final List<String> invoke() {
        return DingerImpl.automaticRecoveryDeviceIds((DingerImpl) this.receiver);
    }
}
