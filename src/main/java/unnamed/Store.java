/*
 * Declares a coroutine context element that also carries a thread-local value of type S through
 * ThreadContextElement. It adds a dispatch operation taking another element and a copy that
 * returns a Store. The nested DefaultImpls lets Java implementations meet the inherited
 * CoroutineContext.Element operations by delegation.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@ApiMarker
@kotlinx.coroutines.DelicateCoroutinesApi
public interface Store<S> extends kotlinx.coroutines.ThreadContextElement<S> {
    @NotNull
    CoroutineContext dispatch(@NotNull CoroutineContext.Element coroutineContextElement);

    @NotNull
    Store<S> copy();

    /**
     * Each method forwards to CoroutineContext.Element.DefaultImpls with the store as the element,
     * so fold, get, minusKey and plus behave as for any single context element.
     */
    public static final class DefaultImpls {
        public static <S, R> R fold(@NotNull Store<S> store, R r, @NotNull Function2<? super R, ? super CoroutineContext.Element, ? extends R> function2) {
            return CoroutineContext.Element.DefaultImpls.fold(store, r, function2);
        }

        @Nullable
        public static <S, E extends CoroutineContext.Element> E get(@NotNull Store<S> store, @NotNull CoroutineContext.Key<E> coroutineContextKey) {
            return CoroutineContext.Element.DefaultImpls.get(store, coroutineContextKey);
        }

        @NotNull
        public static <S> CoroutineContext minusKey(@NotNull Store<S> store, @NotNull CoroutineContext.Key<?> coroutineContextKey) {
            return CoroutineContext.Element.DefaultImpls.minusKey(store, coroutineContextKey);
        }

        @NotNull
        public static <S> CoroutineContext plus(@NotNull Store<S> store, @NotNull CoroutineContext coroutineContext) {
            return CoroutineContext.Element.DefaultImpls.plus(store, coroutineContext);
        }
    }

}
