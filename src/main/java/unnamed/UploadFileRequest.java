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

    public UploadFileRequest(@NotNull String deviceId, long fid, @NotNull UploadTarget target, @Nullable String fileId, int accountType, @Nullable String accountId) {
        this.deviceId = deviceId;
        this.fid = fid;
        this.target = target;
        this.fileId = fileId;
        this.accountType = accountType;
        this.accountId = accountId;
    }
}
