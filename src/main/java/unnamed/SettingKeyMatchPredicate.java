package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class SettingKeyMatchPredicate extends Lambda<Boolean> implements Function1<DeviceSettingCacheKey, Boolean> {
    public final DeviceSettingCache.QuerySnapshot query;

    public SettingKeyMatchPredicate(DeviceSettingCache.QuerySnapshot querySnapshot) {
        super(1);
        this.query = querySnapshot;
    }

    @Override
    @NotNull
    public final Boolean invoke(@NotNull DeviceSettingCacheKey key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return key.toSyncKey().equals(query.scope);
    }
}
