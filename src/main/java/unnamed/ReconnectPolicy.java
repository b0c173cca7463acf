package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The long link's reconnect back-off: 2 s, then doubling with each attempt up to 5 minutes;
 * with no network at all, the longest wait at once (a connectivity change reconnects sooner).
 * reset() starts over after a connect succeeds.
 */
public class ReconnectPolicy {
    public static final int FIRST_INTERVAL_MS = 2000;
    public static final int MAX_INTERVAL_MS = 300000;

    public final Context context;
    public int attempts;

    public ReconnectPolicy(Context context) {
        this.context = context;
    }

    public synchronized int getNextInterval() {
        if (!hasNetwork()) {
            return MAX_INTERVAL_MS;
        }
        int shift = Math.min(attempts, 8);
        attempts++;
        return Math.min(FIRST_INTERVAL_MS << shift, MAX_INTERVAL_MS);
    }

    public synchronized void reset() {
        attempts = 0;
    }

    private boolean hasNetwork() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return true;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
