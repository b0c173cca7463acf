package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Follows the Wi-Fi network with internet access for the master link's backup requests
 * (MasterConnectionManager): its listener hears the network when it comes up and null when it is
 * lost. One watch per context; unregister ends it.
 */
public final class NetworkMonitor {
    public static final Map<Context, ConnectivityManager.NetworkCallback> callbacks = new HashMap<>();

    private NetworkMonitor() {
    }

    public interface NetworkListener {
        void onNetworkChanged(Network network);
    }

    public static synchronized void register(Context context, final NetworkListener listener) {
        ConnectivityManager manager = manager(context);
        if (manager == null || listener == null) {
            return;
        }
        unregister(context);
        ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                listener.onNetworkChanged(network);
            }

            @Override
            public void onLost(Network network) {
                listener.onNetworkChanged(null);
            }
        };
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();
        try {
            manager.registerNetworkCallback(request, callback);
            callbacks.put(context, callback);
        } catch (RuntimeException e) {
            LwpLogger.logWarn("[net] wifi watch failed: " + e);
        }
    }

    public static synchronized void unregister(Context context) {
        ConnectivityManager.NetworkCallback callback = callbacks.remove(context);
        ConnectivityManager manager = manager(context);
        if (callback != null && manager != null) {
            try {
                manager.unregisterNetworkCallback(callback);
            } catch (RuntimeException e) {
                LwpLogger.logWarn("[net] wifi watch end failed: " + e);
            }
        }
    }

    private static ConnectivityManager manager(Context context) {
        return context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
