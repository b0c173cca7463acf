/*
 * Builds the MinutesAppI that AccountUserInfoRepository holds lazily, so the runtime lookup is
 * deferred until the interface is first needed.
 */
package unnamed;

import com.obtaren.qwnote.rpc.auth.idl.MinutesAppI;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.annotation.NonNull;

public final class AppInterfaceProvider extends Lambda<MinutesAppI> implements Function0<MinutesAppI> {
    /**
     * Null here defers the choice to the runtime lookup inside invoke.
     */
    public final MinutesAppI appInterface;

    public AppInterfaceProvider(MinutesAppI minutesAppI) {
        // The arity passed to Lambda is 0, matching Function0.
        super(0);
        this.appInterface = minutesAppI;
    }

    // Falls back to the runtime's registered MinutesAppI when none was injected.
    @Override
    @NonNull
    public final MinutesAppI invoke() {
        MinutesAppI injected = this.appInterface;
        return injected == null ? ServiceLookup.fetchService(LiteRpc.Companion, MinutesAppI.class) : injected;
    }
}
