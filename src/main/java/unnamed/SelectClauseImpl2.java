package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SelectClauseImpl2<P, Q> implements Contract<P, Q> {
    @NotNull
    public final Object objectForSelect;
    @NotNull
    public final TripleArgFunction<Object, CoroutineContinuation<?>, Object, VoidResult> regFunc;
    @NotNull
    public final TripleArgFunction<Object, Object, Object, Object> processResFunc;
    @Nullable
    public final TripleArgFunction<CoroutineContinuation<?>, Object, Object, OneArgFunction<Throwable, VoidResult>> onCancellationConstructor;

    public SelectClauseImpl2(@NotNull Object objectForSelect, @NotNull TripleArgFunction<Object, ? super CoroutineContinuation<?>, Object, VoidResult> regFunc, @NotNull TripleArgFunction<Object, Object, Object, ? extends Object> processResFunc, @Nullable TripleArgFunction<? super CoroutineContinuation<?>, Object, Object, ? extends OneArgFunction<? super Throwable, VoidResult>> onCancellationConstructor) {
        super();
        this.objectForSelect = objectForSelect;
        // Unchecked casts that only narrow the wildcard bounds; no value is converted.
        this.regFunc = (TripleArgFunction<Object, CoroutineContinuation<?>, Object, VoidResult>) (TripleArgFunction) regFunc;
        this.processResFunc = (TripleArgFunction<Object, Object, Object, Object>) processResFunc;
        this.onCancellationConstructor = (TripleArgFunction<CoroutineContinuation<?>, Object, Object, OneArgFunction<Throwable, VoidResult>>) (TripleArgFunction) onCancellationConstructor;
    }

    /**
     * The getters use different names from the fields. getComposableFactory returns regFunc,
     * getAnimator returns processResFunc, and getStateHolder returns objectForSelect.
     */
    @Override
    @NotNull
    public TripleArgFunction<Object, CoroutineContinuation<?>, Object, VoidResult> getComposableFactory() {
        return regFunc;
    }

    /**
     * May return null, because the cancellation constructor is optional.
     */
    @Override
    @Nullable
    public TripleArgFunction<CoroutineContinuation<?>, Object, Object, OneArgFunction<Throwable, VoidResult>> getErrorHandler() {
        return onCancellationConstructor;
    }

    @Override
    @NotNull
    public TripleArgFunction<Object, Object, Object, Object> getAnimator() {
        return processResFunc;
    }

    @Override
    @NotNull
    public Object getStateHolder() {
        return objectForSelect;
    }

}
