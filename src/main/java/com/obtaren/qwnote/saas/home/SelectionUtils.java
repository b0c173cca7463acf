/*
 * Helpers for selection screens: an integer offset helper, a mapping from Selection2 to
 * SelectionFilter, and FunctionObserver, which wraps a Kotlin function as a LiveData Observer.
 */
package com.obtaren.qwnote.saas.home;

import unnamed.ConfigSource4;
import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import androidx.lifecycle.Observer;

public final class SelectionUtils {

    // The offset is only added when enabled; negative offsets count as zero.
    public static final int addClampedOffset(int base, int offset, boolean respectNegative) {
        // Example: base 10 with respectNegative true gives 10 for offset -3 and 14 for offset 4;
        // with respectNegative false both give 10.
        return base + (respectNegative ? Math.max(offset, 0) : 0);
    }

    @NotNull
    public static final SelectionFilter toFilterType(@NotNull Selection2 selection) {
        Intrinsics.checkNotNullParameter(selection, "<this>");
        // Agrees with SelectionFilter.matches, so the filter returned here always matches the same
        // selection.
        return selection == Selection2.AllSelection.INSTANCE ? SelectionFilter.ALL_RECORDINGS : SelectionFilter.FILTERED;
    }

    public static final class FunctionObserver implements Observer, ConfigSource4 {

        @NotNull
        private final Function1 function;

        public FunctionObserver(Function1 function) {
            Intrinsics.checkNotNullParameter(function, "function");
            this.function = function;
        }

        @Override
        public final void onChanged(Object value) {
            function.invoke(value);
        }

        @Override
        @NotNull
        public final Function<?> getConfigSource() {
            return function;
        }

        @Override
        public final boolean equals(@Nullable Object object) {
            if (object instanceof Observer && object instanceof ConfigSource4) {
                // Equal to any Observer that also implements ConfigSource4 with an equal function,
                // including PermissionObserver.
                return Intrinsics.areEqual(function, ((ConfigSource4) object).getConfigSource());
            } else {
                return false;
            }
        }

        @Override
        public final int hashCode() {
            // Hash of the wrapped function, matching equals.
            return function.hashCode();
        }

    }

}
