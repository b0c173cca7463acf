/*
 * Immutable value record for a local minutes file: fid, path, sizeBytes, device and file ids,
 * account type and id, and encrypted and incognito flags. Construction rejects null strings
 * through Intrinsics checks. The mask-taking constructor fills arguments from defaults, and the
 * static copy fills them from an existing record, before both reach the checked paths. equals,
 * hashCode and toString cover all nine fields, so records with identical fields behave as one key
 * in hash-based collections.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Local minutes file record.
 */
public final class LocalMinutesFile {

    public final long fid;

    @NonNull
    public final String path;

    /**
     * Kept as a long, so sizes beyond the int range fit.
     */
    public final long sizeBytes;

    @NonNull
    public final String deviceId;

    @NonNull
    public final String fileId;

    public final int accountType;

    @NonNull
    public final String accountId;

    public final boolean encrypted;

    public final boolean incognitoMode;

    /**
     * Each string argument goes through checkNotNullParameter, which fails on null before any
     * field is assigned.
     */
    public LocalMinutesFile(
            long fid,
            @NonNull String path,
            long sizeBytes,
            @NonNull String deviceId,
            @NonNull String fileId,
            int accountType,
            @NonNull String accountId,
            boolean encrypted,
            boolean incognitoMode
    ) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(fileId, "fileId");
        Intrinsics.checkNotNullParameter(accountId, "accountId");

        this.fid = fid;
        this.path = path;
        this.sizeBytes = sizeBytes;
        this.deviceId = deviceId;
        this.fileId = fileId;
        this.accountType = accountType;
        this.accountId = accountId;
        this.encrypted = encrypted;
        this.incognitoMode = incognitoMode;
    }

    // Arguments whose bit is set in mask take their default values.
    public LocalMinutesFile(
            long fid,
            String path,
            long sizeBytes,
            String deviceId,
            String fileId,
            int accountType,
            String accountId,
            boolean encrypted,
            boolean incognitoMode,
            int mask,
            DefaultConstructorMarker marker
    ) {
        // Only bits 8 to 256 are read, so fid, path and sizeBytes are always taken as passed. For
        // example, mask 40 (8|32) gives deviceId "" and accountType -1 and keeps the other
        // arguments.
        this(
                fid,
                path,
                sizeBytes,
                (mask & 8) != 0 ? "" : deviceId,
                (mask & 16) != 0 ? "" : fileId,
                (mask & 32) != 0 ? -1 : accountType,
                (mask & 64) != 0 ? "" : accountId,
                (mask & 128) != 0 ? false : encrypted,
                (mask & 256) != 0 ? false : incognitoMode
        );
    }

    public long getFid() {
        return this.fid;
    }

    @NonNull
    public String getPath() {
        return this.path;
    }

    public long getSizeBytes() {
        return this.sizeBytes;
    }

    @NonNull
    public String getDeviceId() {
        return this.deviceId;
    }

    @NonNull
    public String getFileId() {
        return this.fileId;
    }

    public int getAccountType() {
        return this.accountType;
    }

    @NonNull
    public String getAccountId() {
        return this.accountId;
    }

    public boolean isEncrypted() {
        return this.encrypted;
    }

    public boolean isIncognitoMode() {
        return this.incognitoMode;
    }

    /**
     * The read* and is*Flag methods return the same fields as the matching get* and is* getters.
     */
    public long readFid() {
        return this.fid;
    }

    @NonNull
    public String readPath() {
        return this.path;
    }

    public long readSizeBytes() {
        return this.sizeBytes;
    }

    @NonNull
    public String readDeviceId() {
        return this.deviceId;
    }

    @NonNull
    public String readFileId() {
        return this.fileId;
    }

    public int readAccountType() {
        return this.accountType;
    }

    @NonNull
    public String readAccountId() {
        return this.accountId;
    }

    public boolean isEncryptedFlag() {
        return this.encrypted;
    }

    public boolean isIncognitoFlag() {
        return this.incognitoMode;
    }

    /**
     * Builds a new record entirely from the arguments; nothing is taken from this instance, and
     * partial changes go through the static overload.
     */
    @NonNull
    public LocalMinutesFile copy(
            long fid,
            @NonNull String path,
            long sizeBytes,
            @NonNull String deviceId,
            @NonNull String fileId,
            int accountType,
            @NonNull String accountId,
            boolean encrypted,
            boolean incognitoMode
    ) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(fileId, "fileId");
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        return new LocalMinutesFile(fid, path, sizeBytes, deviceId, fileId, accountType, accountId, encrypted, incognitoMode);
    }

    /**
     * Each set mask bit keeps the source record's value for one argument, in parameter order: 1
     * fid, 2 path, 4 sizeBytes, 8 deviceId, 16 fileId, 32 accountType, 64 accountId, 128
     * encrypted, 256 incognitoMode. For example, mask 511 returns an equal copy, and mask 510
     * takes only fid from the argument. The trailing Object is never read.
     */
    public static LocalMinutesFile copy(
            LocalMinutesFile file,
            long fid,
            String path,
            long sizeBytes,
            String deviceId,
            String fileId,
            int accountType,
            String accountId,
            boolean encrypted,
            boolean incognitoMode,
            int mask,
            Object unused
    ) {
        if ((mask & 1) != 0) {
            fid = file.fid;
        }
        if ((mask & 2) != 0) {
            path = file.path;
        }
        if ((mask & 4) != 0) {
            sizeBytes = file.sizeBytes;
        }
        if ((mask & 8) != 0) {
            deviceId = file.deviceId;
        }
        if ((mask & 16) != 0) {
            fileId = file.fileId;
        }
        if ((mask & 32) != 0) {
            accountType = file.accountType;
        }
        if ((mask & 64) != 0) {
            accountId = file.accountId;
        }
        if ((mask & 128) != 0) {
            encrypted = file.encrypted;
        }
        if ((mask & 256) != 0) {
            incognitoMode = file.incognitoMode;
        }
        // Going through the instance copy applies the null checks to the final merged values,
        // whichever source they came from.
        return file.copy(fid, path, sizeBytes, deviceId, fileId, accountType, accountId, encrypted, incognitoMode);
    }

    @Override
    @NonNull
    public String toString() {
        // Lists all nine fields in declaration order after a fixed text label.
        return "DingerLocalMinutesFile(fid=" + this.fid + ", path=" + this.path + ", sizeBytes=" + this.sizeBytes + ", deviceId=" + this.deviceId + ", fileId=" + this.fileId + ", accountType=" + this.accountType + ", accountId=" + this.accountId + ", isEncrypted=" + this.encrypted + ", isIncognitoMode=" + this.incognitoMode + ')';
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, each boolean counting as 1 or
        // 0. These are the same nine fields that equals compares, so equal records hash alike.
        int result = Long.hashCode(this.fid);
        result = result * 31 + this.path.hashCode();
        result = result * 31 + Long.hashCode(this.sizeBytes);
        result = result * 31 + this.deviceId.hashCode();
        result = result * 31 + this.fileId.hashCode();
        result = result * 31 + Integer.hashCode(this.accountType);
        result = result * 31 + this.accountId.hashCode();
        result = result * 31 + (this.encrypted ? 1 : 0);
        result = result * 31 + (this.incognitoMode ? 1 : 0);
        return result;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // The same-reference check comes first, then a field-by-field comparison that stops at the
        // first mismatch; areEqual tolerates null, though the constructor already rules out null
        // strings.
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocalMinutesFile)) {
            return false;
        }
        LocalMinutesFile value = (LocalMinutesFile) other;
        if (this.fid != value.fid) {
            return false;
        }
        if (!Intrinsics.areEqual(this.path, value.path)) {
            return false;
        }
        if (this.sizeBytes != value.sizeBytes) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceId, value.deviceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fileId, value.fileId)) {
            return false;
        }
        if (this.accountType != value.accountType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accountId, value.accountId)) {
            return false;
        }
        if (this.encrypted != value.encrypted) {
            return false;
        }
        return this.incognitoMode == value.incognitoMode;
    }
}
