/*
 * Mutable record of network location data whose toString joins version, cell summary, scan count,
 * wifi summary, latitude, longitude and the cells map with @ inside braces.
 */
package unnamed;

import com.amap.location.support.bean.location.AmapLocationNetwork;

import java.util.HashMap;

public class NetworkLocationState {
    public int version = 0;
    public AmapLocationNetwork location;
    public HashMap<Long, WifiRecord> cells = new HashMap();
    public int scanCount = 0;
    public StringBuilder wifiSummary = new StringBuilder();
    public StringBuilder cellSummary = new StringBuilder();

    @Override
    public String toString() {
        // Latitude and longitude print as 0.0 when location is null, so the string keeps a fixed
        // number of fields.
        StringBuilder builder = (new StringBuilder()).append("{").append(this.version).append("@").append(this.cellSummary).append("@").append(this.scanCount).append("@").append(this.wifiSummary).append("@").append(this.location != null ? this.location.getLatitude() : 0.0).append("@").append(this.location != null ? this.location.getLongitude() : 0.0).append("@").append(this.cells.toString()).append('}');
        return builder.toString();
    }
}
