package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/** Whether a given network (the Wi-Fi one a backup request would use) is up with internet access. */
public final class NetworkChecker {
    private NetworkChecker() {
    }

    /** A null context is the app's; a null network is not available. */
    public static boolean isAvailable(Context context, Network network) {
        Context ctx = context != null ? context : AppConfigUtils.getContext();
        if (ctx == null || network == null) {
            return false;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities caps = manager == null ? null : manager.getNetworkCapabilities(network);
            return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        } catch (RuntimeException e) {
            LwpLogger.logWarn("[net] network check failed: " + e);
            return false;
        }
    }
}
