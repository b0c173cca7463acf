package unnamed;

public final class SettingKeyProperty extends xj9 {
    public static final SettingKeyProperty i = new SettingKeyProperty();

    public SettingKeyProperty() {
        super(DeviceSettingCacheKey.class, "settingKey", "getSettingKey()Ljava/lang/String;", 0);
    }

    @Override
    @gh8
    public Object get(@gh8 Object o) {
        return ((DeviceSettingCacheKey) o).settingKey;
    }
}
