/* Stand-in for a class of the AMap location SDK that no registry serves.
 * A batch of stored records taken out for upload (LocationDataStore.obtainRecord): kept in the
 * store until it is removed after a successful upload. */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CacheRecord {
    public final boolean compressed;
    public final int type;
    public final long time;
    public final List<BufferedRecord> items = new ArrayList<>();

    public CacheRecord(boolean compressed, int type, long time) {
        this.compressed = compressed;
        this.type = type;
        this.time = time;
    }
}
