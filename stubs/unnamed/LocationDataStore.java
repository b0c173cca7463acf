/* Stand-in for a class of the AMap location SDK that no registry serves.
 * The collected records waiting for upload, in memory (the SDK keeps them in its database): at
 * most 512 KB, the oldest dropped first; a batch taken out stays until it is removed. */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class LocationDataStore {
    public static final long MAX_BYTES = 512 * 1024;
    private final List<BufferedRecord> records = new ArrayList<>();
    private long bytes;

    public synchronized void saveAll(List<BufferedRecord> list) {
        for (BufferedRecord r : list) {
            records.add(r);
            bytes += r.size();
        }
        while (bytes > MAX_BYTES && !records.isEmpty()) {
            bytes -= records.remove(0).size();
        }
    }

    /** The stored records of the given type saved up to curTime, as one batch. */
    public synchronized CacheRecord obtainRecord(boolean compressed, int type, long curTime) {
        CacheRecord record = new CacheRecord(compressed, type, curTime);
        for (BufferedRecord r : records) {
            if (r.type == type && r.time <= curTime) {
                record.items.add(r);
            }
        }
        return record;
    }

    public synchronized void removeRecord(CacheRecord record) {
        for (BufferedRecord r : record.items) {
            if (records.remove(r)) {
                bytes -= r.size();
            }
        }
    }

    public synchronized int getCount() {
        return records.size();
    }

    public synchronized int getSize() {
        return (int) bytes;
    }

    /** A batch is taken while the store has room for it. */
    public synchronized boolean shouldFlush(long currentTime) {
        return bytes < MAX_BYTES;
    }
}
