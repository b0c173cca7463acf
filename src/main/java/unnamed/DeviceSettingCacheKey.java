/*
 * Immutable value key built from an account type, account id, device id and setting key, with
 * data-class style componentN, copy, equals, hashCode and toString. Two keys are equal when all
 * four fields match, and a null string equals a null string. toSyncKey drops the setting key,
 * giving the DeviceSettingCacheScope that all settings of one account and device share.
 */
package unnamed;

import java.util.Objects;

public final class DeviceSettingCacheKey {
    public final int accountType;
    public final String accountId;
    public final String deviceId;
    public final String settingKey;

    public DeviceSettingCacheKey(int accountType, String accountId, String deviceId, String settingKey) {
        this.accountType = accountType;
        this.accountId = accountId;
        this.deviceId = deviceId;
        this.settingKey = settingKey;
    }

    public final int component1() {
        return accountType;
    }

    public final String component2() {
        return accountId;
    }

    public final String component3() {
        return deviceId;
    }

    public final String component4() {
        return settingKey;
    }

    /**
     * Builds a new key entirely from the arguments; no field of this instance carries over.
     */
    public final DeviceSettingCacheKey copy(int accountType, String accountId, String deviceId, String settingKey) {
        return new DeviceSettingCacheKey(accountType, accountId, deviceId, settingKey);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DeviceSettingCacheKey)) {
            return false;
        }
        DeviceSettingCacheKey other = (DeviceSettingCacheKey) o;
        if (accountType != other.accountType) {
            return false;
        }
        if (!Objects.equals(accountId, other.accountId)) {
            return false;
        }
        if (!Objects.equals(deviceId, other.deviceId)) {
            return false;
        }
        if (!Objects.equals(settingKey, other.settingKey)) {
            return false;
        }
        return true;
    }

    public final String getAccountId() {
        return accountId;
    }

    public final int getAccountType() {
        return accountType;
    }

    @Override
    public int hashCode() {
        // Starts from accountType times 31. HashUtils.combine then folds in accountId and deviceId
        // with the same factor, and settingKey's hash is added last, covering the same four fields
        // that equals compares.
        int result = Integer.hashCode(accountType) * 31;
        result = HashUtils.combine(accountId, result, 31);
        result = HashUtils.combine(deviceId, result, 31);
        // settingKey may be null, as equals accepts null there.
        return Objects.hashCode(settingKey) + result;
    }

    public final String getDeviceId() {
        return deviceId;
    }

    public final String getSettingKey() {
        return settingKey;
    }

    public final DeviceSettingCacheScope toSyncKey() {
        return new DeviceSettingCacheScope(accountType, accountId, deviceId);
    }

    @Override
    public String toString() {
        // Produces DeviceSettingCacheKey(accountType=..., accountId=..., deviceId=...,
        // settingKey=...). StringBuilders.finish receives the setting key and the closing
        // parenthesis.
        return StringBuilders.finish(new StringBuilder("DeviceSettingCacheKey(accountType=").append(accountType)
                .append(", accountId=").append(accountId)
                .append(", deviceId=").append(deviceId)
                .append(", settingKey="), settingKey, ')');
    }
}
