/*
 * Tells whether a player state is the Ready subtype; throws on a null argument.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class BleStateUtilsKt {
    public static final boolean isReady(@NotNull PlayerState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        return state instanceof PlayerState.Ready;
    }
}
