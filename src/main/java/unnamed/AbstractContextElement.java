/*
 * Base for a coroutine context element that carries only its key. plus, minusKey, get and fold are
 * forwarded to Kotlin's Element.DefaultImpls helpers, which treat this object as a one-element
 * context and match keys through getKey(). A subclass therefore only passes a key to the
 * constructor and adds its own data.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import kotlin.SinceKotlin;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

// 通用的协程上下文拓展元素
@SinceKotlin(
    version = "1.3"
)
public abstract class AbstractContextElement implements CoroutineContext.Element {
    @NonNull
    public final CoroutineContext.Key<?> key;

    /**
     * Stores the key that every context lookup matches against; checkNotNullParameter throws a
     * NullPointerException naming "key" if a null gets past the annotation.
     */
    public AbstractContextElement(@NonNull CoroutineContext.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
    }

    @Override
    public @NonNull CoroutineContext plus(@NonNull CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    @Override
    public @NonNull CoroutineContext minusKey(@NonNull CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }


    @Override
    @Nullable
    public <E extends CoroutineContext.Element> E get(@NonNull CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public <R> R fold(R initial, @NonNull Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }


    @Override
    public @NonNull CoroutineContext.Key<?> getKey() {
        return this.key;
    }

}
