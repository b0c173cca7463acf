/*
 * Immutable value object naming a file on a device by device id, numeric fid and file id, plus an
 * account type and account id. The masked constructor and copy$default take a bitmask that chooses
 * which arguments are replaced, either by defaults or by the current instance's values. equals and
 * hashCode compare all five fields, so instances work as map keys and in comparisons.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DeviceFileRequest {
    @NotNull
    public final String deviceId;
    public final long fid;
    @NotNull
    public final String fileId;
    public final int accountType;
    @NotNull
    public final String accountId;

    public DeviceFileRequest(@NotNull String deviceId, long fid, @NotNull String fileId, int accountType, @NotNull String accountId) {
        this.deviceId = deviceId;
        this.fid = fid;
        this.fileId = fileId;
        this.accountType = accountType;
        this.accountId = accountId;
    }

    // Bits 8 and 16 of mask select the default account type and account id.
    public DeviceFileRequest(String deviceId, long fid, String fileId, int accountType, String accountId, int mask, DefaultConstructorMarker marker) {
        // Example: mask 24 sets both bits, giving accountType -1 and an empty accountId, while
        // mask 8 keeps the given accountId but forces accountType to -1. Bits 1, 2 and 4 are
        // ignored here, so the first three arguments are always used.
        this(deviceId, fid, fileId, (mask & 8) != 0 ? -1 : accountType, (mask & 16) != 0 ? "" : accountId);
    }

    @NotNull
    public final String getDeviceId() {
        return this.deviceId;
    }

    public final long getFid() {
        return this.fid;
    }

    @NotNull
    public final String getFileId() {
        return this.fileId;
    }

    public final int getAccountType() {
        return this.accountType;
    }

    @NotNull
    public final String getAccountId() {
        return this.accountId;
    }

    @NotNull
    public final DeviceFileRequest copy(@NotNull String deviceId, long fid, @NotNull String fileId, int accountType, @NotNull String accountId) {
        return new DeviceFileRequest(deviceId, fid, fileId, accountType, accountId);
    }

    /**
     * Each bit from 1 to 16 keeps one field of request, in declaration order, and a set bit means
     * the passed argument is ignored. Example: mask 5 keeps deviceId and fileId from request and
     * takes fid, accountType and accountId from the arguments. Mask 0 uses every argument.
     */
    public static DeviceFileRequest copy$default(DeviceFileRequest request, String deviceId, long fid, String fileId, int accountType, String accountId, int mask, Object unused) {
        if ((mask & 1) != 0) {
            deviceId = request.deviceId;
        }
        if ((mask & 2) != 0) {
            fid = request.fid;
        }
        if ((mask & 4) != 0) {
            fileId = request.fileId;
        }
        if ((mask & 8) != 0) {
            accountType = request.accountType;
        }
        if ((mask & 16) != 0) {
            accountId = request.accountId;
        }
        return request.copy(deviceId, fid, fileId, accountType, accountId);
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The printed label is DingerGenerateMinutesConfigRequest rather than this class's name,
        // so log searches must use that prefix.
        sb.append("DingerGenerateMinutesConfigRequest(deviceId=");
        sb.append(deviceId);
        sb.append(", fid=");
        sb.append(fid);
        sb.append(", fileId=");
        sb.append(fileId);
        sb.append(", accountType=");
        sb.append(accountType);
        sb.append(", accountId=");
        sb.append(accountId);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order that equals compares them, starting from deviceId's
        // hash times 31 and adding accountId's hash last. Any field added to equals must be added
        // here too.
        int result = this.deviceId.hashCode() * 31;
        int withFid = HashUtils.combine(this.fid, result, 31);
        int withFileId = HashUtils.combine(this.fileId, withFid, 31);
        int withAccountType = HashCombiner.combineHash(this.accountType, withFileId, 31);
        return this.accountId.hashCode() + withAccountType;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeviceFileRequest)) {
            return false;
        }
        DeviceFileRequest that = (DeviceFileRequest) other;
        if (!Intrinsics.areEqual(this.deviceId, that.deviceId)) {
            return false;
        }
        if (this.fid != that.fid) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fileId, that.fileId)) {
            return false;
        }
        if (this.accountType != that.accountType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accountId, that.accountId)) {
            return false;
        }
        return true;
    }

    /**
     * A second set of accessors that return the same fields as the getters above.
     */
    @NotNull
    public final String getDeviceIdString() {
        return this.deviceId;
    }

    public final long getFidValue() {
        return this.fid;
    }

    @NotNull
    public final String getFileIdString() {
        return this.fileId;
    }

    public final int getAccountTypeValue() {
        return this.accountType;
    }

    @NotNull
    public final String getAccountIdString() {
        return this.accountId;
    }
}
