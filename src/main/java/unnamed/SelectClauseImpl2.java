package unnamed;

public final class SelectClauseImpl2<P, Q> implements Contract<P, Q> {
    @NonNull2
    public final Object objectForSelect;
    @NonNull2
    public final TripleArgFunction<Object, CoroutineContinuation<?>, Object, VoidResult> regFunc;
    @NonNull2
    public final TripleArgFunction<Object, Object, Object, Object> processResFunc;
    @Nullable3
    public final TripleArgFunction<CoroutineContinuation<?>, Object, Object, OneArgFunction<Throwable, VoidResult>> onCancellationConstructor;

    public SelectClauseImpl2(@NonNull2 Object objectForSelect, @NonNull2 TripleArgFunction<Object, ? super CoroutineContinuation<?>, Object, VoidResult> regFunc, @NonNull2 TripleArgFunction<Object, Object, Object, ? extends Object> processResFunc, @Nullable3 TripleArgFunction<? super CoroutineContinuation<?>, Object, Object, ? extends OneArgFunction<? super Throwable, VoidResult>> onCancellationConstructor) {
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
    @NonNull2
    public TripleArgFunction<Object, CoroutineContinuation<?>, Object, VoidResult> getComposableFactory() {
        return regFunc;
    }

    /**
     * May return null, because the cancellation constructor is optional.
     */
    @Override
    @Nullable3
    public TripleArgFunction<CoroutineContinuation<?>, Object, Object, OneArgFunction<Throwable, VoidResult>> getErrorHandler() {
        return onCancellationConstructor;
    }

    @Override
    @NonNull2
    public TripleArgFunction<Object, Object, Object, Object> getAnimator() {
        return processResFunc;
    }

    @Override
    @NonNull2
    public Object getStateHolder() {
        return objectForSelect;
    }

}
