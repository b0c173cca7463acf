/*
 * Wraps a Function1 as a lifecycle Observer that hands each changed value to it; equality and
 * hashing rest only on that function, so two wrappers of the same function are equal.
 */
package unnamed;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;
import androidx.lifecycle.Observer;

public final class FunctionSourceObserver implements Observer, ConfigSource4 {
    public final Function1 function;

    public FunctionSourceObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final void onChanged(Object it) {
        function.invoke(it);
    }

    @Override
    @NotNull
    public final Function<?> getConfigSource() {
        return function;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        // Matches any Observer that is also a ConfigSource4, not just this class, by comparing the
        // function it reports.
        if ((other instanceof Observer) && (other instanceof ConfigSource4)) {
            return Intrinsics.areEqual(function, ((ConfigSource4) other).getConfigSource());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return function.hashCode();
    }
}
