package unnamed;

import kotlin.jvm.functions.Function2;

@ApiMarker
@OptInApi
public interface Store<S> extends StatefulContextElement<S> {
    @NonNull2
    CoroutineContext dispatch(@NonNull2 CoroutineContext.Element coroutineContextElement);

    @NonNull2
    Store<S> copy();

    /**
     * Static forwards of fold, get, minusKey and plus to the CoroutineContext.Element defaults,
     * taking the store as their first argument.
     */
    public static final class DefaultImpls {
        public static <S, R> R fold(@NonNull2 Store<S> store, R r, @NonNull2 Function2<? super R, ? super CoroutineContext.Element, ? extends R> function2) {
            return CoroutineContext.Element.DefaultImpls.fold(store, r, function2);
        }

        @Nullable3
        public static <S, E extends CoroutineContext.Element> E get(@NonNull2 Store<S> store, @NonNull2 CoroutineContext.Key<E> coroutineContextKey) {
            return CoroutineContext.Element.DefaultImpls.get(store, coroutineContextKey);
        }

        @NonNull2
        public static <S> CoroutineContext minusKey(@NonNull2 Store<S> store, @NonNull2 CoroutineContext.Key<?> coroutineContextKey) {
            return CoroutineContext.Element.DefaultImpls.minusKey(store, coroutineContextKey);
        }

        @NonNull2
        public static <S> CoroutineContext plus(@NonNull2 Store<S> store, @NonNull2 CoroutineContext coroutineContext) {
            return CoroutineContext.Element.DefaultImpls.plus(store, coroutineContext);
        }
    }

}
