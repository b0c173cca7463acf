/*
 * Reduces a settings map to a storage-enabled flag read from storage_type; errors are forwarded
 * unchanged.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class StorageEnabledCallback implements Callback5<Map<String, String>> {
    public final Callback5<Boolean> callback;

    public StorageEnabledCallback(Callback5<Boolean> callback) {
        this.callback = callback;
    }

    public void onSuccess(@NotNull Map<String, String> t) {
        Intrinsics.checkNotNullParameter(t, "t");
        String v = t.get("storage_type");
        boolean enabled = false;
        // Enabled only when the value is present, passes StringUtils6.isBlank as not blank, and is
        // not the string "-1". For example "2" gives true, while "-1" or a missing entry gives
        // false.
        if (v != null && !StringUtils6.isBlank(v) && !Intrinsics.areEqual(v, "-1")) {
            enabled = true;
        }

        this.callback.onSuccess(enabled);
    }

    @Override
    public void onException(@NotNull String code, @NotNull String msg) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(msg, "msg");
        this.callback.onException(code, msg);
    }
}
