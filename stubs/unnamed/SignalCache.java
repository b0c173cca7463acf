/* Stand-in for a class of the AMap location SDK that no registry serves. */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The last signal strength of each cell and access point, by key (TimedCounter's elapsed field
 * holds the key, count the signal, start the time); a reading older than the kept one is dropped.
 */
public final class SignalCache {
    private static final SignalCache INSTANCE = new SignalCache();
    private final Map<Long, long[]> cells = new HashMap<>();
    private final Map<Long, long[]> wifis = new HashMap<>();

    public static SignalCache getInstance() {
        return INSTANCE;
    }

    public synchronized short getCellSignal(long key) {
        long[] v = cells.get(key);
        return v == null ? 0 : (short) v[0];
    }

    public synchronized short getWifiSignal(long key) {
        long[] v = wifis.get(key);
        return v == null ? 0 : (short) v[0];
    }

    public synchronized void updateCells(List<TimedCounter> records) {
        update(cells, records);
    }

    public synchronized void updateWifis(List<TimedCounter> records) {
        update(wifis, records);
    }

    private static void update(Map<Long, long[]> map, List<TimedCounter> records) {
        for (TimedCounter r : records) {
            long[] kept = map.get(r.getElapsedMillis());
            if (kept == null || kept[1] <= r.getStartMillis()) {
                map.put(r.getElapsedMillis(), new long[] {r.getCount(), r.getStartMillis()});
            }
        }
    }

    public synchronized void clear() {
        cells.clear();
        wifis.clear();
    }
}
