/* Stand-in for a class of the AMap location SDK that no registry serves. */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The access points of a scan as the location cache keeps them (MACs as numbers), with the connected one. */
public class WifiInfoBundle {
    public final List<Long> macs = new ArrayList<>();
    public long mainMac;
}
