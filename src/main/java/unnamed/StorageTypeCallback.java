/*
 * Reduces a string-map reply to whether a storage type is set, passing failures through unchanged
 * to a Callback5<Boolean>.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class StorageTypeCallback implements Callback5<Map<String, String>> {
    public final Callback5<Boolean> callback;

    public StorageTypeCallback(Callback5<Boolean> callback) {
        this.callback = callback;
    }

    @Override
    public void onException(@NotNull String code, @NotNull String msg) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(msg, "msg");
        this.callback.onException(code, msg);
    }

    @Override
    public void onSuccess(@NotNull Map<String, String> map) {
        Intrinsics.checkNotNullParameter(map, "t");
        String storageType = map.get("storage_type");
        // The result is false when "storage_type" is absent, blank or exactly "-1". Any other
        // value, such as "0" or "2", gives true. Unlike the incognito callback, the result is
        // never null.
        this.callback.onSuccess(Boolean.valueOf((storageType == null || StringUtils6.isBlank(storageType) || Intrinsics.areEqual(storageType, "-1")) ? false : true));
    }
}
