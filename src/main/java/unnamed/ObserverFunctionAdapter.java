/*
 * Adapts a Kotlin Function1 to an androidx Consumer: accept passes each value to the wrapped
 * function, which getConfigSource also exposes. Equality and hash code depend only on that
 * function, so two adapters wrapping equal functions are equal.
 */
package unnamed;

import androidx.core.util.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ObserverFunctionAdapter implements Consumer, ConfigSource4 {
    public final Function1 function;

    public ObserverFunctionAdapter(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        this.function.invoke(value);
    }

    @Override
    @NotNull
    public final kotlin.Function<?> getConfigSource() {
        return this.function;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        // The other object must be both a Consumer and a ConfigSource4; their functions are then
        // compared with Intrinsics.areEqual, matching hashCode's use of the same function.
        return other instanceof Consumer && other instanceof ConfigSource4 ? Intrinsics.areEqual(this.function, ((ConfigSource4) other).getConfigSource()) : false;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }

}
