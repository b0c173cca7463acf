/* Stand-in for a class of the AMap location SDK that no registry serves.
 * One epoch of raw GNSS data (the fixes list of LocationInfo): the measurements with their
 * receiver clock, and when the epoch's event came (wall clock and elapsed ticks). */
package unnamed;

import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;

import java.util.List;

public class GnssEpoch {
    public List<AmapGnssMeasurement> measurements;
    public AmapGnssClock clock;
    public long eventUnixTime;
    public long eventTickTime;
}
