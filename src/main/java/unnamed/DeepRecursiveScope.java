/*
 * Scope in which a deep recursive function's body runs. Subclasses implement callRoot, which
 * starts evaluation for the top-level value, and callRecursive, which makes a nested call; both
 * are suspend-style and take a Continuation. invoke exists only to reject calling a function
 * directly inside the scope.
 */
package unnamed;

import kotlin.DeepRecursiveFunction;
import kotlin.Deprecated;
import kotlin.DeprecationLevel;
import kotlin.ReplaceWith;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.SinceKotlin;

/**
 * RestrictsSuspension means code running in this scope may suspend only through the scope's own
 * members.
 */
@kotlin.WasExperimental(markerClass = kotlin.ExperimentalStdlibApi.class)
@kotlin.coroutines.RestrictsSuspension
@SinceKotlin(version = "1.7")
public abstract class DeepRecursiveScope<T, R> {
    public DeepRecursiveScope() {}

    // Synthetic constructor taking a default-constructor marker.
    public DeepRecursiveScope(DefaultConstructorMarker marker) {}

    /**
     * Calls the given deep recursive function recursively with the given value.
     */
    @Nullable
    public abstract <U, S> Object callRecursive(
            @NotNull DeepRecursiveFunction<U, S> function,
            U value,
            @NotNull Continuation<? super S> frame
    );

    /**
     * Always throws; recursion goes through callRecursive instead.
     */
    @Deprecated(level = DeprecationLevel.ERROR, message = "'invoke' should not be called from DeepRecursiveScope. Use 'callRecursive' to do recursion in the heap instead of the call stack.", replaceWith = @ReplaceWith(expression = "this.callRecursive(value)", imports = {}))
    @NotNull
    public final Void invoke(@NotNull DeepRecursiveFunction<?, ?> function, @Nullable Object value) {
        // The parameter check comes first, so a null function throws NullPointerException; any
        // other call throws UnsupportedOperationException.
        Intrinsics.checkNotNullParameter(function, "<this>");
        throw new UnsupportedOperationException("Should not be called from DeepRecursiveScope");
    }

    /**
     * Returns Object because, as a suspend-style method, it may return the coroutine suspension
     * marker instead of an R.
     */
    @Nullable
    public abstract Object callRoot(T value, @NotNull Continuation<? super R> frame);
}
