package unnamed;

import java.util.Map;

public final class EntryScopeMatchPredicate extends ty5<Boolean> implements Function1<Map.Entry<DeviceSettingCacheKey, String>, Boolean> {
    public final DeviceSettingCache.QuerySnapshot query;

    public EntryScopeMatchPredicate(DeviceSettingCache.QuerySnapshot querySnapshot) {
        super(1);
        this.query = querySnapshot;
    }

    @Override
    @ye8
    public final Boolean invoke(@ye8 Map.Entry<DeviceSettingCacheKey, String> entry) {
        Intrinsics.p(entry, "entry");
        return entry.getKey().toSyncKey().equals(query.scope);
    }
}
