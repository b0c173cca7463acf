package unnamed;

import org.jetbrains.annotations.Nullable;

/** Rules on upload task records. */
public final class RecordFilters {
    private RecordFilters() {
    }

    /** A task that succeeded, failed or was cancelled is finished; any other status (and null) is not. */
    public static boolean isTerminal(@Nullable UploadStatus status) {
        return status == UploadStatus.SUCCEEDED || status == UploadStatus.FAILED || status == UploadStatus.CANCELED;
    }

    /** The recording's audio is on this phone: a path to an existing file. */
    public static boolean hasLocalAudio(@Nullable AudioRecordEntry entry) {
        return entry != null && entry.filePath != null && !entry.filePath.isEmpty() && new java.io.File(entry.filePath).isFile();
    }

    /** The recording is in the cloud file store: it has a cloud file id. */
    public static boolean hasCloudAudio(@Nullable AudioRecordEntry entry) {
        return entry != null && entry.fileId != null && !entry.fileId.isEmpty();
    }
}
