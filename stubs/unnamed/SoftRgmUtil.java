/* Stand-in for a class of the AMap location SDK that no registry serves.
 * The SDK's soft GNSS positioning from raw measurements runs in its native library, which is not
 * rebuilt: a plain stand-in that computes nothing (GnssReporter then forwards no location). */
package unnamed;

import com.amap.location.support.bean.location.AmapLocation;

import java.util.List;

public final class SoftRgmUtil {
    private SoftRgmUtil() {
    }

    /** The native algorithm's merged input for the remote process; none without the algorithm. */
    public static Object mergeInput;

    public static SoftResult computeResult(int mode, long now, List<GnssEpoch> epochs, AmapLocation last,
            AmapLocation current, boolean fromInput) {
        return null;
    }

    public static boolean isEnabled(int status) {
        return false;
    }

    public static void recordStatus(int status, boolean fromInput) {
    }

    public static void recordSource(int source, boolean fromInput) {
    }
}
