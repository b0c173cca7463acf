package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@Internal
public interface ComposeRuntimeHooks {
    @NonNull2
    TripleArgFunction<Object, iua<?>, Object, Unit>
            getComposableFactory();

    /**
     * Only the error handler may be null; the other three must be present.
     */
    @Nullable3 TripleArgFunction<iua<?>, Object, Object, Function1<Throwable, Unit>>
            getErrorHandler();

    @NonNull2
    TripleArgFunction<Object, Object, Object, Object>
            getAnimator();

    @NonNull2 Object getStateHolder();
}
