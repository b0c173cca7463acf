package unnamed;

public final class ScopeMatchPredicate extends ty5<Boolean> implements Function1<DeviceSettingCacheKey, Boolean> {
    public final DeviceSettingCacheScope scope;

    public ScopeMatchPredicate(DeviceSettingCacheScope deviceSettingCacheScope) {
        super(1);
        this.scope = deviceSettingCacheScope;
    }

    @Override
    @ye8
    public final Boolean invoke(@ye8 DeviceSettingCacheKey key) {
        Intrinsics.p(key, "key");
        return key.toSyncKey().equals(scope);
    }
}
