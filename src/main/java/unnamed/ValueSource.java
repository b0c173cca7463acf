package unnamed;

/**
 * Combines SignalSink and ValueDecoder; getDispatcher is declared non-null.
 */
public interface ValueSource<T> extends SignalSink<T>, ValueDecoder<T> {
   @Override
   @NonNullValue
   Dispatcher2 getDispatcher();
}
