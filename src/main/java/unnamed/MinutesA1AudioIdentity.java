/*
 * Holds five final identity fields of an audio item and gives them value semantics. copy$default
 * picks each field either from an existing instance or from its arguments, by bit mask, and passes
 * the result to copy, which builds a new instance through the constructor. equals, hashCode and
 * toString all read the same five fields in declaration order, so a change to the field list must
 * be made in each of them.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Value object carrying the identity fields of an A1 audio item.
 */
public final class MinutesA1AudioIdentity {
    @NotNull
    public final String deviceId;
    public final long fid;
    @NotNull
    public final String fileId;
    public final int accountType;
    @NotNull
    public final String accountId;

    public MinutesA1AudioIdentity(@NotNull String deviceId, long fid, @NotNull String fileId, int accountType,
            @NotNull String accountId) {
        // Only the three strings are checked by Intrinsics.checkNotNullParameter; fid and accountType are primitives and are
        // stored as given.
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(fileId, "fileId");
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        this.deviceId = deviceId;
        this.fid = fid;
        this.fileId = fileId;
        this.accountType = accountType;
        this.accountId = accountId;
    }

    /**
     * Each set bit in mask keeps the existing instance's field instead of the argument: 1
     * deviceId, 2 fid, 4 fileId, 8 accountType, 0x10 accountId. For example, mask 0x14 keeps
     * fileId and accountId and takes the other three from the arguments. marker is never read.
     */
    public static MinutesA1AudioIdentity copy$default(MinutesA1AudioIdentity identity, String deviceId, long fid,
            String fileId, int accountType, String accountId, int mask, Object marker) {
        return identity.copy((mask & 1) != 0 ? identity.deviceId : deviceId, (mask & 2) != 0 ? identity.fid : fid,
                (mask & 4) != 0 ? identity.fileId : fileId, (mask & 8) != 0 ? identity.accountType : accountType,
                (mask & 0x10) != 0 ? identity.accountId : accountId);
    }

    /**
     * The componentN accessors return the fields in declaration order, which is the order Kotlin
     * destructuring uses, so reordering the fields changes what each component returns.
     */
    @NotNull
    public final String component1() {
        return deviceId;
    }

    public final long component2() {
        return fid;
    }

    @NotNull
    public final String component3() {
        return fileId;
    }

    public final int component4() {
        return accountType;
    }

    @NotNull
    public final String component5() {
        return accountId;
    }

    /**
     * Compares fields in declaration order and returns false at the first mismatch. Strings are
     * compared with Intrinsics.areEqual, fid and accountType with ==. Null, or any object that is
     * not this class, is never equal.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MinutesA1AudioIdentity)) {
            return false;
        }
        MinutesA1AudioIdentity other = (MinutesA1AudioIdentity) o;
        if (!Intrinsics.areEqual(deviceId, other.deviceId)) {
            return false;
        }
        if (fid != other.fid) {
            return false;
        }
        if (!Intrinsics.areEqual(fileId, other.fileId)) {
            return false;
        }
        if (accountType != other.accountType) {
            return false;
        }
        if (!Intrinsics.areEqual(accountId, other.accountId)) {
            return false;
        }
        return true;
    }

    @NotNull
    public final MinutesA1AudioIdentity copy(@NotNull String deviceId, long fid, @NotNull String fileId, int accountType,
            @NotNull String accountId) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(fileId, "fileId");
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        // Always returns a new instance, even when every argument equals the current field.
        return new MinutesA1AudioIdentity(deviceId, fid, fileId, accountType, accountId);
    }

    @NotNull
    public final String getAccountId() {
        return accountId;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order: deviceId's hash times 31 seeds the fold, fid,
        // fileId and accountType are each passed with the running value and 31 to
        // HashUtils.combine, and accountId's hash is added last without a further multiply.
        int result = this.deviceId.hashCode() * 31;
        int withFid = HashUtils.combine(fid, result, 31);
        int withFileId = HashUtils.combine(fileId, withFid, 31);
        int withAccountType = HashUtils.combine(accountType, withFileId, 31);
        return accountId.hashCode() + withAccountType;
    }

    public final int getAccountType() {
        return accountType;
    }

    @NotNull
    public final String getDeviceId() {
        return deviceId;
    }

    public final long getFid() {
        return fid;
    }

    @NotNull
    public final String getFileId() {
        return fileId;
    }

    @Override
    @NotNull
    public String toString() {
        // Produces MinutesA1AudioIdentity(deviceId=..., fid=..., fileId=..., accountType=...,
        // accountId=...); StringBuilders.finish receives the builder, accountId and the closing
        // parenthesis.
        return StringBuilders.finish(new StringBuilder("MinutesA1AudioIdentity(deviceId=").append(deviceId)
                .append(", fid=").append(fid).append(", fileId=").append(fileId).append(", accountType=")
                .append(accountType).append(", accountId="), accountId, ')');
    }
}
