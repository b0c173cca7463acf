/*
 * Computes a value on first use and caches it. getValue returns the stored value once set.
 * Otherwise it runs the initializer and tries to install the result with a compare-and-set on
 * field b. Concurrent callers may each run the initializer, but only the first result is kept and
 * every caller gets that result. When serialized, the object is replaced by an already-initialized
 * lazy that holds the value.
 */
package unnamed;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SynchronizedLazy<T> implements Lazy<T>, Serializable {
    @Nullable
    public volatile Object b;
    @Nullable
    public volatile Function0<? extends T> initializer;
    @NotNull
    public final Object lock;
    @NotNull
    public static final Companion Companion = new Companion(null);
    // The field is looked up by name, so "b" must stay as it is.
    public static final AtomicReferenceFieldUpdater<SynchronizedLazy, Object> valueUpdater = AtomicReferenceFieldUpdater.newUpdater(SynchronizedLazy.class, Object.class, "b");

    public SynchronizedLazy(@NotNull Function0<? extends T> initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        this.b = kotlin.UNINITIALIZED_VALUE.INSTANCE;
        this.lock = this.b;
    }

    @Override
    public T getValue() {
        Object value = this.b;
        if (value != kotlin.UNINITIALIZED_VALUE.INSTANCE) {
            return (T) value;
        }
        Function0<? extends T> initializer = this.initializer;
        if (initializer != null) {
            T invoke = initializer.invoke();
            // If another thread installed its value first, the compare-and-set fails and this
            // thread's result is dropped. Only the winner clears initializer, which lets the
            // function and whatever it captured be collected.
            if (valueUpdater.compareAndSet(this, kotlin.UNINITIALIZED_VALUE.INSTANCE, invoke)) {
                this.initializer = null;
                return invoke;
            }
        }
        // Reached when the compare-and-set lost or initializer was already null. Either way, b was
        // already set by another call.
        return (T) this.b;
    }

    @Override
    public boolean isInitialized() {
        return this.b != kotlin.UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    @NotNull
    public String toString() {
        // Does not run the initializer: an uninitialized lazy prints the fixed message.
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

    /**
     * Calls getValue, so serializing runs the initializer if it has not run yet.
     */
    private final Object writeReplace() {
        return new kotlin.InitializedLazyImpl<>(getValue());
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
