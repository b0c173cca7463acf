package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A device recording (device id + fid, cloud file id once uploaded) to make minutes from, and the account. */
public final class GenerateMinutesRequest {
    @NotNull
    public final String deviceId;
    public final long fid;
    @Nullable
    public final String fileId;
    public final int accountType;
    @Nullable
    public final String accountId;
    /** Options of the minutes task (template, language ...), sent as the task's attributes. */
    @NotNull
    public final java.util.Map<String, String> attributes;

    public GenerateMinutesRequest(@NotNull String deviceId, long fid, @Nullable String fileId, int accountType, @Nullable String accountId) {
        this.deviceId = deviceId;
        this.fid = fid;
        this.fileId = fileId;
        this.accountType = accountType;
        this.accountId = accountId;
        this.attributes = new java.util.LinkedHashMap<>();
    }
}
