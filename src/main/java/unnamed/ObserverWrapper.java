/*
 * Adapts a Kotlin Function1 to a LiveData Observer, forwarding each value unchanged. Equality and
 * hash are defined by the wrapped function, so two wrappers around the same function instance
 * count as the same observer.
 */
package unnamed;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ObserverWrapper<T>
implements
Observer<T>,
FunctionAdapter {

    public final Function1<? super T, kotlin.Unit> function;

    public ObserverWrapper(Function1<? super T, kotlin.Unit> function) {
        this.function = function;
    }

    @Override
    public final void onChanged(T p0) {
        final Function1 tmp = function;
        tmp.invoke(p0);
    }

    @NonNull
    @Override
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        // Any other object that is both an Observer and a FunctionAdapter matches when its
        // delegate equals this function. Anything else is unequal.
        if ((other instanceof Observer) && (other instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(function, ((FunctionAdapter) other).getFunctionDelegate());
        }
        return false;
    }

    /**
     * Matches equals by hashing the same delegate function.
     */
    @Override
    public final int hashCode() {
        return function.hashCode();
    }
}
