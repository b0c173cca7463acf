/* Stand-in for a class of the AMap location SDK that no registry serves.
 * What the soft GNSS algorithm (SoftRgmUtil) makes of a batch of epochs: its status, the mode it
 * ran in, the location it computed (or null) and where that came from. */
package unnamed;

import com.amap.location.support.bean.location.AmapLocation;

public class SoftResult {
    public int status;
    public int mode;
    public int source;
    public AmapLocation location;
}
