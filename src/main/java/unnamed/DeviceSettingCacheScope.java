/*
 * An immutable value naming a device-setting cache scope by account type, account id and device
 * id. Equality and hashing use all three fields, so two scopes match only when every field
 * matches. The componentN methods, copy and copy$default let callers destructure a scope or derive
 * a changed one without touching the original.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DeviceSettingCacheScope {
    public final int accountType;
    @NotNull
    public final String accountId;
    @NotNull
    public final String deviceId;

    public DeviceSettingCacheScope(int accountType, @NotNull
    String accountId, @NotNull
    String deviceId) {
        // The string fields are checked before they are assigned, so a scope built here never
        // holds a null id.
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        this.accountType = accountType;
        this.accountId = accountId;
        this.deviceId = deviceId;
    }

    // Each set bit of mask keeps the matching value of scope instead of the given argument.
    public static DeviceSettingCacheScope copy$default(DeviceSettingCacheScope scope, int accountType, String accountId, String deviceId, int mask, Object unused) {
        // Example: with mask 2, copy$default(s, 5, "x", "y", 2, null) keeps s.accountId and
        // returns (5, s.accountId, "y"); the last argument is never read.
        return scope.copy((mask & 1) != 0 ? scope.accountType : accountType, (mask & 2) != 0 ? scope.accountId : accountId, (mask & 4) != 0 ? scope.deviceId : deviceId);
    }

    /**
     * component1 through component3 return the fields in constructor order: type, account id,
     * device id.
     */
    public final int component1() {
        return accountType;
    }

    @NotNull
    public final String component2() {
        return accountId;
    }

    @NotNull
    public final String component3() {
        return deviceId;
    }

    @NotNull
    public final DeviceSettingCacheScope copy(int accountType, @NotNull
    String accountId, @NotNull
    String deviceId) {
        // copy repeats the null checks and always returns a new instance, leaving this one
        // unchanged.
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        return new DeviceSettingCacheScope(accountType, accountId, deviceId);
    }

    @Override
    public boolean equals(@Nullable
    Object other) {
        // Identity returns true at once, before any field is compared.
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here.
        if (!(other instanceof DeviceSettingCacheScope)) {
            return false;
        }
        DeviceSettingCacheScope scope = (DeviceSettingCacheScope) other;
        // The int type is compared first; the two ids then go through Intrinsics.areEqual, which
        // compares by equals.
        if (accountType != scope.accountType) {
            return false;
        }
        if (!Intrinsics.areEqual(accountId, scope.accountId)) {
            return false;
        }
        if (!Intrinsics.areEqual(deviceId, scope.deviceId)) {
            return false;
        }
        return true;
    }

    @NotNull
    public final String getAccountId() {
        return accountId;
    }

    public final int getAccountType() {
        return accountType;
    }

    @NotNull
    public final String getDeviceId() {
        return deviceId;
    }

    @Override
    public int hashCode() {
        // Example: with accountType 2, Integer.hashCode gives 2 and result is 62;
        // HashUtils.combine then folds in accountId, and deviceId's hash is added last.
        int result = Integer.hashCode(this.accountType) * 31;
        int combined = HashUtils.combine(accountId, result, 31);
        return deviceId.hashCode() + combined;
    }

    @Override
    @NotNull
    public String toString() {
        // The string is built in field order; deviceId and the closing ')' are handed to
        // StringBuilders.finish, which completes it.
        return StringBuilders.finish(new StringBuilder("DeviceSettingCacheScope(accountType=").append(accountType).append(", accountId=")
                .append(accountId).append(", deviceId="), deviceId, ')');
    }
}
