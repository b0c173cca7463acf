package unnamed;

import org.jetbrains.annotations.NotNull;

/** The upload task the backend opened: task id, bucket and object name, the encoded OSS target, and when the credentials expire (seconds). */
public final class UploadFileResult {
    @NotNull
    public final String taskId;
    @NotNull
    public final String bucket;
    @NotNull
    public final String fileName;
    @NotNull
    public final OssUploadTarget target;
    public final long expiration;

    public UploadFileResult(@NotNull String taskId, @NotNull String bucket, @NotNull String fileName, @NotNull OssUploadTarget target, long expiration) {
        this.taskId = taskId;
        this.bucket = bucket;
        this.fileName = fileName;
        this.target = target;
        this.expiration = expiration;
    }
}
