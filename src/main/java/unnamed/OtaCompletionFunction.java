package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** After a firmware update the recorder restarts: the coordinator asks DingerImpl to connect it again. */
public final class OtaCompletionFunction implements Function0<Unit> {
    public final DingerImpl impl;

    public OtaCompletionFunction(DingerImpl impl) {
        this.impl = impl;
    }

    @Override
    public Unit invoke() {
        impl.startAutoConnecting();
        return Unit.INSTANCE;
    }
}
