package unnamed;

public final class SettingKeyPropertyAlt extends xj9 {

    public static final SettingKeyPropertyAlt i = new SettingKeyPropertyAlt();

    public SettingKeyPropertyAlt() {
        super(DeviceSettingCacheKey.class, "settingKey", "getSettingKey()Ljava/lang/String;", 0);
    }

    @Override
    @gh8
    public Object get(@gh8 Object obj) {
        return ((DeviceSettingCacheKey) obj).settingKey;
    }
}
