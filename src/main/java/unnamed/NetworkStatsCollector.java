/*
 * Keeps a short, in-memory, process-wide history of round-trip times and upload and download
 * outcomes. Samples are recorded only while the switch state is on. Each list keeps the newest
 * entry at index 0. Upload and download lists are trimmed to entries whose server timestamps lie
 * within a ten-second window. snapshot copies what survives, and for downloads it counts successes
 * and failures once per message id. Every public mutator and snapshot is synchronized on the
 * instance.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class NetworkStatsCollector {
    /**
     * The window is measured against server time on both sides, so an entry stamped more than 10
     * 000 ms ahead of the server clock is pruned as well.
     */
    public static final long CACHE_WINDOW_MS = 10 * 1000;
    /**
     * Caps only the RTT list; RTT samples are never time-pruned.
     */
    public static final int MAX_RTT_SAMPLES = 3;
    /**
     * These match the literal type codes used by the add methods: 0 for success, 1 for failure.
     */
    public static final int STATUS_ERROR = 1;
    public static final int STATUS_OK = 0;
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object.
     */
    public static volatile NetworkStatsCollector instance;
    public List<DownloadStat> downloadStats;
    public List<RttStat> rttStats;
    public List<UploadStat> uploadStats;

    /**
     * Any field stays null when its list is missing or empty after pruning.
     */
    public static class Snapshot {
        public DownloadSummary downloads;
        public List<RttStat> rtts;
        public List<UploadStat> uploads;
    }

    public static NetworkStatsCollector getInstance() {
        if (instance == null) {
            synchronized (NetworkStatsCollector.class) {
                if (instance == null) {
                    instance = new NetworkStatsCollector();
                }
            }
        }
        return instance;
    }

    /**
     * Negative values are ignored. Once three samples exist, the oldest at the end is dropped
     * before inserting at the front. Example: [c, b, a] plus d gives [d, c, b].
     */
    public synchronized void addRttStat(long rtt) {
        if (rtt >= 0 && LwpSwitch.isLwpState()) {
            RttStat stat = new RttStat();
            stat.rtt = rtt;
            stat.timestamp = ServerTimeSync.fetchServerTime();
            if (this.rttStats == null) {
                this.rttStats = new ArrayList();
            }
            int size = this.rttStats.size();
            if (size >= MAX_RTT_SAMPLES) {
                this.rttStats.remove(size - 1);
            }
            this.rttStats.add(0, stat);
        }
    }

    public synchronized void addUploadSuccess(String uploadId, long fileLength) {
        addUploadStat(uploadId, 0, fileLength);
    }

    public synchronized void addUploadFailure(String uploadId, long fileLength) {
        addUploadStat(uploadId, 1, fileLength);
    }

    /**
     * Null or empty ids are ignored. Pruning runs after insertion, so the new entry always
     * survives.
     */
    public synchronized void addUploadStat(String uploadId, int type, long fileLength) {
        if (!TextUtils.isEmpty(uploadId) && LwpSwitch.isLwpState()) {
            UploadStat stat = new UploadStat();
            stat.uploadId = uploadId;
            stat.fileLength = fileLength;
            stat.type = type;
            stat.timestamp = ServerTimeSync.fetchServerTime();
            if (this.uploadStats == null) {
                this.uploadStats = new ArrayList();
            }
            this.uploadStats.add(0, stat);
            pruneOldEntries(this.uploadStats);
        }
    }

    public synchronized void addDownloadSuccess(String messageId) {
        addDownloadStat(messageId, 0);
    }

    public synchronized void addDownloadFailure(String messageId) {
        addDownloadStat(messageId, 1);
    }

    public synchronized void addDownloadStat(String messageId, int type) {
        if (!TextUtils.isEmpty(messageId) && LwpSwitch.isLwpState()) {
            DownloadStat stat = new DownloadStat();
            stat.messageId = messageId;
            stat.type = type;
            stat.timestamp = ServerTimeSync.fetchServerTime();
            if (this.downloadStats == null) {
                this.downloadStats = new ArrayList();
            }
            this.downloadStats.add(0, stat);
            pruneOldEntries(this.downloadStats);
        }
    }

    /**
     * Each list is pruned before copying, so the caller gets only recent entries. The copies are
     * new lists, but the stat objects are shared with this collector.
     */
    public synchronized Snapshot snapshot() {
        Snapshot snapshot = new Snapshot();
        List<UploadStat> uploadStats = this.uploadStats;
        if (uploadStats != null) {
            pruneOldEntries(uploadStats);
            if (!this.uploadStats.isEmpty()) {
                snapshot.uploads = new ArrayList();
                snapshot.uploads.addAll(this.uploadStats);
            }
        }
        List<DownloadStat> downloadStats = this.downloadStats;
        if (downloadStats != null) {
            pruneOldEntries(downloadStats);
            if (!this.downloadStats.isEmpty()) {
                snapshot.downloads = new DownloadSummary();
                snapshot.downloads.items = new ArrayList();
                snapshot.downloads.items.addAll(this.downloadStats);
                // Keeps one entry per message id, the newest one winning.
                HashMap hashMap = new HashMap(this.downloadStats.size());
                // Example: the list [A failure (newest), B success, A success (oldest)] fills the
                // map as A→success, B→success, then A→failure. The result is 1 success and 1
                // failure, while items still holds all three entries.
                for (int size = this.downloadStats.size() - 1; size >= 0; size--) {
                    DownloadStat downloadStat = this.downloadStats.get(size);
                    hashMap.put(downloadStat.messageId, downloadStat);
                }
                for (DownloadStat downloadStat2 : (Collection<DownloadStat>) hashMap.values()) {
                    if (downloadStat2.type == 0) {
                        snapshot.downloads.successCount++;
                    } else {
                        snapshot.downloads.failureCount++;
                    }
                }
            }
        }
        List<RttStat> rttStats = this.rttStats;
        if (rttStats != null && !rttStats.isEmpty()) {
            snapshot.rtts = new ArrayList();
            snapshot.rtts.addAll(this.rttStats);
        }
        return snapshot;
    }

    // Entries are added at the front, so the oldest ones are dropped from the end.
    public final void pruneOldEntries(List<? extends Stat> items) {
        // The scan stops at the first entry inside the window, assuming all newer ones are too.
        // Example: at server time 50 000, [45 000, 38 000] drops 38 000 (12 000 old) and stops at
        // 45 000 (5 000 old). Null entries are skipped without being removed.
        if (items != null && !items.isEmpty()) {
            long serverTime = ServerTimeSync.fetchServerTime();
            for (int i = items.size() - 1; i >= 0; i--) {
                Stat item = items.get(i);
                if (item == null) {
                    continue;
                } else if (Math.abs(serverTime - item.timestamp) < CACHE_WINDOW_MS) {
                    return;
                } else {
                    items.remove(i);
                }
            }
        }
    }

    /**
     * Base for all samples; timestamp is the server time taken when the sample was recorded.
     */
    public static class Stat {
        public long timestamp;

        public Stat() {
        }
    }

    public static class DownloadStat extends Stat {
        public String messageId;
        public int type;

        @Override
        public String toString() {
            return "DownloadStat{mid='" + messageId + "'}";
        }
    }

    public static class UploadStat extends Stat {
        public long fileLength;
        public int type;
        public String uploadId;

        @Override
        public String toString() {
            return "UploadStat{upId='" + uploadId + "', fileLen=" + fileLength + '}';
        }
    }

    public static class RttStat extends Stat {
        public long rtt;

        @Override
        public String toString() {
            return "RTTStat{rtt=" + rtt + '}';
        }
    }

    public static class DownloadSummary {
        public int failureCount;
        public List<DownloadStat> items;
        public int successCount;
    }
}
