package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

@CanIgnoreReturn
@NonnullByDefault
public abstract class ForwardingFuture<V> extends ForwardingFutureBase<V> implements FutureSource<V> {

    public abstract static class Delegate<V> extends ForwardingFuture<V> {

        public final FutureSource<V> delegate;

        public Delegate(FutureSource<V> delegate) {
            super(0);
            // Dereferences the delegate so a null one fails here with NullPointerException instead
            // of on first use.
            delegate.getClass();
            this.delegate = delegate;
        }

        @Override
        public final FutureSource<V> getDelegate() {
            return this.delegate;
        }

        @Override
        public Future delegateFuture() {
            return this.delegate;
        }

        @Override
        public Object delegateObject() {
            return this.delegate;
        }
    }

    public abstract FutureSource<? extends V> getDelegate();

    public ForwardingFuture() {
        super(0);
    }

    @Override
    public Object delegateObject() {
        return getDelegate();
    }

    @Override
    public Future delegateFuture() {
        return getDelegate();
    }

    @Override
    public void addListener(Runnable listener, Executor exec) {
        getDelegate().addListener(listener, exec);
    }

    /**
     * The int argument is ignored; both constructors do the same thing.
     */
    public ForwardingFuture(int i) {
        super(0);
    }
}
