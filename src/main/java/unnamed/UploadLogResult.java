package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * An uploaded log archive: the server's log id, the uploaded file's name (its object key) and its
 * size in bytes.
 */
public final class UploadLogResult {
    @NotNull
    public final String logId;
    @NotNull
    public final String fileName;
    public final long fileSize;

    public UploadLogResult(@NotNull String logId, @NotNull String fileName, long fileSize) {
        this.logId = logId;
        this.fileName = fileName;
        this.fileSize = fileSize;
    }
}
