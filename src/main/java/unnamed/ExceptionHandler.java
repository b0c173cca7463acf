/*
 * Coroutine context element that receives exceptions through onError. It is keyed by the Defaults
 * singleton, so it can be looked up in a CoroutineContext. DefaultImpls forwards the element
 * operations fold, get, minusKey and plus to the standard CoroutineContext.Element implementations
 * under its own method names.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import java.lang.reflect.InvocationTargetException;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ExceptionHandler extends CoroutineContext.Element {
    /**
     * Key under which a handler is stored and found in a context.
     */
    @NotNull
    public static final Defaults DEFAULT = Defaults.DEFAULT_KEY;

    /**
     * Receives the context the exception was raised in, together with the exception;
     * implementations may throw reflection exceptions.
     */
    void onError(@NotNull CoroutineContext context, @NotNull Throwable exception) throws IllegalAccessException, InvocationTargetException;

    public static final class Defaults implements CoroutineContext.Key<ExceptionHandler> {
        /**
         * Single shared key; the int constructor ignores its argument.
         */
        public static final Defaults DEFAULT_KEY = new Defaults(0);

        public Defaults() {
        }

        public Defaults(int marker) {
        }
    }

    public final class DefaultImpls {
        /**
         * Folds this element into initial with operation, through Element.fold.
         */
        public static <R> R get(@NotNull ExceptionHandler exceptionHandler, R initial, @NotNull Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
            return CoroutineContext.Element.DefaultImpls.fold(exceptionHandler, initial, operation);
        }

        @Nullable
        public static <E extends CoroutineContext.Element> E getElement(@NotNull ExceptionHandler exceptionHandler, @NotNull CoroutineContext.Key<E> key) {
            return CoroutineContext.Element.DefaultImpls.get(exceptionHandler, key);
        }

        @NotNull
        public static CoroutineContext reset(@NotNull ExceptionHandler exceptionHandler, @NotNull CoroutineContext.Key<?> key) {
            // Returns the context without the element for key, through minusKey.
            return CoroutineContext.Element.DefaultImpls.minusKey(exceptionHandler, key);
        }

        @NotNull
        public static CoroutineContext copy(@NotNull ExceptionHandler exceptionHandler, @NotNull CoroutineContext context) {
            // Combines this element with context through plus.
            return CoroutineContext.Element.DefaultImpls.plus(exceptionHandler, context);
        }
    }
}
