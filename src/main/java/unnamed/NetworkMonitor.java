/*
 * Keeps at most one default-network callback registered with ConnectivityManager, held in a static
 * field that both synchronized methods share. register first unregisters any earlier callback and
 * keeps the new one only if registration succeeds; unregister removes it and clears the field.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

/**
 * Follows the phone's default network for the long link's backup requests
 * (MasterConnectionManager): the listener hears each new default network, and null when it is
 * lost. One registration at a time; registering again replaces it.
 */
public final class NetworkMonitor {
    public interface NetworkListener {
        void onNetworkChanged(Network network);
    }

    private static ConnectivityManager.NetworkCallback callback;

    private NetworkMonitor() {
    }

    public static synchronized void register(Context context, final NetworkListener listener) {
        unregister(context);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service nothing is registered, and the earlier callback has already
        // been removed.
        if (cm == null) {
            return;
        }
        ConnectivityManager.NetworkCallback cb = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                listener.onNetworkChanged(network);
            }

            @Override
            public void onLost(Network network) {
                listener.onNetworkChanged(null);
            }
        };
        try {
            cm.registerDefaultNetworkCallback(cb);
            callback = cb;
        } catch (RuntimeException e) {
            // On failure the field stays null, so a later unregister does nothing.
            LwpLogger.logErrorThrowable("[network] register callback err", e);
        }
    }

    public static synchronized void unregister(Context context) {
        if (callback == null) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            if (cm != null) {
                cm.unregisterNetworkCallback(callback);
            }
        } catch (RuntimeException e) {
            LwpLogger.logErrorThrowable("[network] unregister callback err", e);
        }
        // Cleared even if the manager was missing or unregistering threw, so the old callback is
        // not tried again.
        callback = null;
    }
}
