/*
 * Holds what an export of a cloud-stored device file's audio needs: the device and fid, the cloud
 * file id, the account type and id, the duration, the size and whether the file is encrypted. All
 * fields are final and set once by the constructor, so a changed request is a new object.
 * copy$default builds one from a bit mask, taking each masked field from the old request and each
 * other field from its arguments.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Exports the audio of a device file that is stored in the cloud. */
public final class CloudExportRequest {
    @NotNull
    public final String deviceId;
    public final long fid;
    @Nullable
    public final String fileId;
    public final int accountType;
    @Nullable
    public final String accountId;
    public final long durationMs;
    public final long fileSize;
    public final boolean encrypted;

    public CloudExportRequest(@NotNull String deviceId, long fid, @Nullable String fileId, int accountType, @Nullable String accountId,
                              long durationMs, long fileSize, boolean encrypted) {
        this.deviceId = deviceId;
        this.fid = fid;
        this.fileId = fileId;
        this.accountType = accountType;
        this.accountId = accountId;
        this.durationMs = durationMs;
        this.fileSize = fileSize;
        this.encrypted = encrypted;
    }

    /** Copy: each set bit keeps the request's own value, in field order from bit 1. */
    public static CloudExportRequest copy$default(CloudExportRequest r, String deviceId, long fid, String fileId, int accountType,
                                                  String accountId, long durationMs, long fileSize, boolean encrypted, int mask, Object marker) {
        // For example, mask 6 (bits 2 and 4) keeps r.fid and r.fileId and takes the other six
        // values from the arguments, while mask 0 takes all eight from the arguments.
        return new CloudExportRequest((mask & 1) != 0 ? r.deviceId : deviceId, (mask & 2) != 0 ? r.fid : fid,
                (mask & 4) != 0 ? r.fileId : fileId, (mask & 8) != 0 ? r.accountType : accountType,
                (mask & 16) != 0 ? r.accountId : accountId, (mask & 32) != 0 ? r.durationMs : durationMs,
                (mask & 64) != 0 ? r.fileSize : fileSize, (mask & 128) != 0 ? r.encrypted : encrypted);
    }
}
