package unnamed;

/**
 * Pairs a dispatcher with delivery of a typed signal to a sink.
 */
public interface SignalSink<T> {

  @NonNull2
  Dispatcher2 getDispatcher();

  void deliver(@NonNull2 Sink sink, T signal);
}
