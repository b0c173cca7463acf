package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Whether a cellular network with internet access is up beside the active one (AppConfigUtils
 * reports Wi-Fi plus usable cellular as DUAL). The given network is checked when there is one,
 * otherwise every network the system knows.
 */
public final class CellularProbe {
    private CellularProbe() {
    }

    public static boolean isCellularUsable(Context context, Network network) {
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                return false;
            }
            if (network != null) {
                return isCellularWithInternet(manager.getNetworkCapabilities(network));
            }
            for (Network candidate : manager.getAllNetworks()) {
                if (isCellularWithInternet(manager.getNetworkCapabilities(candidate))) {
                    return true;
                }
            }
        } catch (RuntimeException e) {
            LwpLogger.logWarn("[net] cellular probe failed: " + e);
        }
        return false;
    }

    private static boolean isCellularWithInternet(NetworkCapabilities capabilities) {
        return capabilities != null
                && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
