/*
 * Adapts a Kotlin Function1 into an androidx lifecycle Observer by passing each onChanged value to
 * it, and exposes the same function through ConfigSource4. Two wrappers are equal when their
 * functions are equal, and the hash uses the function alone, so equals and hashCode agree.
 */
package unnamed;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import androidx.lifecycle.Observer;

public final class FunctionWrapper implements Observer, ConfigSource4 {

    public final Function1<Object, Unit> function;

    public FunctionWrapper(Function1<Object, Unit> function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final void onChanged(Object p0) {
        this.function.invoke(p0);
    }

    @Override
    @NotNull
    public final Function<?> getConfigSource() {
        return this.function;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        // Any object that implements both interfaces can compare equal, not only a
        // FunctionWrapper.
        if ((obj instanceof Observer) && (obj instanceof ConfigSource4)) {
            return Intrinsics.areEqual((Object) this.function, (Object) ((ConfigSource4) obj).getConfigSource());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
