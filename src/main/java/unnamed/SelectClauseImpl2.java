/*
 * Immutable holder of a select clause made of four parts: the object being selected on, a
 * registration function, a result-processing function and an optional cancellation-handler
 * factory. The constructor narrows the wildcard function types with unchecked casts so the getters
 * can return exact types. getComposableFactory returns the registration function and getAnimator
 * the result processor. getErrorHandler returns the cancellation factory, and getStateHolder the
 * select object.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SelectClauseImpl2<P, Q> implements Contract<P, Q> {
    @NotNull
    public final Object objectForSelect;
    @NotNull
    public final TripleArgFunction<Object, kotlinx.coroutines.selects.SelectInstance<?>, Object, kotlin.Unit> regFunc;
    @NotNull
    public final TripleArgFunction<Object, Object, Object, Object> processResFunc;
    /**
     * Null when the clause builds no cancellation handler; getErrorHandler then returns null.
     */
    @Nullable
    public final TripleArgFunction<kotlinx.coroutines.selects.SelectInstance<?>, Object, Object, kotlin.jvm.functions.Function1<Throwable, kotlin.Unit>> onCancellationConstructor;

    public SelectClauseImpl2(@NotNull Object objectForSelect, @NotNull TripleArgFunction<Object, ? super kotlinx.coroutines.selects.SelectInstance<?>, Object, kotlin.Unit> regFunc, @NotNull TripleArgFunction<Object, Object, Object, ? extends Object> processResFunc, @Nullable TripleArgFunction<? super kotlinx.coroutines.selects.SelectInstance<?>, Object, Object, ? extends kotlin.jvm.functions.Function1<? super Throwable, kotlin.Unit>> onCancellationConstructor) {
        super();
        this.objectForSelect = objectForSelect;
        // The cast goes through the raw TripleArgFunction because the wildcard type does not
        // convert directly; nothing is checked at runtime.
        this.regFunc = (TripleArgFunction<Object, kotlinx.coroutines.selects.SelectInstance<?>, Object, kotlin.Unit>) (TripleArgFunction) regFunc;
        this.processResFunc = (TripleArgFunction<Object, Object, Object, Object>) processResFunc;
        this.onCancellationConstructor = (TripleArgFunction<kotlinx.coroutines.selects.SelectInstance<?>, Object, Object, kotlin.jvm.functions.Function1<Throwable, kotlin.Unit>>) (TripleArgFunction) onCancellationConstructor;
    }

    @Override
    @NotNull
    public TripleArgFunction<Object, kotlinx.coroutines.selects.SelectInstance<?>, Object, kotlin.Unit> getComposableFactory() {
        return regFunc;
    }

    @Override
    @Nullable
    public TripleArgFunction<kotlinx.coroutines.selects.SelectInstance<?>, Object, Object, kotlin.jvm.functions.Function1<Throwable, kotlin.Unit>> getErrorHandler() {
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
