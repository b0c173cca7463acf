/*
 * Abstract ListenableFuture that forwards to the future from delegate(); Guava's ForwardingFuture
 * covers the Future methods and addListener is forwarded here, so listeners land on the delegate
 * itself. Delegate is a subclass that fixes the target at construction, and delegateObject and
 * delegateFuture both return that same target.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

@CanIgnoreReturnValue
@NonNullByDefault
public abstract class ForwardingFuture<V> extends com.google.common.util.concurrent.ForwardingFuture<V> implements ListenableFuture<V> {

    public abstract static class Delegate<V> extends ForwardingFuture<V> {

        public final ListenableFuture<V> delegate;

        public Delegate(ListenableFuture<V> delegate) {
            super();
            // getClass fails fast with a NullPointerException for a null delegate, before the
            // field is set.
            delegate.getClass();
            this.delegate = delegate;
        }

        @Override
        public final ListenableFuture<V> delegate() {
            return this.delegate;
        }

        public Future delegateFuture() {
            return this.delegate;
        }

        public Object delegateObject() {
            return this.delegate;
        }
    }

    public abstract ListenableFuture<? extends V> delegate();

    public ForwardingFuture() {
        super();
    }

    public Object delegateObject() {
        return delegate();
    }

    public Future delegateFuture() {
        return delegate();
    }

    @Override
    public void addListener(Runnable listener, Executor exec) {
        delegate().addListener(listener, exec);
    }

    public ForwardingFuture(int i) {
        super();
    }
}
