/*
 * Abstract ListeningExecutorService that forwards work to the executor returned by delegate(). The
 * three submit overrides return the delegate's ListenableFuture rather than a plain Future.
 * ForwardingExecutorService forwards the other ExecutorService methods.
 */
package unnamed;

import com.google.common.util.concurrent.ForwardingExecutorService;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import java.util.concurrent.Callable;

@com.google.common.annotations.J2ktIncompatible
@PlatformMarker
@NonNullByDefault
public abstract class ForwardingListeningService extends ForwardingExecutorService implements ListeningExecutorService {
    /**
     * Narrowed to ListeningExecutorService so the submit overrides can return ListenableFuture; it
     * is called afresh on every forwarded call.
     */
    @Override
    public abstract ListeningExecutorService delegate();

    public ForwardingListeningService() {
        super();
    }

    @Override
    public ListenableFuture<?> submit(Runnable task) {
        return delegate().submit(task);
    }

    @Override
    public <T> ListenableFuture<T> submit(Runnable task, @ParametricNullness T result) {
        return delegate().submit(task, result);
    }

    @Override
    public <T> ListenableFuture<T> submit(Callable<T> task) {
        return delegate().submit(task);
    }
}
