package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SettingKeyMatchPredicate extends Lambda<Boolean> implements Function1<DeviceSettingCacheKey, Boolean> {
    public final DeviceSettingCache.QuerySnapshot query;

    public SettingKeyMatchPredicate(DeviceSettingCache.QuerySnapshot querySnapshot) {
        super(1);
        this.query = querySnapshot;
    }

    @Override
    @ye8
    public final Boolean invoke(@ye8 DeviceSettingCacheKey key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return key.toSyncKey().equals(query.scope);
    }
}
