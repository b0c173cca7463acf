/*
 * An abstract service that forwards all of its lifecycle operations to a ServiceDelegate built
 * over itself. Subclasses supply runOnce and may override startUp, shutDown and triggerShutdown.
 * The delegate calls these on a thread it gets from getServiceExecutor. The forwarding methods are
 * final, so state is only ever held by the delegate.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@NotPortable
@NotTranslatable
@DefaultNonNull
public abstract class DelegatingService implements LifecycleService {

    public static final ServiceLogger logger = new ServiceLogger(DelegatingService.class);

    /**
     * Built during field initialization with this, which runs before any subclass constructor
     * body.
     */
    public final LifecycleService delegate = new ServiceDelegate(this);

    public Executor getServiceExecutor() {
        // Each execute call starts a brand new thread named after the service; no thread is
        // reused.
        return runnable -> ExecutorUtils.newThread(DelegatingService.this.getServiceName(), runnable).start();
    }

    public String getServiceName() {
        return getClass().getSimpleName();
    }

    public void startUp() throws Exception {
    }
    /**
     * Runs once, after startUp succeeds. If it returns, shutDown runs and the service stops. If it
     * throws, shutDown is still attempted and the service fails with the original error.
     */
    public abstract void runOnce() throws Exception;
    public void shutDown() throws Exception {
    }
    /**
     * Called when a stop is requested; the default does nothing, so unless it is overridden
     * runOnce must end on its own.
     */
    public void triggerShutdown() {
    }

    @Override
    @IgnorableResult
    public final LifecycleService startAsync() {
        delegate.startAsync();
        // Returns this rather than the delegate, so callers keep a reference to the subclass.
        return this;
    }

    @Override
    public final void addListener(LifecycleService.Listener listener, Executor executor) {
        delegate.addListener(listener, executor);
    }

    @Override
    public final void awaitRunning(long timeout, TimeUnit unit) throws TimeoutException {
        delegate.awaitRunning(timeout, unit);
    }

    @Override
    @IgnorableResult
    public final LifecycleService stopAsync() {
        delegate.stopAsync();
        return this;
    }

    @Override
    public final void awaitTerminated(long timeout, TimeUnit unit) throws TimeoutException {
        delegate.awaitTerminated(timeout, unit);
    }

    @Override
    public final LifecycleService.State state() {
        return delegate.state();
    }

    @Override
    public final boolean isRunning() {
        return delegate.isRunning();
    }

    @Override
    public final void awaitRunning() {
        delegate.awaitRunning();
    }

    @Override
    public final Throwable failureCause() {
        return delegate.failureCause();
    }

    @Override
    public final void awaitTerminated() {
        delegate.awaitTerminated();
    }

    @Override
    public String toString() {
        // Builds the simple class name followed by the delegate's current state in brackets.
        return getServiceName() + " [" + delegate.state() + "]";
    }

    public static ServiceLogger getLogger() {
        return logger;
    }
}
