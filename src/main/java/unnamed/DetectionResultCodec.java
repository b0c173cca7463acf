package unnamed;

import android.os.Bundle;

/**
 * Puts a connection's detection result (Transmission's REQUEST_REPORT) into a Bundle for the IPC
 * push, tagged "type-detect" under "type-ipc-msg" as the other IPC message helpers tag theirs.
 */
public class DetectionResultCodec implements Parcelable2 {

    /** Null in gives null out. */
    public static Bundle toBundle(ConnectionListener.DetectionResult result) {
        if (result == null) {
            return null;
        }
        Bundle data = new Bundle();
        data.putString("type-ipc-msg", "type-detect");
        data.putLong("rtt", result.rttMillis);
        data.putLong("timestamp", result.timestamp);
        data.putString("host", result.host);
        data.putString("network", result.network);
        data.putString("api", result.api);
        data.putLong("requestSize", result.requestSize);
        data.putLong("responseSize", result.responseSize);
        data.putString("tag", result.tag);
        return data;
    }
}
