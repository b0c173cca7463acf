package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScopeMatchPredicate extends Lambda<Boolean> implements Function1<DeviceSettingCacheKey, Boolean> {
    public final DeviceSettingCacheScope scope;

    public ScopeMatchPredicate(DeviceSettingCacheScope deviceSettingCacheScope) {
        super(1);
        this.scope = deviceSettingCacheScope;
    }

    @Override
    @ye8
    public final Boolean invoke(@ye8 DeviceSettingCacheKey key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return key.toSyncKey().equals(scope);
    }
}
