/*
 * Adapts a Kotlin one-argument function to an Observer, passing each changed value straight to the
 * function and discarding its result.
 */
package com.obtaren.qwnote.saas.home;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import androidx.lifecycle.Observer;

public final class ValueObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public ValueObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    @Override
    @NotNull
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    /**
     * Equality and hash code both come from the wrapped function, so two adapters around the same
     * function are equal; any other Observer counts as equal only if it is also a FunctionAdapter
     * with an equal delegate.
     */
    @Override
    public final boolean equals(@Nullable Object other) {
        return other instanceof Observer && other instanceof FunctionAdapter ? Intrinsics.areEqual(this.function, ((FunctionAdapter)other).getFunctionDelegate()) : false;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
