/*
 * Provides two null-tolerant checks of the active network through ConnectivityManager. Each
 * returns false when the context, the service or the active NetworkInfo is null.
 * isNetworkAvailable reports NetworkInfo.isAvailable and falls back to isConnected when
 * NetworkQuirks.preferConnectedState() holds. isNetworkConnected reports isConnected only.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        boolean result = false;
        if (null == context) {
            return result;
        }
        // Any exception ends this block early and returns whatever result held at that point.
        try {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    result = networkInfo.isAvailable();
                    // some devices report an unavailable network that is still connected
                    if (!result && NetworkQuirks.preferConnectedState()) {
                        result = networkInfo.isConnected();
                    }
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    public static boolean isNetworkConnected(Context ctx) {
        if (ctx == null) {
            return false;
        }
        boolean result = false;
        ConnectivityManager cm = null;
        // The service lookup and the network query sit in separate try blocks; a failure in either
        // prints a stack trace and leaves result false.
        try {
            cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cm != null) {
            NetworkInfo networkInfo = null;
            try {
                networkInfo = cm.getActiveNetworkInfo();
                if (networkInfo != null) {
                    result = networkInfo.isConnected();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }
}
