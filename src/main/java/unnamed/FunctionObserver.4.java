package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import androidx.lifecycle.Observer;
import kotlin.Function;

/**
 * Adapts a Function1 to an Observer. Equality and hashCode follow the wrapped function, so two
 * wrappers around the same function count as the same observer.
 */
public final class FunctionObserver implements Observer, ConfigSource4 {
    public final Function1 function;

    public FunctionObserver(Function1 function) {
        super();
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final void onChanged(Object t) {
        this.function.invoke(t);
    }

    @Override
    @NotNull
    public final Function<?> getConfigSource() {
        return this.function;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        return other instanceof Observer && other instanceof ConfigSource4 ? Intrinsics.areEqual(this.function, ((ConfigSource4) other).getConfigSource()) : false;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
