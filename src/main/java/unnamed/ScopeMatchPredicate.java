package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class ScopeMatchPredicate extends Lambda<Boolean> implements Function1<DeviceSettingCacheKey, Boolean> {
    public final DeviceSettingCacheScope scope;

    public ScopeMatchPredicate(DeviceSettingCacheScope deviceSettingCacheScope) {
        super(1);
        this.scope = deviceSettingCacheScope;
    }

    @Override
    @NotNull
    public final Boolean invoke(@NotNull DeviceSettingCacheKey key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return key.toSyncKey().equals(scope);
    }
}
