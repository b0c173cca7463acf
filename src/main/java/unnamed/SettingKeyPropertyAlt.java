package unnamed;

import kotlin.jvm.internal.PropertyReference1Impl;
import org.jetbrains.annotations.Nullable;

public final class SettingKeyPropertyAlt extends PropertyReference1Impl {

    public static final SettingKeyPropertyAlt i = new SettingKeyPropertyAlt();

    public SettingKeyPropertyAlt() {
        super(DeviceSettingCacheKey.class, "settingKey", "getSettingKey()Ljava/lang/String;", 0);
    }

    @Override
    @Nullable
    public Object get(@Nullable Object receiver) {
        return ((DeviceSettingCacheKey) receiver).settingKey;
    }
}
