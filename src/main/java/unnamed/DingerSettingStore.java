/*
 * Settings service for a device that combines a remote RPC API with a DeviceSettingCache it
 * creates and owns. Reads go through queryWithFallback, which snapshots the cache for a scope and
 * key list and runs a loader that calls the server. The loader reports to a CacheFallbackCallback,
 * which commits successful responses to the cache or, on failure, may answer from it. saveSetting
 * writes to the server first and touches the cache only after the server confirms, while
 * putSetting writes the cache directly. Plain settings are keyed by device with type -1 and
 * ACTIVE; the encrypt secret is keyed by type and account.
 */
package unnamed;

import kotlin.text.StringsKt;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension({"SMAP\nDingerSettingService.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DingerSettingService.kt\ncom/obtaren/qwnote/dinger/DingerSettingServiceImpl\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,240:1\n1549#2:241\n1620#2,3:242\n766#2:245\n857#2,2:246\n*S KotlinDebug\n*F\n+ 1 DingerSettingService.kt\ncom/obtaren/qwnote/dinger/DingerSettingServiceImpl\n*L\n70#1:241\n70#1:242,3\n70#1:245\n70#1:246,2\n*E\n"})
public final class DingerSettingStore implements SettingService {
    @NotNull
    public static final Companion Companion = new Companion(null);
    @Deprecated
    @NotNull
    public static final String TAG = "DingerSettingService";
    // Takes the place of an account id in the keys and scopes built by newSettingKey and
    // newDeviceKey.
    @Deprecated
    @NotNull
    public static final String ACTIVE = "active";

    @NotNull
    public final DeviceRpcApi server;
    // Created once in the constructor, so every callback and loader of one store shares the same
    // cache.
    @NotNull
    public final DeviceSettingCache cache;

    public DingerSettingStore(@NotNull DeviceRpcApi server) {
        Intrinsics.checkNotNullParameter(server, "server");
        this.server = server;
        this.cache = new DeviceSettingCache();
    }

    public static final DeviceSettingCacheKey createSettingKey(DingerSettingStore store, String deviceId, String settingKey) {
        return store.newSettingKey(deviceId, settingKey);
    }

    // Static accessors used by CacheFallbackCallback and the local loader classes to reach a given
    // store's cache and server.
    public static final DeviceSettingCache getCache(DingerSettingStore store) {
        return store.cache;
    }

    public static final DeviceRpcApi getServer(DingerSettingStore store) {
        return store.server;
    }

    @Override
    public void saveSetting(@NotNull String deviceId, @NotNull String settingKey, @NotNull String settingValue, @NotNull Callback5<Unit> callback) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(settingKey, "settingKey");
        Intrinsics.checkNotNullParameter(settingValue, "settingValue");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The key is trimmed once, and that trimmed key is used for both the server call and the
        // cache entry, so " a " is saved and cached as "a"; the value is not trimmed.
        String stringValue = StringsKt.trim(settingKey).toString();
        server.saveDeviceSetting(deviceId, stringValue, settingValue, new Callback5<Unit>() {
            @Override
            public void onSuccess(@NotNull Unit t) {
                Intrinsics.checkNotNullParameter(t, "t");
                // The cache is updated only after the server confirms, so a failed save leaves any
                // earlier cached value in place.
                DingerSettingStore.getCache(DingerSettingStore.this).recordValue(DingerSettingStore.this.newSettingKey(deviceId, stringValue), settingValue);
                callback.onSuccess(Unit.INSTANCE);
            }

            @Override
            public void onException(@NotNull String code, @NotNull String msg) {
                Intrinsics.checkNotNullParameter(code, "code");
                Intrinsics.checkNotNullParameter(msg, "msg");
                // Failures reach the caller without touching the cache.
                callback.onException(code, msg);
            }
        });
    }

    @Override
    public void getAllSettings(@NotNull String deviceId, @NotNull Callback5<Map<String, String>> callback) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(callback, "callback");
        RecordingSettings.INSTANCE.getClass();
        // Goes through getSettings, so the storage keys get trimmed, empty keys dropped, and the
        // cache fallback applies.
        getSettings(deviceId, RecordingSettings.STORAGE_KEYS, callback);
    }

    @Override
    public void loadAllSettings(@NotNull String deviceId, @NotNull Callback5<Map<String, String>> callback) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Loader that asks the server for every setting of the device in one call, with no key
        // list.
        final class AllSettingsLoader extends LambdaBase implements Function1 {
            public AllSettingsLoader() {
                super(1);
            }

            public final void load(@NotNull Callback5<Map<String, String>> loaderCallback) {
                Intrinsics.checkNotNullParameter(loaderCallback, "loaderCallback");
                DingerSettingStore.getServer(DingerSettingStore.this).getDeviceSettings(deviceId, loaderCallback);
            }

            @Override
            public Object invoke(Object o) {
                load((Callback5) o);
                return Unit.INSTANCE;
            }
        }
        // No key list and useCache false: a successful response is still committed to the cache,
        // but a server error is never answered from it.
        queryWithFallback(newDeviceKey(deviceId), null, false, new AllSettingsLoader(), callback);
    }

    @Override
    public void clear() {
        cache.clearCache();
    }

    @Override
    public void putSetting(@NotNull String deviceId, @NotNull String settingKey, @Nullable String settingValue) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(settingKey, "settingKey");
        // Writes straight into the cache without contacting the server. Unlike saveSetting, the
        // key is not trimmed here, and a null value is handed to the cache as given.
        cache.recordValue(newSettingKey(deviceId, settingKey), settingValue);
    }

    @Override
    public void getEncryptSecret(@NotNull String deviceId, int type, @NotNull String accountId, @NotNull Callback5<String> callback) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(callback, "callback");
        final class EncryptSecretLoader extends LambdaBase implements Function1 {
            public EncryptSecretLoader() {
                super(1);
            }

            public final void load(@NotNull Callback5<Map<String, String>> loaderCallback) {
                Intrinsics.checkNotNullParameter(loaderCallback, "loaderCallback");
                // EncryptSecretCallback wraps the single secret string in a one-entry map under
                // file_encrypt_secret, so it fits the map-based fallback path.
                DingerSettingStore.getServer(DingerSettingStore.this).getEncryptSecret(deviceId, type, accountId, new EncryptSecretCallback(loaderCallback, "file_encrypt_secret"));
            }

            @Override
            public Object invoke(Object o) {
                load((Callback5) o);
                return Unit.INSTANCE;
            }
        }
        // The scope carries the real type and account id instead of -1 and ACTIVE. With useCache
        // true, a server failure can be answered from the cache, and ValueExtractCallback then
        // turns the map back into the single secret, or null if the entry is absent.
        queryWithFallback(new DeviceSettingCacheScope(type, accountId, deviceId), CollectionsKt.listOf("file_encrypt_secret"), true, new EncryptSecretLoader(),
                new ValueExtractCallback(callback, "file_encrypt_secret"));
    }

    @Override
    public void getSettings(@NotNull String deviceId, @NotNull List<String> settingKeys, @NotNull Callback5<Map<String, String>> callback) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(settingKeys, "settingKeys");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Iterable<String> iterable = settingKeys;
        ArrayList trimmedKeys = new ArrayList<>(IterablesKt.sizeOrDefault(iterable, 10));
        // Keys are trimmed, then empty ones dropped; for example [" a", "", "  "] becomes ["a"].
        for (String key : iterable) {
            trimmedKeys.add(StringsKt.trim(key).toString());
        }

        ArrayList nonEmptyKeys = new ArrayList<>();
        for (Object element : trimmedKeys) {
            if (((String) element).length() > 0) {
                nonEmptyKeys.add(element);
            }
        }

        List keys = CollectionsKt.toList(nonEmptyKeys);
        // When no usable key remains, the server is asked directly with the empty list, skipping
        // the cache snapshot and any fallback.
        if (keys.isEmpty()) {
            this.server.getDeviceSettingsByKeys(deviceId, keys, callback);
            return;
        }
        final class KeysLoader extends LambdaBase implements Function1 {
            public KeysLoader() {
                super(1);
            }

            public final void load(@NotNull Callback5<Map<String, String>> loaderCallback) {
                Intrinsics.checkNotNullParameter(loaderCallback, "loaderCallback");
                DingerSettingStore.getServer(DingerSettingStore.this).getDeviceSettingsByKeys(deviceId, keys, loaderCallback);
            }

            @Override
            public Object invoke(Object o) {
                load((Callback5) o);
                return Unit.INSTANCE;
            }
        }
        // useCache true: if the server fails, the values the cache holds for this device scope and
        // these keys are delivered as a success instead.
        queryWithFallback(newDeviceKey(deviceId), keys, true, new KeysLoader(), callback);
    }

    @Override
    public void isStorageEnabled(@NotNull String deviceId, @NotNull Callback5<Boolean> callback) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Reuses getSettings, so the storage_type lookup gets trimming and cache fallback;
        // StorageEnabledCallback then reduces the map to a boolean.
        getSettings(deviceId, CollectionsKt.listOf("storage_type"), new StorageEnabledCallback(callback));
    }

    public final DeviceSettingCacheKey newSettingKey(String deviceId, String settingKey) {
        // Type -1 and ACTIVE mark a plain device setting; saveSetting and putSetting both store
        // entries under keys built here.
        return new DeviceSettingCacheKey(-1, ACTIVE, deviceId, settingKey);
    }

    public final DeviceSettingCacheScope newDeviceKey(String deviceId) {
        // Same scope values as newSettingKey but without a setting key, so one scope covers a
        // whole set of keys for the device.
        return new DeviceSettingCacheScope(-1, ACTIVE, deviceId);
    }

    public final void queryWithFallback(DeviceSettingCacheScope scope, List<String> keys, boolean useCache, Function1<? super Callback5<Map<String, String>>, Unit> loader, Callback5<Map<String, String>> callback) {
        // The snapshot is taken before the loader runs, so the later commitResponses or
        // getCachedValues call works against the cache as it was when the request went out.
        DeviceSettingCache.QuerySnapshot snapshot = this.cache.snapshot(scope, keys);
        // The loader must report through this wrapping callback; a result delivered any other way
        // is neither committed to the cache nor eligible for fallback.
        loader.invoke(new CacheFallbackCallback(callback, this, snapshot, useCache, scope));
    }

    public static final class Companion {

        public Companion() {
        }

        /**
         * Variant with a marker parameter that is ignored; it is the one used to create the static
         * Companion field.
         */
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
