/* Stand-in for a class of the AMap location SDK that no registry serves.
 * The learned positions of cells and Wi-Fi access points, in memory: saved from network fixes,
 * dropped (and marked invalid) once a corrected fix shows them wrong. */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class LocationStore {
    private static final LocationStore INSTANCE = new LocationStore();
    private final Map<Long, CellRecord> cells = new HashMap<>();
    private final Map<Long, WifiRecord> wifis = new HashMap<>();

    public static LocationStore getInstance() {
        return INSTANCE;
    }

    public synchronized void saveCell(CellRecord record) {
        if (record != null && record.valid) {
            cells.put(record.key, record);
        }
    }

    public synchronized void saveNetwork(NetworkLocationState state) {
        if (state == null) {
            return;
        }
        for (Map.Entry<Long, WifiRecord> e : state.cells.entrySet()) {
            if (e.getValue() != null && e.getValue().valid) {
                wifis.put(e.getKey(), e.getValue());
            }
        }
    }

    public synchronized void markCellWrong(CellRecord record) {
        record.valid = false;
        cells.remove(record.key);
    }

    public synchronized void markWifiWrong(WifiRecord record) {
        record.valid = false;
        wifis.remove(record.key);
    }
}
