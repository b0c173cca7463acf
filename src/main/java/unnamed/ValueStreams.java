package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;

/**
 * Fusion of a shared value stream with a buffer (ValueStreamWrapper.fuse): with no buffer asked
 * for (capacity 0, or -3, the default) and SUSPEND, the stream itself; otherwise the stream behind
 * a BufferedFlow with the given context, capacity and overflow policy.
 */
public final class ValueStreams {
    private ValueStreams() {
    }

    @SuppressWarnings("unchecked")
    public static <T> Flow<T> fuse(ValueStream<? extends T> stream, CoroutineContext context, int capacity, BufferOverflow overflow) {
        if ((capacity == 0 || capacity == -3) && overflow == BufferOverflow.SUSPEND) {
            return (Flow<T>) stream;
        }
        return new BufferedFlow<T>(stream, context, capacity, overflow);
    }
}
