package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionPicker {

    /**
     * backKey 为 true 时返回 goBack，否则返回 callBack
     */
    public static final @Nullable3 Function0<Unit> selectCallback(boolean backKey,
            @NonNull2 Function0<Unit> goBack,
            @Nullable3 Function0<Unit> callBack) {
        // goBack is null-checked even when callBack is returned.
        Intrinsics.checkNotNullParameter(goBack, "goBack");
        if (backKey) {
            return goBack;
        }
        return callBack;
    }
}
