/*
 * Joins SignalSink and a kotlinx DeserializationStrategy over one type, declaring getDispatcher to
 * return a non-null SerialDescriptor.
 */
package unnamed;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;

import androidx.annotation.NonNull;

public interface ValueSource<T> extends SignalSink<T>, DeserializationStrategy<T> {
   @Override
   @NonNull
   SerialDescriptor getDispatcher();
}
