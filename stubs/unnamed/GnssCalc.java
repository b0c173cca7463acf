/* Stand-in for a class of the AMap location SDK that no registry serves.
 * The SDK's GNSS positioning from raw epochs (single-point and filter solutions) runs in its native
 * library, which is not rebuilt: a plain stand-in that solves nothing (GnssDriftChecker then
 * publishes no fix). */
package unnamed;

import com.amap.location.support.bean.location.AmapLocation;

import java.util.List;

public final class GnssCalc {
    private GnssCalc() {
    }

    public static FixResult calcSpp(int type, long now, GnssEpoch epoch, AmapLocation gpsLocation, Object extra,
            boolean fromInput, int solution, Object state) {
        return null;
    }

    public static FixResult calcTkf(long now, List<GnssEpoch> epochs, AmapLocation gpsLocation, Object extra,
            boolean fromInput, boolean useVelocity) {
        return null;
    }

    /** Both the position and the velocity solved (the states GnssDriftChecker publishes on). */
    public static boolean isValidStates(int[] states) {
        return states != null && states.length >= 2 && states[0] == 1 && states[1] == 1;
    }
}
