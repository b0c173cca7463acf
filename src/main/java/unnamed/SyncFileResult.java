package unnamed;

import org.jetbrains.annotations.NotNull;

/** The sync task the backend opened for a file. */
public final class SyncFileResult {
    @NotNull
    public final String fileId;
    @NotNull
    public final String taskId;

    public SyncFileResult(@NotNull String fileId, @NotNull String taskId) {
        this.fileId = fileId;
        this.taskId = taskId;
    }
}
