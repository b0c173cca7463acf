/*
 * Each createScheduler() call builds a new single-thread scheduled pool, wrapped so callers cannot
 * cast it back and change its configuration.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class ScheduledExecutorFactory implements SchedulerProvider.SchedulerFactory {
    public ScheduledExecutorFactory() {
    }

    @Override
    public final ScheduledExecutorService createScheduler() {
        return Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1));
    }

    public ScheduledExecutorFactory(int i) {
    }
}
