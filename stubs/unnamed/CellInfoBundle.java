/* Stand-in for a class of the AMap location SDK that no registry serves. */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The cells of a scan as the location cache keeps them, with the serving one. */
public class CellInfoBundle {
    public final List<CellRecord> cells = new ArrayList<>();
    public CellRecord mainCell;

    public static class CellRecord {
        public int mcc;
        public int mnc;
        public int areaId;
        public long cellId;
        /** 1 for the serving cell. */
        public int mainFlag;
    }
}
