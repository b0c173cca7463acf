package unnamed;

import com.google.common.eventbus.AsyncEventBus;
import com.google.common.eventbus.SubscriberExceptionHandler;
import java.util.concurrent.Executor;

/** 在给定 Executor 上分发事件的 EventBus */
@ElementTypesAreNonnullByDefault
public class BackgroundEventBus extends AsyncEventBus {

  public BackgroundEventBus(String identifier, Executor executor) {
    // guava's AsyncEventBus: one queue for all threads. Without an identifier the bus is named
    // "default", and without a handler guava's logging handler is used.
    super(identifier, executor);
  }

  public BackgroundEventBus(Executor executor) {
    super(executor);
  }

  public BackgroundEventBus(Executor executor, SubscriberExceptionHandler subscriberExceptionHandler) {
    super(executor, subscriberExceptionHandler);
  }
}
