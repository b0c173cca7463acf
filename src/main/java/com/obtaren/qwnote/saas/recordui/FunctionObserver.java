/*
 * Adapts a Kotlin one-argument function to a LiveData Observer: each value the observer receives
 * is passed straight to that function.
 */
package com.obtaren.qwnote.saas.recordui;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

public final class FunctionObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public FunctionObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    /**
     * Two adapters are equal when the other object is both an Observer and a FunctionAdapter and
     * its delegate equals this function. hashCode uses the same function, so the two stay
     * consistent.
     */
    @Override
    public final boolean equals(@Nullable Object other) {
        if (other instanceof Observer) {
            if (other instanceof FunctionAdapter) {
                return Intrinsics.areEqual(this.function, ((FunctionAdapter) other).getFunctionDelegate());
            }
            return false;
        }
        return false;
    }

    @Override
    @NotNull
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }
}
