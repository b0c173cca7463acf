/*
 * Holds the state of one remote stream: the stream info, the latest params, result and timestamp,
 * plus three ordered lists of listeners, objects and candidate items. The add methods skip null
 * and duplicate entries. Each notify or update method forwards the fixed info to every listener in
 * registration order. updateResult raises onParamsChanged only when the result object changes, and
 * reset clears params and result.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;
import androidx.annotation.Nullable;

public class CandidateSet {
    public long timestamp;
    public PublishResult result;
    public MediaParams params;
    /**
     * Duplicates are prevented by contains checks in the add methods, so a listener registered
     * twice is still called once per event.
     */
    public List<Listener> listeners = new LinkedList<>();
    public List<Object> objects = new LinkedList<>();
    public List<CandidateItem> items = new LinkedList<>();
    public RemoteStreamInfo info;

    public CandidateSet(RemoteStreamInfo remote) {
        info = remote;
    }

    public void addObject(Object object) {
        if (object != null && !objects.contains(object)) {
            objects.add(object);
        }
    }

    public void addItem(CandidateItem item) {
        if (item != null && !items.contains(item)) {
            items.add(item);
        }
    }

    public void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Returns the first item whose params are flagged isRotated, or null when no item is.
     */
    public CandidateItem findActiveItem() {
        for (CandidateItem item : items) {
            if (item.params.isRotated) {
                return item;
            }
        }
        return null;
    }

    public int itemCount() {
        return items.size();
    }

    /**
     * Picks the item params with the largest height times width, so 640x480 (307200) beats 320x240
     * (76800). On a tie the earlier item is kept. Params whose area is zero or below never win, so
     * the result can be null even when items exist.
     */
    public @Nullable MediaParams largestParams() {
        if (items.isEmpty()) {
            return null;
        }
        int i = 0;
        MediaParams max = null;
        for (CandidateItem item : items) {
            MediaParams params = item.params;
            int size = params.height * params.width;
            if (size > i) {
                max = params;
                i = size;
            }
        }
        return max;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public MediaParams getParams() {
        return this.params;
    }

    public PublishResult getResult() {
        return this.result;
    }

    public boolean hasObjects() {
        return !objects.isEmpty();
    }

    public boolean hasItems() {
        return !items.isEmpty();
    }

    public void notifyPrepared() {
        for (Listener listener : listeners) {
            listener.onPrepared(info);
        }
    }

    public void notifyReleased() {
        for (Listener listener : listeners) {
            listener.onReleased(info);
        }
    }

    /**
     * Records the timestamp before calling listeners, so getTimestamp already reflects it inside
     * onStarted.
     */
    public void notifyStarted(MediaParams params, long timestamp) {
        this.timestamp = timestamp;
        for (Listener listener : listeners) {
            listener.onStarted(info);
        }
    }

    public void updateResult(MediaParams params, PublishResult result) {
        // Compares by reference: an equal but distinct PublishResult still notifies, and passing
        // the same object again does not, although params are replaced in both cases.
        boolean shouldNotify = this.result != result;
        this.params = params;
        this.result = result;
        if (shouldNotify) {
            for (Listener listener : listeners) {
                listener.onParamsChanged(info);
            }
        }
    }

    public void notifyFrame(MediaParams params) {
        for (Listener listener : listeners) {
            listener.onFrame(info);
        }
    }

    public void notifyFormat(MediaParams params) {
        for (Listener listener : listeners) {
            listener.onSwitched(info);
        }
    }

    /**
     * Replaces params and reports onStopped to every listener, whether or not the params changed.
     */
    public void updateParams(MediaParams params) {
        this.params = params;
        for (Listener listener : listeners) {
            listener.onStopped(info);
        }
    }

    /**
     * After a reset, the next updateResult with a non-null result always notifies, because the
     * stored result is null.
     */
    public void reset() {
        this.result = null;
        this.params = null;
        for (Listener listener : listeners) {
            listener.onReset(info);
        }
    }

    public void removeObject(Object object) {
        objects.remove(object);
    }

    public void removeItem(CandidateItem item) {
        items.remove(item);
    }

    public void removeListener(Listener listener) {
        // Null is ignored; removing a listener that is not registered has no effect.
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Every callback has an empty default, so subclasses override only the events they need.
     */
    public static class Listener {
        public void onFrame(RemoteStreamInfo info) {
        }

        public void onParamsChanged(RemoteStreamInfo info) {
        }

        public void onPrepared(RemoteStreamInfo info) {
        }

        public void onReleased(RemoteStreamInfo info) {
        }

        public void onReset(RemoteStreamInfo info) {
        }

        public void onStarted(RemoteStreamInfo info) {
        }

        public void onStopped(RemoteStreamInfo info) {
        }

        public void onSwitched(RemoteStreamInfo info) {
        }
    }
}
