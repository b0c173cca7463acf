/* Stand-in for a class of the AMap location SDK that no registry serves. */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The cells the phone learned positions for, by key, in memory (at most 5,000; trim drops the
 * oldest): query finds the cells of the given keys, merge and save take new positions.
 */
public final class OfflineStore {
    private static final OfflineStore INSTANCE = new OfflineStore();
    private static final int MAX_CELLS = 5000;
    private final Map<Long, CachedCell> cells = new LinkedHashMap<>();

    public static OfflineStore getInstance() {
        return INSTANCE;
    }

    /** Nothing is kept across starts: the store begins empty. */
    public synchronized void load() {
    }

    public synchronized void trim() {
        if (cells.size() <= MAX_CELLS) {
            return;
        }
        List<Map.Entry<Long, CachedCell>> entries = new ArrayList<>(cells.entrySet());
        entries.sort((a, b) -> Long.compare(a.getValue().time, b.getValue().time));
        for (int i = 0; i < entries.size() - MAX_CELLS; i++) {
            cells.remove(entries.get(i).getKey());
        }
    }

    /** The known cells among the comma-separated keys, at most limit of them. */
    public synchronized List<CachedCell> query(String keys, List<Long> wifis, int limit) {
        List<CachedCell> out = new ArrayList<>();
        for (String k : keys.split(",")) {
            if (out.size() >= limit) {
                break;
            }
            try {
                CachedCell c = cells.get(Long.parseLong(k.trim()));
                if (c != null) {
                    out.add(c);
                }
            } catch (NumberFormatException e) {
                // not a key
            }
        }
        return out;
    }

    /** Takes the new positions of the cells named in keys. */
    public synchronized void merge(String keys, HashMap<Long, CachedCell> found) {
        for (String k : keys.split(",")) {
            try {
                Long key = Long.parseLong(k.trim());
                CachedCell c = found.get(key);
                if (c != null) {
                    cells.put(key, c);
                }
            } catch (NumberFormatException e) {
                // not a key
            }
        }
    }

    public synchronized void save(HashMap<Long, CachedCell> found) {
        cells.putAll(found);
    }
}
