/*
 * Turns a device settings query reply into a map from setting key to value for a Callback5.
 * onSuccess first builds a map of every returned setting under its trimmed key. When the
 * constructor was given a key list, it then narrows that map to exactly those keys, in list order.
 * Without a list, the whole returned map is passed on. Errors go to RpcErrorHandler.handleError
 * with the stored A1RpcServer.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.device_setting.models.QueryDeviceSettingResultModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device_setting.models.SettingDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nA1RpcServer.kt\nKotlin\n*S Kotlin\n*F\n+ 1 A1RpcServer.kt\ncom/obtaren/qwnote/dinger/a1/A1RpcServer$queryDeviceSettingsBatch$1\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,2003:1\n1603#2,9:2004\n1855#2:2013\n1856#2:2016\n1612#2:2017\n1271#2,2:2018\n1285#2,4:2020\n1#3:2014\n1#3:2015\n*S KotlinDebug\n*F\n+ 1 A1RpcServer.kt\ncom/obtaren/qwnote/dinger/a1/A1RpcServer$queryDeviceSettingsBatch$1\n*L\n279#1:2004,9\n279#1:2013\n279#1:2016\n279#1:2017\n286#1:2018,2\n286#1:2020,4\n279#1:2015\n*E\n")
public final class DeviceSettingsBatchCallback extends RpcCallback<QueryDeviceSettingResultModel> {
    public final List<String> $keys;
    public final Callback5<Map<String, String>> $callback;
    public final A1RpcServer this$0;

    public DeviceSettingsBatchCallback(List<String> keys, Callback5<Map<String, String>> callback, A1RpcServer a1RpcServer) {
        this.$keys = keys;
        this.$callback = callback;
        this.this$0 = a1RpcServer;
    }

    @Override
    public void onSuccess(@Nullable QueryDeviceSettingResultModel success) {
        Map<String, String> all;
        List<SettingDTO> settingList = null;
        if (success != null) {
            settingList = success.settingList;
        }
        if (settingList == null) {
            settingList = EmptyList.INSTANCE;
        }
        Collection<Pair<String, String>> arrayList = new ArrayList<>();
        Iterator<SettingDTO> it = settingList.iterator();
        while (it.hasNext()) {
            SettingDTO item = it.next();
            // A setting with a null key is dropped. Its value may be null and is kept as is.
            String key = item.settingKey;
            Pair<String, String> pair = null;
            if (key != null) {
                String trim = kotlin.text.StringsKt.trim((CharSequence) key).toString();
                // keys that are empty after trimming are skipped
                if (trim.length() > 0) {
                    pair = new Pair<>(trim, item.settingValue);
                }
            }
            if (pair != null) {
                arrayList.add(pair);
            }
        }
        // toMap keeps the last value when two settings trim to the same key, so [" a "=1, "a"=2]
        // yields {a=2}.
        Map<String, String> returnedSettings = kotlin.collections.MapsKt.toMap(arrayList);
        List<String> keys = this.$keys;
        Map<String, String> linkedHashMap = null;
        // Every requested key appears in the result, mapped to null when the reply lacks it. Keys
        // are looked up without trimming. Example: keys ["a", "b"] against returned {a=1} give
        // {a=1, b=null} in request order. A repeated request key appears only once.
        if (keys != null) {
            // The initial capacity is derived from the key count and is never set below 16.
            int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(keys, 10));
            Map<String, String> requestedSettings = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
            for (String requestedKey : keys) {
                requestedSettings.put(requestedKey, returnedSettings.get(requestedKey));
            }
            linkedHashMap = requestedSettings;
        }
        if (linkedHashMap != null) {
            all = linkedHashMap;
        } else {
            all = returnedSettings;
        }
        this.$callback.onSuccess(all);
    }

    @Override
    public void onError(@NotNull String code, @NotNull String reason, @Nullable Throwable throwable) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(reason, "reason");
        RpcErrorHandler.handleError(code, reason, this.this$0, this.$callback, throwable);
    }
}
