/*
 * Wraps a one-argument function as a LiveData-style Observer, passing every changed value straight
 * to it. Equality and hash code come from the wrapped function, so two wrappers around the same
 * function compare equal.
 */
package com.obtaren.qwnote.saas.settings;

import unnamed.ConfigSource4;
import kotlin.jvm.functions.Function1;
import kotlin.Function;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import androidx.lifecycle.Observer;

public final class FunctionObserver implements Observer, ConfigSource4 {
    public final Function1 function;

    public FunctionObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    @NotNull
    @Override
    public final Function<?> getConfigSource() {
        return this.function;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        // Only objects that are both an Observer and a ConfigSource4 can be equal, and then only
        // if they expose the same function.
        if (other instanceof Observer && other instanceof ConfigSource4) {
            return Intrinsics.areEqual(this.function, ((ConfigSource4) other).getConfigSource());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
