/*
 * Interface, opted into the internal kotlinx.coroutines API, that exposes three TripleArgFunction
 * values typed over SelectInstance and other objects, plus a state holder; only the error handler
 * may be null.
 */
package unnamed;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@kotlinx.coroutines.InternalCoroutinesApi
public interface ComposeRuntimeHooks {
    @NotNull
    TripleArgFunction<Object, kotlinx.coroutines.selects.SelectInstance<?>, Object, Unit>
            getComposableFactory();

    /**
     * A null return means there is no handler; when there is one, its result is a Function1 that
     * takes a Throwable.
     */
    @Nullable TripleArgFunction<kotlinx.coroutines.selects.SelectInstance<?>, Object, Object, Function1<Throwable, Unit>>
            getErrorHandler();

    @NotNull
    TripleArgFunction<Object, Object, Object, Object>
            getAnimator();

    @NotNull Object getStateHolder();
}
