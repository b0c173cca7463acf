package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** One device recording (device id + fid) to upload, its cloud file id if it has one, and the account. */
public final class UploadFileRequest {
    @NotNull
    public final String deviceId;
    public final long fid;
    @NotNull
    public final UploadTarget target;
    @Nullable
    public final String fileId;
    public final int accountType;
    @Nullable
    public final String accountId;
    /** The local index row of the recording, when the request is made from it (the OSS upload task). */
    @Nullable
    public final AudioRecordEntry file;
    /** The id the upload task is created under; blank (the default) has A1RpcServer make a new one. */
    @NotNull
    public final String requestId;

    public UploadFileRequest(@NotNull String deviceId, long fid, @NotNull UploadTarget target, @Nullable String fileId, int accountType, @Nullable String accountId) {
        this.deviceId = deviceId;
        this.fid = fid;
        this.target = target;
        this.fileId = fileId;
        this.accountType = accountType;
        this.accountId = accountId;
        this.file = null;
        this.requestId = "";
    }

    /** The file service's request (uploadA1File): the request id left at its default, blank. */
    public UploadFileRequest(@NotNull AudioRecordEntry file, @NotNull UploadTarget target) {
        this.deviceId = file.deviceId;
        this.fid = file.fid;
        this.target = target;
        this.fileId = file.fileId;
        this.accountType = file.accountType;
        this.accountId = file.accountId;
        this.file = file;
        this.requestId = "";
    }
}
