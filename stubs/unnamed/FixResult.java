/* Stand-in for a class of the AMap location SDK that no registry serves.
 * What the GNSS drift algorithm (GnssCalc) computes from an epoch: the location, its solution
 * states (1 = solved; [0] position, [1] velocity), the mode, the satellites used and the speed
 * accuracy. */
package unnamed;

import com.amap.location.support.bean.location.AmapLocation;

public class FixResult {
    public AmapLocation location;
    public int[] states = new int[2];
    public int mode;
    public int satCount;
    public double speedAccuracy;
}
