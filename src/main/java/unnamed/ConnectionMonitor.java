package unnamed;

import android.os.SystemClock;

import java.net.URI;

import owt.base.log.OwtLog;

/**
 * Watches one signalling connection: from start() it measures how long the socket
 * takes to connect and counts the connect errors seen before, for the transport's log.
 */
public class ConnectionMonitor {
    public static final String TAG = "ConnectionMonitor";
    public final URI serverUri;
    public long startTime;
    public long connectCost = -1;
    public int errorCount;
    public String lastError;

    public ConnectionMonitor(URI serverUri) {
        this.serverUri = serverUri;
    }

    public synchronized void start() {
        startTime = SystemClock.elapsedRealtime();
        connectCost = -1;
        errorCount = 0;
        lastError = null;
    }

    public synchronized void onConnected() {
        connectCost = SystemClock.elapsedRealtime() - startTime;
        OwtLog.i(TAG, "connected to " + serverUri + " in " + connectCost + "ms after " + errorCount + " errors");
    }

    public synchronized void onConnectError(String error) {
        errorCount++;
        lastError = error;
        OwtLog.w(TAG, "connect error #" + errorCount + " to " + serverUri + ": " + error);
    }

    public synchronized boolean isConnected() {
        return connectCost >= 0;
    }
}
