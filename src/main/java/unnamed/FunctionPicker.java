/*
 * Picks one of two Kotlin no-argument callbacks by a flag. goBack is checked on entry and throws
 * if null, while a null callBack is simply passed back.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FunctionPicker {

    /**
     * backKey 为 true 时返回 goBack，否则返回 callBack
     */
    public static final @Nullable Function0<Unit> selectCallback(boolean backKey,
            @NotNull Function0<Unit> goBack,
            @Nullable Function0<Unit> callBack) {
        Intrinsics.checkNotNullParameter(goBack, "goBack");
        if (backKey) {
            return goBack;
        }
        return callBack;
    }
}
