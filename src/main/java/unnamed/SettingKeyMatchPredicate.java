package unnamed;

public final class SettingKeyMatchPredicate extends ty5<Boolean> implements Function1<DeviceSettingCacheKey, Boolean> {
    public final DeviceSettingCache.QuerySnapshot query;

    public SettingKeyMatchPredicate(DeviceSettingCache.QuerySnapshot querySnapshot) {
        super(1);
        this.query = querySnapshot;
    }

    @Override
    @ye8
    public final Boolean invoke(@ye8 DeviceSettingCacheKey key) {
        Intrinsics.p(key, "key");
        return key.toSyncKey().equals(query.scope);
    }
}
