/*
 * Looks up or removes a key on a single coroutine context element, with support for polymorphic
 * keys. Both functions branch the same way. An AbstractCoroutineContextKey matches when it is a
 * base of the element's key and the element casts to its element type. Any other key matches only
 * when it is the very same object as the element's key.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextKey;
import kotlin.coroutines.CoroutineContext;
import kotlin.ExperimentalStdlibApi;

import kotlin.SinceKotlin;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContextElementsKt {
    @SinceKotlin(version = "1.3")
    @ExperimentalStdlibApi
    @Nullable
    public static final <E extends CoroutineContext.Element> E getElement(@NotNull CoroutineContext.Element coroutineContextElement, @NotNull CoroutineContext.Key<E> key) {
        CoroutineContext.Element b2;
        Intrinsics.checkNotNullParameter(coroutineContextElement, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        // A key that is not polymorphic yields null here, which sends control to the identity
        // comparison in the else branch.
        AbstractCoroutineContextKey keyImpl = key instanceof AbstractCoroutineContextKey ? (AbstractCoroutineContextKey) key : null;
        if (keyImpl != null) {
            // isSubKey lets a key for a base element type find an element registered under a
            // derived key.
            if (!(keyImpl.isSubKey$kotlin_stdlib(coroutineContextElement.getKey()))) {
                return null;
            } else {
                // tryCast gives null when the element is not of the key's element type, which also
                // ends the lookup with null.
                b2 = keyImpl.tryCast$kotlin_stdlib(coroutineContextElement);
                if (b2 != null) {
                    return (E) b2;
                }
                return null;
            }
        } else {
            if (coroutineContextElement.getKey() == key) {
                return (E) coroutineContextElement;
            }
            return null;
        }
    }

    @SinceKotlin(version = "1.3")
    @ExperimentalStdlibApi
    @NotNull
    public static final CoroutineContext minusKey(@NotNull CoroutineContext.Element coroutineContextElement, @NotNull CoroutineContext.Key<?> key) {
        CoroutineContext.Element b2;
        Intrinsics.checkNotNullParameter(coroutineContextElement, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        // On a match the lone element is removed, leaving the empty context; otherwise the element
        // is returned unchanged.
        if (key instanceof AbstractCoroutineContextKey) {
            AbstractCoroutineContextKey keyImpl = (AbstractCoroutineContextKey) key;
            if (!(keyImpl.isSubKey$kotlin_stdlib(coroutineContextElement.getKey()))) {
                return coroutineContextElement;
            } else {
                b2 = keyImpl.tryCast$kotlin_stdlib(coroutineContextElement);
                if (b2 != null) {
                    return EmptyCoroutineContext.EMPTY;
                } else {
                    return coroutineContextElement;
                }
            }
        } else {
            return coroutineContextElement.getKey() == key ? EmptyCoroutineContext.EMPTY : coroutineContextElement;
        }
    }
}
