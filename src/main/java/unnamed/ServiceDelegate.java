/*
 * Runs a DelegatingService's whole lifecycle as one task on the executor the service provides. The
 * task calls startUp, marks the service started, calls runOnce, then calls shutDown and marks it
 * stopped. A throw anywhere ends in a failed state. A stop request only calls triggerShutdown; the
 * actual stop happens when runOnce returns.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.logging.Level;

public class ServiceDelegate extends BaseService {

    public final DelegatingService service;

    public ServiceDelegate(final DelegatingService service) {
        super();
        this.service = service;
    }

    @Override
    public final void doStart() {
        Executor executor = service.getServiceExecutor();
        // The thread name comes from getServiceName through a supplier.
        executor = ExecutorUtils.renamingDecorator(executor, () -> service.getServiceName());
        executor.execute(() -> {
            try {
                service.startUp();
                notifyStarted();
                // If the service is no longer running after notifyStarted, runOnce is skipped and
                // control goes straight to shutDown.
                if (isRunning()) {
                    try {
                        service.runOnce();
                    } catch (Throwable t) {
                        ThrowableUtils.restoreInterrupt(t);
                        try {
                            // A failure of shutDown on this path is only logged; the runOnce error
                            // t is the one reported.
                            service.shutDown();
                        } catch (Exception ignored) {
                            ThrowableUtils.restoreInterrupt(ignored);
                            DelegatingService.logger.get()
                                    .log(Level.WARNING,
                                            "Error while attempting to shut down the "
                                                    + "service after failure.",
                                            ignored);
                        }
                        notifyFailed(t);
                        // Returning here keeps the normal shutDown and notifyStopped from running
                        // after a failure.
                        return;
                    }
                }
                service.shutDown();
                notifyStopped();
            } catch (Throwable t) {
                ThrowableUtils.restoreInterrupt(t);
                notifyFailed(t);
            }
        });
    }

    @Override
    public void doStop() {
        // Only signals the subclass and does not wait; runOnce must notice the signal and return.
        service.triggerShutdown();
    }

    @Override
    public String toString() {
        return service.toString();
    }

}
