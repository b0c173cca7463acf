package unnamed;

import java.util.List;

/**
 * A part's handler of synced objects of one type (registered with HandlerRegistry).
 */
public interface DataHandler<T> {
    TypedMessageListener.StreamHandle getConfig();

    default TypedMessageListener.StreamHandle getStreamHandle() {
        return getConfig();
    }

    default boolean isEnabled() {
        return true;
    }

    default boolean isTyped() {
        return false;
    }

    default boolean isWrapped() {
        return false;
    }

    void onData(List<T> data, SyncAck ack);
}
