/* Stand-in for a class of the AMap location SDK that no registry serves.
 * Logs a soft GNSS result (the SDK's own log): its status, mode and source, the input's
 * times, and whether the result has a location and epochs attached. */
package unnamed;

import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.log.ALLog;

import java.util.List;

public final class SoftRgmLogger {
    private SoftRgmLogger() {
    }

    public static void report(long now, SoftResult result, List<GnssEpoch> epochs, boolean fromInput,
            AmapLocation last, long elapsed, long timestamp, AmapLocation current) {
        String line = "softrgm:" + now + "," + result.status + "," + result.mode + "," + result.source + ","
                + fromInput + "," + elapsed + "," + timestamp + "," + (result.location != null) + ","
                + (epochs == null ? 0 : epochs.size());
        ALLog.i("gnssalgo", line);
    }
}
