package unnamed;

import java.util.concurrent.Callable;

@ServiceMarker
@PlatformMarker
@NullnessMarker
public abstract class ForwardingListeningService extends ForwardingBase implements ListeningService {
    /**
     * Every submit asks delegate() anew. Overriding one overload leaves the others forwarding
     * unchanged.
     */
    @Override
    public abstract ListeningService delegate();

    public ForwardingListeningService() {
        super(0);
    }

    @Override
    public FutureResult<?> submit(Runnable task) {
        return delegate().submit(task);
    }

    @Override
    public <T> FutureResult<T> submit(Runnable task, @NullableResult T result) {
        return delegate().submit(task, result);
    }

    @Override
    public <T> FutureResult<T> submit(Callable<T> task) {
        return delegate().submit(task);
    }
}
