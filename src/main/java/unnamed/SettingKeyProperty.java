package unnamed;

import kotlin.jvm.internal.PropertyReference1Impl;
import org.jetbrains.annotations.Nullable;

public final class SettingKeyProperty extends PropertyReference1Impl {
    public static final SettingKeyProperty i = new SettingKeyProperty();

    public SettingKeyProperty() {
        super(DeviceSettingCacheKey.class, "settingKey", "getSettingKey()Ljava/lang/String;", 0);
    }

    @Override
    @Nullable
    public Object get(@Nullable Object o) {
        return ((DeviceSettingCacheKey) o).settingKey;
    }
}
