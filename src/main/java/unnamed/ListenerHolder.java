/*
 * One-shot callback proxy registered in a RemoteConnection's callbackProxies. notifyListener hands
 * the current listener to onNotify, marks the proxy delivered and then removes it from the client.
 * clearListener drops the listener so that a later notification skips onNotify but still
 * unregisters.
 */
package unnamed;

import android.util.Log;
import androidx.annotation.Nullable;

public abstract class ListenerHolder {
    @Nullable
    public Object listener;
    public final RemoteConnection client;
    public boolean delivered;

    public abstract void onNotify(Object listener);

    public abstract void onUnregistered();

    public ListenerHolder(RemoteConnection client, Object listener) {
        this.client = client;
        this.listener = listener;
        this.delivered = false;
    }

    public final void notifyListener() {
        Object currentListener;
        // Reads the listener under the lock but calls onNotify outside it, so the callback does
        // not run while holding this monitor. A reused proxy only logs a warning and is delivered
        // again.
        synchronized (this) {
            currentListener = this.listener;
            if (this.delivered) {
                Log.w("GmsClient", "Callback proxy " + toString() + " being reused. This is not safe.");
            }
        }
        // A cleared listener skips onNotify, but the proxy is still marked delivered and
        // unregistered.
        if (currentListener != null) {
            onNotify(currentListener);
        }
        synchronized (this) {
            this.delivered = true;
        }
        unregister();
    }

    public final void clearListener() {
        synchronized (this) {
            this.listener = null;
        }
    }

    public final void unregister() {
        clearListener();
        // Locks the client's shared collection itself, since other proxies add to and remove from
        // it as well.
        synchronized (this.client.callbackProxies) {
            this.client.callbackProxies.remove(this);
        }
    }
}
