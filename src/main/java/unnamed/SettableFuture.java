/*
 * A Guava AbstractFuture whose completion methods are public, so any holder can finish it with a
 * value, an exception or another future's outcome. As in AbstractFuture, each method returns true
 * only for the call that completes or binds the future. Later calls return false and leave the
 * result unchanged.
 */
package unnamed;


import com.google.common.annotations.GwtCompatible;
import com.google.common.util.concurrent.AbstractFuture;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.common.util.concurrent.ListenableFuture;

@ElementTypesAreNonnullByDefault
@GwtCompatible
public final class SettableFuture<V> extends AbstractFuture<V> {

    public SettableFuture() {
    }

    /**
     * Equivalent to the public constructor.
     */
    public static <V> SettableFuture<V> create() {
        return new SettableFuture<>();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @CanIgnoreReturnValue
    public boolean set(@ParametricNullness V value) {
        return super.set(value);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @CanIgnoreReturnValue
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @CanIgnoreReturnValue
    public boolean setFuture(ListenableFuture<? extends V> future) {
        return super.setFuture(future);
    }
}
