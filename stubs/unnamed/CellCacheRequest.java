/* Stand-in for a class of the AMap location SDK that no registry serves.
 * The main cell's lookup in the native core's cell file (LocationNetworkHelper): whether the cell
 * is usable, its age (s), the codes handed to the lookup, the request type, the cell's key, and
 * the position the lookup found. */
package unnamed;

import com.amap.location.support.bean.location.AmapLocationNetwork;

public class CellCacheRequest {
    public boolean valid;
    public int age;
    public int cellId;
    public int areaCode;
    public int requestType;
    public String cellKey;
    public AmapLocationNetwork cacheLocation;
}
