package unnamed;

/** An adapter from {@link java.util.function.ToIntFunction} to {@link BiConsumer2}. */
public final class BiConsumerAdapter implements java.util.function.BiConsumer {

  public static java.util.function.BiConsumer create(java.util.function.ToIntFunction delegate) {
    return new BiConsumerAdapter(delegate);
  }

  public final java.util.function.ToIntFunction delegate;

  public BiConsumerAdapter(java.util.function.ToIntFunction delegate) {
    this.delegate = delegate;
  }

  @Override
  public void accept(Object key, Object value) {
    // key must be a java.util.IntSummaryStatistics; any other type throws ClassCastException.
    ArrayOps.forward(delegate, (java.util.IntSummaryStatistics) key, value);
  }
}
