package unnamed;

import java.util.concurrent.Executor;

/** 在给定 Executor 上分发事件的 EventBus */
@EventBusMarker
public class BackgroundEventBus extends EventBusBase {

  public BackgroundEventBus(String identifier, Executor executor) {
    // Every constructor uses a new QueueDispatcher. Without an identifier the bus is named
    // "default", and without a handler DefaultExceptionHandler.INSTANCE is used.
    super(identifier, executor, new Dispatcher2.QueueDispatcher(), EventBusBase.DefaultExceptionHandler.INSTANCE);
  }

  public BackgroundEventBus(Executor executor) {
    super("default", executor, new Dispatcher2.QueueDispatcher(), EventBusBase.DefaultExceptionHandler.INSTANCE);
  }

  public BackgroundEventBus(Executor executor, SubscriberErrorHandler subscriberExceptionHandler) {
    super("default", executor, new Dispatcher2.QueueDispatcher(), subscriberExceptionHandler);
  }
}
