/* Stand-in for a class of the AMap location SDK that no registry serves.
 * What a caller hands the discern run (MapPoint adds a point's fields): a name, two codes, and
 * whether its coordinates may be shown on a map. */
package unnamed;

import java.io.Serializable;

public class LocationRequest implements Serializable {
    private static final long serialVersionUID = 1;

    public String name;
    public int code;
    public int subCode;
    public boolean mCoorCanUseInMap;

    public LocationRequest(String name, int code, int subCode) {
        this.name = name;
        this.code = code;
        this.subCode = subCode;
    }

    public LocationRequest(LocationRequest other) {
        this.name = other.name;
        this.code = other.code;
        this.subCode = other.subCode;
        this.mCoorCanUseInMap = other.mCoorCanUseInMap;
    }
}
