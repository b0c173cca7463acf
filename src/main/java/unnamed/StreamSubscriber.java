package unnamed;

import java.util.List;

import owt.base.ActionCallback;

/**
 * Subscribes to the given stream ids and reports the outcome through the callback.
 */
public interface StreamSubscriber {
    void subscribe(List<String> streamIds, ActionCallback callback);
}
