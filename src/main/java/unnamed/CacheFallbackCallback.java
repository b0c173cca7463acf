/*
 * Wraps a settings-map callback so that a server query either refreshes the device-setting cache
 * or falls back to it on failure. On success the response goes through the store's cache
 * commitResponses along with the snapshot taken before the request. The wrapped callback gets
 * whatever commitResponses returns, not the raw map. On failure the cache is asked only when
 * useCache is set.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class CacheFallbackCallback implements Callback5<Map<String, String>> {
    public final Callback5<Map<String, String>> callback;
    public final DingerSettingStore store;
    public final DeviceSettingCache.QuerySnapshot snapshot;
    public final boolean useCache;
    public final DeviceSettingCacheScope scope;

    public CacheFallbackCallback(Callback5<Map<String, String>> callback, DingerSettingStore store, DeviceSettingCache.QuerySnapshot snapshot, boolean useCache, DeviceSettingCacheScope scope) {
        this.callback = callback;
        this.store = store;
        this.snapshot = snapshot;
        this.useCache = useCache;
        this.scope = scope;
    }

    public void onSuccess(@NotNull Map<String, String> t) {
        Intrinsics.checkNotNullParameter(t, "t");
        this.callback.onSuccess(DingerSettingStore.getCache(this.store).commitResponses(snapshot, t));
    }

    @Override
    public void onException(@NotNull String code, @NotNull String msg) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(msg, "msg");
        Map<String, String> v = null;
        if (this.useCache) {
            v = DingerSettingStore.getCache(this.store).getCachedValues(snapshot);
        }

        // A null here means caching was off or the cache had nothing for the snapshot, so the
        // original error code and message pass through unchanged.
        if (v == null) {
            this.callback.onException(code, msg);
        } else {
            // The fallback is logged under the settings service tag with the device id, the number
            // of cached keys and the error code, and is then delivered as a success.
            TextBuilderUtils.appendAndLog(new StringBuilder("[querySettings] use cache fallback deviceId=").append(this.scope.deviceId).append(" keyCount=")
                    .append(v.size()).append(" code="), code, "DingerSettingService");
            this.callback.onSuccess(v);
        }

    }
}
