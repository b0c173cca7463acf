package unnamed;

import java.util.Objects;

/**
 * The state of one file's transfer: its fid, status, percent, byte count (speed while syncing),
 * the local path once done, and the error code and message of a failure. Immutable; copy follows
 * Kotlin's data-class copy, where a set bit in mask keeps that position's old value.
 */
public final class SyncTask {
    public final long id;
    public final TaskStatus status;
    public final int progress;
    public final long totalBytes;
    public final String path;
    public final String code;
    public final String message;

    public SyncTask(long id, TaskStatus status, int progress, long totalBytes, String path, String code, String message) {
        this.id = id;
        this.status = status;
        this.progress = progress;
        this.totalBytes = totalBytes;
        this.path = path;
        this.code = code;
        this.message = message;
    }

    /** Kotlin's default-argument constructor: a set bit in mask takes that position's default. */
    public SyncTask(long id, TaskStatus status, int progress, long totalBytes, String path, String code, String message,
                    int mask, Object marker) {
        this(id, (mask & 2) != 0 ? TaskStatus.PENDING : status, (mask & 4) != 0 ? 0 : progress,
                (mask & 8) != 0 ? 0L : totalBytes, (mask & 16) != 0 ? null : path, (mask & 32) != 0 ? null : code,
                (mask & 64) != 0 ? null : message);
    }

    public static SyncTask copy(SyncTask t, long id, TaskStatus status, int progress, long totalBytes, String path,
                                String code, String message, int mask, Object marker) {
        return new SyncTask((mask & 1) != 0 ? t.id : id, (mask & 2) != 0 ? t.status : status,
                (mask & 4) != 0 ? t.progress : progress, (mask & 8) != 0 ? t.totalBytes : totalBytes,
                (mask & 16) != 0 ? t.path : path, (mask & 32) != 0 ? t.code : code,
                (mask & 64) != 0 ? t.message : message);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SyncTask)) {
            return false;
        }
        SyncTask o = (SyncTask) other;
        return id == o.id && status == o.status && progress == o.progress && totalBytes == o.totalBytes
                && Objects.equals(path, o.path) && Objects.equals(code, o.code) && Objects.equals(message, o.message);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, status, progress, totalBytes, path, code, message);
    }

    @Override
    public String toString() {
        return "SyncTask(id=" + id + ", status=" + status + ", progress=" + progress + ", code=" + code + ")";
    }
}
