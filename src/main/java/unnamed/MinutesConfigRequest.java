package unnamed;

import org.jetbrains.annotations.NotNull;

/** Asks which minutes options a cloud file of a device (the recorder's file fid) has; a negative accountType means the default account. */
public final class MinutesConfigRequest {
    @NotNull
    public final String deviceId;
    public final long fid;
    @NotNull
    public final String fileId;
    public final int accountType;
    @NotNull
    public final String accountId;

    public MinutesConfigRequest(@NotNull String deviceId, long fid, @NotNull String fileId, int accountType, @NotNull String accountId) {
        this.deviceId = deviceId;
        this.fid = fid;
        this.fileId = fileId;
        this.accountType = accountType;
        this.accountId = accountId;
    }
}
