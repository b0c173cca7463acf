package unnamed;

/** An adapter from {@link ProgressSink} to {@link BiConsumer2}. */
public final class BiConsumerAdapter implements java.util.function.BiConsumer {

  public static java.util.function.BiConsumer create(ProgressSink delegate) {
    return new BiConsumerAdapter(delegate);
  }

  public final ProgressSink delegate;

  public BiConsumerAdapter(ProgressSink delegate) {
    this.delegate = delegate;
  }

  @Override
  public void accept(Object key, Object value) {
    // key must be a PrimitiveIterator; any other type throws ClassCastException.
    ArrayOps.forward(delegate, (PrimitiveIterator) key, value);
  }
}
