/* Stand-in for a class of the AMap location SDK that no registry serves.
 * The Wi-Fi side of an offline lookup (LocationNetworkHelper): how many access points were seen,
 * in how many scans, their summary as the native core reads it, and the position it found. */
package unnamed;

import com.amap.location.support.bean.location.AmapLocationNetwork;

public class WifiOffRequest {
    public int wifiCount;
    public int scanCount;
    public StringBuilder wifis = new StringBuilder();
    public AmapLocationNetwork wifiOffLocation;
}
