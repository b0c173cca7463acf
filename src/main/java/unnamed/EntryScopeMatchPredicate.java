package unnamed;

import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class EntryScopeMatchPredicate extends Lambda<Boolean> implements Function1<Map.Entry<DeviceSettingCacheKey, String>, Boolean> {
    public final DeviceSettingCache.QuerySnapshot query;

    public EntryScopeMatchPredicate(DeviceSettingCache.QuerySnapshot querySnapshot) {
        super(1);
        this.query = querySnapshot;
    }

    @Override
    @NotNull
    public final Boolean invoke(@NotNull Map.Entry<DeviceSettingCacheKey, String> entry) {
        Intrinsics.checkNotNullParameter(entry, "entry");
        return entry.getKey().toSyncKey().equals(query.scope);
    }
}
