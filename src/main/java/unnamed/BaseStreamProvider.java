/*
 * Keeps an ordered list of stream items and tells registered listeners when one is added or
 * removed. addStream skips null and items already present by equals, logs the name and size,
 * appends, and calls onItemAdded on each listener. removeStream notifies onItemRemoved only when
 * the item was actually in the list. Listeners sit in a copy-on-write list, so a listener may
 * register or unregister others during a notification; the LinkedList of streams has no locking.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaseStreamProvider<T extends StreamItem> implements ObservableItems<T> {

    public static final String TAG = "BaseStreamProvider";
    public List<T> streams = new LinkedList<>();

    public List<ObservableItems.Listener> listeners = new CopyOnWriteArrayList<>();

    public BaseStreamProvider() {
    }

    @Override
    public List<T> getItems() {
        // Returns the live list, so changes made through it send no listener events.
        return streams;
    }

    public void addStream(T stream) {
        if (stream != null && !streams.contains(stream)) {
            AppLogger.info(TAG, "provider add stream: " + stream.getName() + "(" + stream.getWidth() + "," + stream.getHeight() + ")");
            streams.add(stream);
            for (ObservableItems.Listener observer : listeners) {
                if (observer != null) observer.onItemAdded(stream);
            }
        }
    }

    @Override
    public void addListener(ObservableItems.Listener observer) {
        // A second registration of the same listener is ignored, so each listener receives each
        // event once.
        if (observer != null && !listeners.contains(observer)) {
            listeners.add(observer);
        }
    }

    @Override
    public void removeListener(ObservableItems.Listener observer) {
        if (observer != null) {
            listeners.remove(observer);
        }
    }

    public void removeStream(T stream) {
        if (stream != null && streams.remove(stream)) {
            AppLogger.info(TAG, "provider remove stream: " + stream.getName() + "(" + stream.getWidth() + "," + stream.getHeight() + ")");
            for (ObservableItems.Listener observer : listeners) {
                if (observer != null) observer.onItemRemoved(stream);
            }
        }
    }

}
