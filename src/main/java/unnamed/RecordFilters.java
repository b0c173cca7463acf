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
}
