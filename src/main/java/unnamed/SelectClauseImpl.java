/*
 * Holds the parts of one select clause: a parameter object, a registration function, a
 * result-processing function and an optional factory for cancellation handlers. SelectClauseSpec
 * getters return each part unchanged. The constructor widens the generic function types with
 * unchecked casts, so the getters return functions typed on Object and nothing checks the argument
 * types they will receive.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SelectClauseImpl<Q> implements SelectClauseSpec<Q> {
    @NotNull
    public final Function3<Object, Object, Object, Object> processFunc;
    @Nullable
    public final Function3<CoroutineContinuation<?>, Object, Object, Function1<Throwable, Unit>> onCancellationFunc;
    @NotNull
    public final Function3<Object, CoroutineContinuation<?>, Object, Unit> regFunc;
    @NotNull
    public final Object param;

    /**
     * onCancellationFunc may be null, in which case getOnCancellation returns null; the other
     * three are stored as given.
     */
    public SelectClauseImpl(@NotNull Object obj, @NotNull Function3<Object, ? super CoroutineContinuation<?>, Object, Unit> regFunc, @NotNull Function3<Object, Object, Object, ? extends Object> processFunc, @Nullable Function3<? super CoroutineContinuation<?>, Object, Object, ? extends Function1<? super Throwable, Unit>> onCancellationFunc) {
        this.param = obj;
        this.regFunc = (Function3<Object, CoroutineContinuation<?>, Object, Unit>) (Function3) regFunc;
        this.processFunc = (Function3<Object, Object, Object, Object>) processFunc;
        this.onCancellationFunc = (Function3<CoroutineContinuation<?>, Object, Object, Function1<Throwable, Unit>>) (Function3) onCancellationFunc;
    }

    @Override
    @NotNull
    public Function3<Object, CoroutineContinuation<?>, Object, Unit> getRegFunc() {
        return this.regFunc;
    }

    @Override
    @NotNull
    public Function3<Object, Object, Object, Object> getProcessFunc() {
        return this.processFunc;
    }

    @Override
    @Nullable
    public Function3<CoroutineContinuation<?>, Object, Object, Function1<Throwable, Unit>> getOnCancellation() {
        return this.onCancellationFunc;
    }

    @Override
    @NotNull
    public Object getParam() {
        return this.param;
    }

    /**
     * Default-argument bridge: bit value 8 of i discards the given onCancellationFunc and stores
     * null, while the other three arguments always pass through unchanged.
     */
    public SelectClauseImpl(Object obj, Function3 regFunc, Function3 processFunc, Function3 onCancellationFunc, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(obj, regFunc, processFunc, (i & 8) != 0 ? null : onCancellationFunc);
    }
}
