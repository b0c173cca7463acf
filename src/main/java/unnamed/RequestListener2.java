package unnamed;

import android.os.SystemClock;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Follows each long-link request that may get a backup copy (LwpConnectionManager's backupReporter,
 * the backup proxy's callback): armed, timed out, sent on the backup path, skipped or failed, the
 * channels its copies went on, and how it was answered. One "LwpBackup" user-tracking record per
 * request when it is answered. The events run in order on the given scheduler.
 */
public class RequestListener2 {
    public static final String POINT = "LwpBackup";

    public String version;
    public final TaskScheduler2 scheduler;
    public final Map<String, Record> records = new HashMap<>();

    /** One followed request. channels: the send events' channel numbers (1 lwp, 3 quic, 5 rpc, 6 gaea). */
    public static final class Record {
        public String api;
        public long start = SystemClock.elapsedRealtime();
        public boolean timeout;
        public boolean sent;
        public boolean skipped;
        public int failReason;
        public final StringBuilder channels = new StringBuilder();
    }

    public RequestListener2(TaskScheduler2 scheduler) {
        this.scheduler = scheduler;
    }

    public void onRequest(final String id, final String api) {
        post(new Runnable() {
            public void run() {
                Record record = new Record();
                record.api = api;
                records.put(id, record);
            }
        });
    }

    public void onTimeout(String id) {
        update(id, 1, 0);
    }

    public void onBackupSent(String id) {
        update(id, 2, 0);
    }

    public void onBackupSkipped(String id) {
        update(id, 3, 0);
    }

    public void onBackupFailed(String id, int reason) {
        update(id, 4, reason);
    }

    public void onSendEvent(IdGenerator id, int channel) {
        if (id != null) {
            update(id.getKey(), 5, channel);
        }
    }

    /** The server answered: count is how many copies the answer covers, backup whether a copy answered first. */
    public void onResponse(String id, int count, boolean backup, int code) {
        finish(id, code, count, backup, false);
    }

    public void onLocalResponse(String id) {
        finish(id, -1, 0, false, true);
    }

    private void update(final String id, final int event, final int value) {
        post(new Runnable() {
            public void run() {
                Record record = records.get(id);
                if (record == null) {
                    return;
                }
                switch (event) {
                    case 1: record.timeout = true; break;
                    case 2: record.sent = true; break;
                    case 3: record.skipped = true; break;
                    case 4: record.failReason = value; break;
                    default: record.channels.append(record.channels.length() == 0 ? "" : ",").append(value);
                }
            }
        });
    }

    private void finish(final String id, final int code, final int count, final boolean backup, final boolean local) {
        post(new Runnable() {
            public void run() {
                Record record = records.remove(id);
                if (record == null) {
                    return;
                }
                Map<String, String> dims = new HashMap<>();
                dims.put("api", String.valueOf(record.api));
                dims.put("version", String.valueOf(version));
                dims.put("code", String.valueOf(code));
                dims.put("timeout", record.timeout ? "1" : "0");
                dims.put("sent", record.sent ? "1" : "0");
                dims.put("skipped", record.skipped ? "1" : "0");
                dims.put("fail", String.valueOf(record.failReason));
                dims.put("channels", record.channels.toString());
                dims.put("backup", backup ? "1" : "0");
                dims.put("local", local ? "1" : "0");
                Map<String, Double> measures = new HashMap<>();
                measures.put("count", (double) count);
                measures.put("cost", (double) (SystemClock.elapsedRealtime() - record.start));
                UserTrackLogger.register(POINT, dims.keySet(), new HashSet<>(Arrays.asList("count", "cost")));
                UserTrackLogger.log(POINT, dims, measures);
            }
        });
    }

    private void post(final Runnable work) {
        if (scheduler == null) {
            work.run();
            return;
        }
        scheduler.scheduleNow(new TaskScheduler2.Task("backup-report") {
            @Override
            public void run() {
                work.run();
            }
        });
    }
}
