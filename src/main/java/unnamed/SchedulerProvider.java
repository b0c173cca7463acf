/*
 * Keeps a process-wide scheduler factory that getFactory creates lazily. Because the field is
 * public, callers can install a different factory before its first use.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import androidx.annotation.NonNull;

@ProtectedApi
@Deprecated
public class SchedulerProvider {

  public interface SchedulerFactory {
    @NonNull
    @ProtectedApi
    @Deprecated
    ScheduledExecutorService createScheduler();
  }

  public static SchedulerFactory factory;

  /**
   * Returns the shared factory, creating it on first use.
   */
  @ProtectedApi
  @Deprecated
  @NonNull
  public static synchronized SchedulerFactory getFactory() {
    // The method is synchronized, so concurrent first calls create only one factory.
    if (factory == null) {
      factory = new ScheduledExecutorFactory(0);
    }
    return factory;
  }

}
