/* Stand-in for a class of the AMap location SDK that no registry serves.
 * Logs a GNSS drift check (the SDK's own log): its time, the result's states and mode, the epochs
 * attached, and the input's times and speed accuracy. */
package unnamed;

import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.log.ALLog;

import java.util.List;

public final class DriftReporter {
    private DriftReporter() {
    }

    public static void reportDrift(long now, FixResult result, List<GnssEpoch> epochs, AmapLocation gpsLocation,
            long elapsed, long timestamp, double speedAccuracy) {
        ALLog.i("gnssdrift", "drift:" + now + "," + result.states[0] + "," + result.states[1] + "," + result.mode
                + "," + (epochs == null ? 0 : epochs.size()) + "," + elapsed + "," + timestamp + "," + speedAccuracy);
    }
}
