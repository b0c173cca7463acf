package unnamed;

import androidx.annotation.NonNull;

/**
 * Combines SignalSink and ValueDecoder; getDispatcher is declared non-null.
 */
public interface ValueSource<T> extends SignalSink<T>, ValueDecoder<T> {
   @Override
   @NonNull
   Dispatcher2 getDispatcher();
}
