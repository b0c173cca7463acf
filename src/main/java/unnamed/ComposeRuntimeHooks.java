package unnamed;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Internal
public interface ComposeRuntimeHooks {
    @NotNull
    TripleArgFunction<Object, iua<?>, Object, Unit>
            getComposableFactory();

    /**
     * Only the error handler may be null; the other three must be present.
     */
    @Nullable TripleArgFunction<iua<?>, Object, Object, Function1<Throwable, Unit>>
            getErrorHandler();

    @NotNull
    TripleArgFunction<Object, Object, Object, Object>
            getAnimator();

    @NotNull Object getStateHolder();
}
