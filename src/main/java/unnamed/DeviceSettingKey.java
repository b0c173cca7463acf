package unnamed;

/** One setting of one recorder, as a setting push names it: the device id and the trimmed key. */
public final class DeviceSettingKey {
    public final String deviceId;
    public final String settingKey;

    public DeviceSettingKey(String deviceId, String settingKey) {
        this.deviceId = deviceId;
        this.settingKey = settingKey;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof DeviceSettingKey)) {
            return false;
        }
        DeviceSettingKey o = (DeviceSettingKey) other;
        return deviceId.equals(o.deviceId) && settingKey.equals(o.settingKey);
    }

    @Override
    public int hashCode() {
        return deviceId.hashCode() * 31 + settingKey.hashCode();
    }
}
