/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.dispatch;

import com.amap.location.support.handler.AmapLooper;
import java.util.ArrayList;
import java.util.List;

/**
 * Fans one source out to many listeners, each on its own looper. onListenChanged runs after each
 * add or remove, so the subclass can start or stop its source.
 */
public abstract class Dispatcher<T> {
    /** Whether the subclass's source is started. */
    public boolean mHasStart;
    private final List<ListenerWrapper<T>> wrappers = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public boolean addListener(T listener, AmapLooper looper) {
        if (listener == null) {
            return false;
        }
        synchronized (wrappers) {
            for (ListenerWrapper<T> wrapper : wrappers) {
                if (wrapper.getListener() == listener) {
                    return true;
                }
            }
            wrappers.add((ListenerWrapper<T>) newListenInstance(listener, looper));
        }
        onListenChanged();
        return true;
    }

    public boolean removeListener(T listener) {
        boolean removed = false;
        synchronized (wrappers) {
            for (int i = wrappers.size() - 1; i >= 0; i--) {
                if (wrappers.get(i).getListener() == listener) {
                    wrappers.remove(i);
                    removed = true;
                }
            }
        }
        if (removed) {
            onListenChanged();
        }
        return removed;
    }

    public List<T> getListeners() {
        List<T> result = new ArrayList<>();
        synchronized (wrappers) {
            for (ListenerWrapper<T> wrapper : wrappers) {
                result.add(wrapper.getListener());
            }
        }
        return result;
    }

    public int getSize() {
        synchronized (wrappers) {
            return wrappers.size();
        }
    }

    /** Sends the message to every listener, each on its looper. */
    public void callback(int what, int arg1, int arg2, Object obj) {
        List<ListenerWrapper<T>> copy;
        synchronized (wrappers) {
            copy = new ArrayList<>(wrappers);
        }
        for (ListenerWrapper<T> wrapper : copy) {
            wrapper.sendMessage(what, arg1, arg2, obj);
        }
    }

    public abstract void onListenChanged();

    public abstract ListenerWrapper newListenInstance(Object listener, AmapLooper looper);
}
