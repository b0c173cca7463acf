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
        this(deviceId, fid, target, fileId, accountType, accountId, null, "");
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

    /**
     * The data class's copy with defaults, as its Kotlin callers call it: a set bit of mask keeps
     * that field (bit 0 deviceId, 1 fid, 2 target, 3 fileId, 4 accountType, 5 accountId).
     */
    public static UploadFileRequest copy$default(UploadFileRequest r, String deviceId, long fid, UploadTarget target,
                                                 String fileId, int accountType, String accountId, int mask, Object marker) {
        return new UploadFileRequest((mask & 1) != 0 ? r.deviceId : deviceId, (mask & 2) != 0 ? r.fid : fid,
                (mask & 4) != 0 ? r.target : target, (mask & 8) != 0 ? r.fileId : fileId,
                (mask & 16) != 0 ? r.accountType : accountType, (mask & 32) != 0 ? r.accountId : accountId,
                r.file, r.requestId);
    }

    private UploadFileRequest(@NotNull String deviceId, long fid, @NotNull UploadTarget target, @Nullable String fileId, int accountType,
                              @Nullable String accountId, @Nullable AudioRecordEntry file, @NotNull String requestId) {
        this.deviceId = deviceId;
        this.fid = fid;
        this.target = target;
        this.fileId = fileId;
        this.accountType = accountType;
        this.accountId = accountId;
        this.file = file;
        this.requestId = requestId;
    }
}
