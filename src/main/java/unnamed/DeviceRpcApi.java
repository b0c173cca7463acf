/*
 * Declares the asynchronous device and cloud-file calls a server answers. None of them returns a
 * value: each reports through a Callback5, either onSuccess with a value or onException with a
 * code and message. DefaultImpls holds static fallback bodies that take the receiving DeviceRpcApi
 * as their first argument. Most null-check their parameters and then succeed with an empty or Unit
 * result, or fail with a fixed not-supported code. A few forward to other methods on the same
 * instance, so an implementation's overrides are used, and the mask helpers set chosen optional
 * arguments to null or a default before making the real call.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.FileDTO;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface DeviceRpcApi {
    /** Fallback bodies: calls a server doesn't support either succeed without effect or report an error code. */
    @SourceDebugExtension(value = {"SMAP\nDingerServer.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DingerServer.kt\ncom/obtaren/qwnote/dinger/DingerServer$DefaultImpls\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,526:1\n1271#2,2:527\n1285#2,4:529\n*S KotlinDebug\n*F\n+ 1 DingerServer.kt\ncom/obtaren/qwnote/dinger/DingerServer$DefaultImpls\n*L\n280#1:527,2\n280#1:529,4\n*E\n"})
    public final class DefaultImpls {
        /** Fills in the default arguments whose bits are set in {@code mask}. */
        public static void recoverCloudFiles$default(DeviceRpcApi deviceRpcApi, List fileIds, Integer optionalCode, String optionalTag, Callback5 callback, int mask, Object handler) {
            // Any non-null last argument aborts with UnsupportedOperationException before the
            // callback is touched, so callers must pass null there.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: recoverCloudFiles");
            }
            // Bit 2 of mask turns optionalCode into null and bit 4 turns optionalTag into null,
            // while fileIds and callback pass through. For example, mask 6 sends (fileIds, null,
            // null, callback) and mask 0 forwards every value as given.
            deviceRpcApi.recoverCloudFiles(fileIds, (mask & 2) != 0 ? null : optionalCode, (mask & 4) != 0 ? null : optionalTag, callback);
        }

        // Accepts the rename without contacting anything and reports success with Unit. Each
        // checkNotNullParameter throws a NullPointerException naming the quoted string, so a null
        // argument stops the call before the callback fires.
        public static void updateDeviceName(@NonNull DeviceRpcApi deviceRpcApi, @NonNull DeviceRecord2 deviceInfo, @NonNull String appDeviceName, @NonNull Callback5<Unit> callback) {
            Intrinsics.checkNotNullParameter(deviceInfo, "device");
            Intrinsics.checkNotNullParameter(appDeviceName, "appDeviceName");
            Intrinsics.checkNotNullParameter(callback, "callback");
            callback.onSuccess(Unit.INSTANCE);
        }

        // Null-checks assetObjectNames and storageType but then drops them, handing only the entry
        // and callback to applyCloudFileEntry on the same instance. Whatever that method reports
        // is what the caller receives.
        public static void addCloudFileEntry(@NonNull DeviceRpcApi deviceRpcApi, @NonNull AudioRecordEntry fileEntry, @NonNull Map<String, String> assetObjectNames, @NonNull StorageType storageType, @NonNull Callback5<FileDTO> callback) {
            Intrinsics.checkNotNullParameter(fileEntry, "entry");
            Intrinsics.checkNotNullParameter(assetObjectNames, "assetObjectNames");
            Intrinsics.checkNotNullParameter(storageType, "storage");
            Intrinsics.checkNotNullParameter(callback, "callback");
            deviceRpcApi.applyCloudFileEntry(fileEntry, callback);
        }

        // Fails with the file-group not-supported code for every input. groupId and ownerId are
        // never read, and syncKnowledgeConfig may be null because it is not checked.
        public static void createFileGroup(@NonNull DeviceRpcApi deviceRpcApi, long groupId, @NonNull String groupName, long ownerId, @NonNull List<String> keywords, @Nullable KnowledgeSyncConfig syncKnowledgeConfig, @NonNull Callback5<Unit> callback) {
            Intrinsics.checkNotNullParameter(groupName, "groupName");
            Intrinsics.checkNotNullParameter(keywords, "keywords");
            Intrinsics.checkNotNullParameter(callback, "callback");
            callback.onException("dinger_file_group_not_supported", "cloud file group is not supported");
        }

        // Reports the group not-supported error for any input, including an empty fileIds list.
        // The nullable optional code and tag are not read.
        public static void updateCloudFileGroup(@NonNull DeviceRpcApi deviceRpcApi, @NonNull List<String> fileIds, long groupId, @Nullable Integer optionalCode, @Nullable String optionalTag, @NonNull Callback5<Integer> callback) {
            Intrinsics.checkNotNullParameter(fileIds, "fileIds");
            Intrinsics.checkNotNullParameter(callback, "callback");
            callback.onException("dinger_file_group_not_supported", "cloud file group is not supported");
        }

        // Here the optional values sit third and fourth, so bits 4 and 8 null them and groupId
        // always passes unchanged. For example, mask 12 forwards (fileIds, groupId, null, null,
        // callback).
        public static void updateCloudFileGroup$default(DeviceRpcApi deviceRpcApi, List fileIds, long groupId, Integer optionalCode, String optionalTag, Callback5 callback, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateCloudFileGroup");
            }
            deviceRpcApi.updateCloudFileGroup(fileIds, groupId, (mask & 4) != 0 ? null : optionalCode, (mask & 8) != 0 ? null : optionalTag, callback);
        }

        // Succeeds with Unit for any non-null device and names. type is not checked, so 0 or a
        // negative value also succeeds.
        public static void registerDevice(@NonNull DeviceRpcApi deviceRpcApi, @NonNull DeviceRecord2 deviceInfo, @NonNull String appDeviceId, @NonNull String appDeviceName, int type, @NonNull Callback5<Unit> callback) {
            Intrinsics.checkNotNullParameter(deviceInfo, "device");
            Intrinsics.checkNotNullParameter(appDeviceId, "appDeviceId");
            Intrinsics.checkNotNullParameter(appDeviceName, "appDeviceName");
            Intrinsics.checkNotNullParameter(callback, "callback");
            callback.onSuccess(Unit.INSTANCE);
        }

        // Reports success whether enabled is true or false. Nothing is recorded.
        public static void updateDeviceState(@NonNull DeviceRpcApi deviceRpcApi, @NonNull String deviceId, boolean enabled, @NonNull Callback5<Unit> callback) {
            Intrinsics.checkNotNullParameter(deviceId, "deviceId");
            Intrinsics.checkNotNullParameter(callback, "callback");
            callback.onSuccess(Unit.INSTANCE);
        }

        // Acknowledges the write with Unit but stores nothing. A later fallback getDeviceSettings
        // therefore still returns an empty map, and the fallback getDeviceSettingsByKeys still
        // reports null values.
        public static void saveDeviceSetting(@NonNull DeviceRpcApi deviceRpcApi, @NonNull String deviceId, @NonNull String settingKey, @NonNull String settingValue, @NonNull Callback5<Unit> callback) {
            Intrinsics.checkNotNullParameter(deviceId, "deviceId");
            Intrinsics.checkNotNullParameter(settingKey, "settingKey");
            Intrinsics.checkNotNullParameter(settingValue, "settingValue");
            Intrinsics.checkNotNullParameter(callback, "callback");
            callback.onSuccess(Unit.INSTANCE);
        }

        // Succeeds with Unit for any non-null device id, including an empty string.
        public static void unbindDevice(@NonNull DeviceRpcApi deviceRpcApi, @NonNull String deviceId, @NonNull Callback5<Unit> callback) {
            Intrinsics.checkNotNullParameter(deviceId, "deviceId");
            Intrinsics.checkNotNullParameter(callback, "callback");
            callback.onSuccess(Unit.INSTANCE);
        }

        // timestamp is not read, so zero or negative values succeed like any other.
        public static void setDeviceLastSync(@NonNull DeviceRpcApi deviceRpcApi, @NonNull String deviceId, long timestamp, @NonNull Callback5<Unit> callback) {
            Intrinsics.checkNotNullParameter(deviceId, "deviceId");
            Intrinsics.checkNotNullParameter(callback, "callback");
            callback.onSuccess(Unit.INSTANCE);
        }

        // statusTime may be null and is ignored along with the status value; success with Unit is
        // reported.
        public static void updateDeviceStatus(@NonNull DeviceRpcApi deviceRpcApi, @NonNull String deviceId, @NonNull DeviceActivityStatus deviceStatus, @Nullable Long statusTime, @NonNull Callback5<Unit> callback) {
            Intrinsics.checkNotNullParameter(deviceId, "deviceId");
            Intrinsics.checkNotNullParameter(deviceStatus, "status");
            Intrinsics.checkNotNullParameter(callback, "callback");
            callback.onSuccess(Unit.INSTANCE);
        }

        // Succeeds with Unit without checking that shownName is non-empty.
        public static void renameDevice(@NonNull DeviceRpcApi deviceRpcApi, @NonNull String deviceId, @NonNull String shownName, @NonNull Callback5<Unit> callback) {
            Intrinsics.checkNotNullParameter(deviceId, "deviceId");
            Intrinsics.checkNotNullParameter(shownName, "shownName");
            Intrinsics.checkNotNullParameter(callback, "callback");
            callback.onSuccess(Unit.INSTANCE);
        }

        // Unlike createFileGroup, whose callback takes Unit, this callback expects a group object.
        // It also fails with the group not-supported code, so no group object is ever delivered.
        // parentId may be null.
        public static void createCloudFileGroup(@NonNull DeviceRpcApi deviceRpcApi, @NonNull String groupName, long ownerId, @Nullable Long parentId, @NonNull List<String> keywords, @Nullable KnowledgeSyncConfig syncKnowledgeConfig, @NonNull Callback5<DingerCloudMinutesFileGroup> callback) {
            Intrinsics.checkNotNullParameter(groupName, "groupName");
            Intrinsics.checkNotNullParameter(keywords, "keywords");
            Intrinsics.checkNotNullParameter(callback, "callback");
            callback.onException("dinger_file_group_not_supported", "cloud file group is not supported");
        }

        // Fails with the sync-task not-supported code even when files is empty, so this body never
        // produces a SyncFileResult.
        public static void startFileSyncTask(@NonNull DeviceRpcApi deviceRpcApi, @NonNull String deviceId, @NonNull String syncUuid, @NonNull List<FileItem> files, @NonNull Callback5<SyncFileResult> callback) {
            Intrinsics.checkNotNullParameter(deviceId, "deviceId");
            Intrinsics.checkNotNullParameter(syncUuid, "syncUuid");
            Intrinsics.checkNotNullParameter(files, "files");
            Intrinsics.checkNotNullParameter(callback, "callback");
            callback.onException("dinger_file_sync_task_not_supported", "file sync task is not supported");
        }

        // The request is only null-checked before the upload not-supported code is reported.
        public static void uploadOssFile(@NonNull DeviceRpcApi deviceRpcApi, @NonNull UploadFileRequest ossUploadParams, @NonNull Callback5<UploadFileResult> callback) {
            Intrinsics.checkNotNullParameter(ossUploadParams, "request");
            Intrinsics.checkNotNullParameter(callback, "callback");
            callback.onException("dinger_oss_upload_not_supported", "A1 OSS upload task is not supported");
        }

        // Fails with the upgrade not-supported code whatever force and version are, so no
        // DownloadTask2 is created.
        public static void upgradeDevice(@NonNull DeviceRpcApi deviceRpcApi, @NonNull String deviceId, boolean force, @NonNull String version, @NonNull Callback5<DownloadTask2> callback) {
            Intrinsics.checkNotNullParameter(deviceId, "deviceId");
            Intrinsics.checkNotNullParameter(version, "version");
            Intrinsics.checkNotNullParameter(callback, "callback");
            callback.onException("dinger_ota_task_not_supported", "OTA upgrade task is not supported");
        }

        // Bits 4 and 8 null optionalCode and optionalTag, while fileId and type always pass
        // through. For example, mask 4 sends (fileId, type, null, optionalTag, callback).
        public static void deleteCloudFile$default(DeviceRpcApi deviceRpcApi, String fileId, int type, Integer optionalCode, String optionalTag, Callback5 callback, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deleteCloudFile");
            }
            deviceRpcApi.deleteCloudFile(fileId, type, (mask & 4) != 0 ? null : optionalCode, (mask & 8) != 0 ? null : optionalTag, callback);
        }

        // Fails with the group not-supported code for any id list, including an empty one.
        public static void getFileGroups(@NonNull DeviceRpcApi deviceRpcApi, @NonNull List<Long> groupIds, @NonNull Callback5<List<DingerCloudMinutesFileGroup>> callback) {
            Intrinsics.checkNotNullParameter(groupIds, "groupIds");
            Intrinsics.checkNotNullParameter(callback, "callback");
            callback.onException("dinger_file_group_not_supported", "cloud file group is not supported");
        }

        // The batch delete fails with its own not-supported code. type and the optional values are
        // not read.
        public static void deleteCloudFiles(@NonNull DeviceRpcApi deviceRpcApi, @NonNull List<String> fileIds, int type, @Nullable Integer optionalCode, @Nullable String optionalTag, @NonNull Callback5<List<FileDTO>> callback) {
            Intrinsics.checkNotNullParameter(fileIds, "fileIds");
            Intrinsics.checkNotNullParameter(callback, "callback");
            callback.onException("dinger_delete_files_not_supported", "batch cloud file delete is not supported");
        }

        // Uses the same bit layout as the single-file delete helper: bit 4 nulls optionalCode and
        // bit 8 nulls optionalTag.
        public static void deleteCloudFiles$default(DeviceRpcApi deviceRpcApi, List fileIds, int type, Integer optionalCode, String optionalTag, Callback5 callback, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deleteCloudFiles");
            }
            deviceRpcApi.deleteCloudFiles(fileIds, type, (mask & 4) != 0 ? null : optionalCode, (mask & 8) != 0 ? null : optionalTag, callback);
        }

        // Succeeds with Unit without looking up taskId or syncUuid, so cancelling an unknown task
        // also reports success.
        public static void cancelFileSync(@NonNull DeviceRpcApi deviceRpcApi, @NonNull String taskId, @NonNull String syncUuid, @NonNull Callback5<Unit> callback) {
            Intrinsics.checkNotNullParameter(taskId, "taskId");
            Intrinsics.checkNotNullParameter(syncUuid, "syncUuid");
            Intrinsics.checkNotNullParameter(callback, "callback");
            callback.onSuccess(Unit.INSTANCE);
        }

        // Only the callback is checked, because productType is a primitive int and cannot be null.
        // The call then fails with the product-config not-supported code.
        public static void getProductConfig(@NonNull DeviceRpcApi deviceRpcApi, int productType, @NonNull Callback5<ProductConfig> callback) {
            Intrinsics.checkNotNullParameter(callback, "callback");
            callback.onException("dinger_product_config_not_supported", "product config is not supported");
        }

        // groupId may be null, and every value, null included, fails with the group not-supported
        // code.
        public static void getFileGroup(@NonNull DeviceRpcApi deviceRpcApi, @Nullable Long groupId, @NonNull Callback5<FileGroupList> callback) {
            Intrinsics.checkNotNullParameter(callback, "callback");
            callback.onException("dinger_file_group_not_supported", "cloud file group is not supported");
        }

        // Reports the news not-supported code after checking the device and the sync version
        // string.
        public static void getCloudFileNews(@NonNull DeviceRpcApi deviceRpcApi, @NonNull DeviceRecord2 deviceInfo, @NonNull String syncFileVersion, @NonNull Callback5<FileListPage> callback) {
            Intrinsics.checkNotNullParameter(deviceInfo, "device");
            Intrinsics.checkNotNullParameter(syncFileVersion, "syncFileVersion");
            Intrinsics.checkNotNullParameter(callback, "callback");
            callback.onException("dinger_cloud_news_not_supported", "cloud file news is not supported");
        }

        // deviceInfo, lastId, optionalCode and optionalTag are nullable, so only excludeDeviceIds
        // and callback are checked. The call then fails with the history not-supported code
        // whatever refresh and pageSize are.
        public static void loadCloudFileHistory(@NonNull DeviceRpcApi deviceRpcApi, @Nullable DeviceRecord2 deviceInfo, @Nullable Long lastId, @NonNull List<Long> excludeDeviceIds, boolean refresh, @Nullable Integer optionalCode, @Nullable String optionalTag, int pageSize, @NonNull Callback5<FileListPage> callback) {
            Intrinsics.checkNotNullParameter(excludeDeviceIds, "excludeDeviceIds");
            Intrinsics.checkNotNullParameter(callback, "callback");
            callback.onException("dinger_cloud_history_not_supported", "cloud file history is not supported");
        }

        public static void loadCloudFileHistory$default(DeviceRpcApi deviceRpcApi, DeviceRecord2 deviceInfo, Long lastId, List excludeDeviceIds, boolean refresh, Integer optionalCode, String optionalTag, int pageSize, Callback5 callback, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadCloudFileHistory");
            }
            // Bits 0x10 and 0x20 null optionalCode and optionalTag, and bit 0x40 replaces pageSize
            // with 100. For example, mask 0x70 yields (deviceInfo, lastId, excludeDeviceIds,
            // refresh, null, null, 100, callback), and mask 0x40 with pageSize 20 changes only
            // pageSize, to 100.
            deviceRpcApi.loadCloudFileHistory(deviceInfo, lastId, excludeDeviceIds, refresh, (mask & 0x10) != 0 ? null : optionalCode, (mask & 0x20) != 0 ? null : optionalTag,
                    (mask & 0x40) != 0 ? 100 : pageSize, callback);
        }

        // Succeeds with an empty map, so callers see no settings rather than an error.
        public static void getDeviceSettings(@NonNull DeviceRpcApi deviceRpcApi, @NonNull String deviceId, @NonNull Callback5<Map<String, String>> callback) {
            Intrinsics.checkNotNullParameter(deviceId, "deviceId");
            Intrinsics.checkNotNullParameter(callback, "callback");
            callback.onSuccess(MapsKt.emptyMap());
        }

        // Fails with the file-query not-supported code whatever the type and account are.
        public static void queryCloudFile(@NonNull DeviceRpcApi deviceRpcApi, @NonNull String fileId, int type, @NonNull String accountId, @NonNull Callback5<FileDTO> callback) {
            Intrinsics.checkNotNullParameter(fileId, "fileId");
            Intrinsics.checkNotNullParameter(accountId, "accountId");
            Intrinsics.checkNotNullParameter(callback, "callback");
            callback.onException("dinger_cloud_file_query_not_supported", "cloud file query is not supported");
        }

        // Fails with the download not-supported code for any format string.
        public static void queryCloudFileDownloadInfo(@NonNull DeviceRpcApi deviceRpcApi, @NonNull String fileId, @NonNull String format, @Nullable Integer optionalCode, @Nullable String optionalTag, @NonNull Callback5<FileDownloadInfo> callback) {
            Intrinsics.checkNotNullParameter(fileId, "fileId");
            Intrinsics.checkNotNullParameter(format, "format");
            Intrinsics.checkNotNullParameter(callback, "callback");
            callback.onException("dinger_file_download_not_supported", "cloud file download is not supported");
        }

        public static void queryCloudFileDownloadInfo$default(DeviceRpcApi deviceRpcApi, String fileId, String format, Integer optionalCode, String optionalTag, Callback5 callback, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryCloudFileDownloadInfo");
            }
            // Bits 4 and 8 null optionalCode and optionalTag. For example, mask 8 keeps the code
            // and drops only the tag.
            deviceRpcApi.queryCloudFileDownloadInfo(fileId, format, (mask & 4) != 0 ? null : optionalCode, (mask & 8) != 0 ? null : optionalTag, callback);
        }

        // Answers false rather than failing, so callers treat cloud files as disabled for every
        // device id.
        public static void isCloudFileEnabled(@NonNull DeviceRpcApi deviceRpcApi, @NonNull String deviceId, @NonNull Callback5<Boolean> callback) {
            Intrinsics.checkNotNullParameter(deviceId, "deviceId");
            Intrinsics.checkNotNullParameter(callback, "callback");
            callback.onSuccess(Boolean.FALSE);
        }

        // Succeeds with the shared empty list from the Kotlin library. Its mutating methods throw
        // UnsupportedOperationException, so receivers must copy it before adding.
        public static void getDeviceList(@NonNull DeviceRpcApi deviceRpcApi, @NonNull DeviceRecord2 deviceInfo, @NonNull Callback5<List<DingerDeviceConnection>> callback) {
            Intrinsics.checkNotNullParameter(deviceInfo, "device");
            Intrinsics.checkNotNullParameter(callback, "callback");
            callback.onSuccess(EmptyList.INSTANCE);
        }

        // Reports success with a null Boolean, so a receiver that unboxes the value directly would
        // get a NullPointerException and must test for null first.
        public static void getDeviceFlag(@NonNull DeviceRpcApi deviceRpcApi, @NonNull String deviceId, @NonNull Callback5<Boolean> callback) {
            Intrinsics.checkNotNullParameter(deviceId, "deviceId");
            Intrinsics.checkNotNullParameter(callback, "callback");
            callback.onSuccess(null);
        }

        // Builds an insertion-ordered map with one entry per distinct key in settingKeys. A
        // repeated key keeps a single entry, and an empty list yields an empty map reported as
        // success.
        public static void getDeviceSettingsByKeys(@NonNull DeviceRpcApi deviceRpcApi, @NonNull String deviceId, @NonNull List<String> settingKeys, @NonNull Callback5<Map<String, String>> callback) {
            Intrinsics.checkNotNullParameter(deviceId, "deviceId");
            Intrinsics.checkNotNullParameter(settingKeys, "settingKeys");
            Intrinsics.checkNotNullParameter(callback, "callback");
            // Every requested key is reported with no value.
            Iterable<String> keys = settingKeys;
            // collectionSizeOrDefault returns the list's size, and mapCapacity scales it so that
            // many entries fit without resizing. For 3 keys mapCapacity gives 5, which the next
            // line raises to 16; for 30 keys it gives 41.
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(keys, 10));
            // Capacities below 16, the LinkedHashMap default, are raised to 16.
            Map<String, String> settings = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
            for (String key : keys) {
                // LinkedHashMap allows null values, so each key is present with containsKey true
                // while get returns null.
                settings.put(key, null);
            }
            callback.onSuccess(settings);
        }

        // Fetches the secret as a one-key settings lookup on this same instance, so an
        // implementation's own getDeviceSettingsByKeys supplies the value. type and accountId are
        // not part of that lookup.
        public static void getEncryptSecret(@NonNull DeviceRpcApi deviceRpcApi, @NonNull String deviceId, int type, @NonNull String accountId, @NonNull Callback5<String> callback) {
            Intrinsics.checkNotNullParameter(deviceId, "deviceId");
            Intrinsics.checkNotNullParameter(accountId, "accountId");
            Intrinsics.checkNotNullParameter(callback, "callback");
            deviceRpcApi.getDeviceSettingsByKeys(deviceId, CollectionsKt.listOf("file_encrypt_secret"), new Callback5<Map<String, String>>() {
                @Override
                public void onSuccess(@NonNull Map<String, String> t) {
                    Intrinsics.checkNotNullParameter(t, "t");
                    // get returns null both when the key is absent and when its stored value is
                    // null, as with the fallback lookup, so success can carry a null secret.
                    callback.onSuccess(t.get("file_encrypt_secret"));
                }

                @Override
                public void onException(@NonNull String code, @NonNull String msg) {
                    Intrinsics.checkNotNullParameter(code, "code");
                    Intrinsics.checkNotNullParameter(msg, "msg");
                    // Errors pass through with their original code and message.
                    callback.onException(code, msg);
                }
            });
        }

        // Fails with the minutes-config not-supported code after checking the request.
        public static void generateMinutesConfig(@NonNull DeviceRpcApi deviceRpcApi, @NonNull MinutesConfigRequest request, @NonNull Callback5<GenerateConfig> callback) {
            Intrinsics.checkNotNullParameter(request, "request");
            Intrinsics.checkNotNullParameter(callback, "callback");
            callback.onException("dinger_generate_minutes_config_not_supported",
                    "generate minutes config is not supported");
        }

        public static void recoverCloudFile$default(DeviceRpcApi deviceRpcApi, String fileId, Integer optionalCode, String optionalTag, Callback5 callback, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: recoverCloudFile");
            }
            // Uses the same layout as the batch recovery helper: bit 2 nulls optionalCode, bit 4
            // nulls optionalTag, and fileId passes through.
            deviceRpcApi.recoverCloudFile(fileId, (mask & 2) != 0 ? null : optionalCode, (mask & 4) != 0 ? null : optionalTag, callback);
        }

        // The batch recovery fails with its own not-supported code for any list, including an
        // empty one.
        public static void recoverCloudFiles(@NonNull DeviceRpcApi deviceRpcApi, @NonNull List<String> fileIds, @Nullable Integer optionalCode, @Nullable String optionalTag, @NonNull Callback5<List<FileDTO>> callback) {
            Intrinsics.checkNotNullParameter(fileIds, "fileIds");
            Intrinsics.checkNotNullParameter(callback, "callback");
            callback.onException("dinger_recover_files_not_supported", "batch cloud file recovery is not supported");
        }
    }

    void addCloudFileEntry(@NonNull AudioRecordEntry entry, @NonNull Map<String, String> assetObjectNames, @NonNull StorageType storage, @NonNull Callback5<FileDTO> callback);

    /**
     * The addCloudFileEntry fallback forwards here with only the entry and callback, so whatever
     * this reports reaches those callers too.
     */
    void applyCloudFileEntry(@NonNull AudioRecordEntry entry, @NonNull Callback5<FileDTO> callback);

    void unbindDevice(@NonNull String deviceId, @NonNull String accountId, @NonNull String appDeviceId, @NonNull String appDeviceName, int type, @NonNull Callback5<Unit> callback);

    void completeFileSyncTask(@NonNull String taskId, @NonNull String syncUuid, @NonNull Callback5<Unit> callback);

    void createCloudFileGroup(@NonNull String groupName, long ownerId, @Nullable Long parentId, @NonNull List<String> keywords, @Nullable KnowledgeSyncConfig syncKnowledgeConfig, @NonNull Callback5<DingerCloudMinutesFileGroup> callback);

    /**
     * This overload takes group fields rather than file ids. DefaultImpls has no body with this
     * parameter list.
     */
    void updateCloudFileGroup(long groupId, @NonNull String groupName, long ownerId, @NonNull List<String> keywords, @Nullable KnowledgeSyncConfig syncKnowledgeConfig, @NonNull Callback5<Unit> callback);

    void createUploadTicket(@NonNull String deviceId, @NonNull String accountId, @NonNull String appDeviceId, @NonNull String appDeviceName, @NonNull Callback5<BindAndActiveResult> callback);

    /**
     * Reached through the mask helper, which may pass null for optionalCode and optionalTag.
     */
    void deleteCloudFile(@NonNull String fileId, int type, @Nullable Integer optionalCode, @Nullable String optionalTag, @NonNull Callback5<FileDTO> callback);

    void deleteCloudFiles(@NonNull List<String> fileIds, int type, @Nullable Integer optionalCode, @Nullable String optionalTag, @NonNull Callback5<List<FileDTO>> callback);

    void generateMinutesConfig(@NonNull MinutesConfigRequest request, @NonNull Callback5<GenerateConfig> callback);

    void getBoundDevices(@NonNull Callback5<List<DeviceRecord2>> callback);

    void getCloudFileNews(@NonNull DeviceRecord2 device, @NonNull String syncFileVersion, @NonNull Callback5<FileListPage> callback);

    /**
     * The fallback answers success with null, so implementers and callers should allow a null
     * Boolean here.
     */
    void getDeviceFlag(@NonNull String deviceId, @NonNull Callback5<Boolean> callback);

    void getDeviceList(@NonNull DeviceRecord2 device, @NonNull Callback5<List<DingerDeviceConnection>> callback);

    void getDeviceSettings(@NonNull String deviceId, @NonNull Callback5<Map<String, String>> callback);

    /**
     * The getEncryptSecret fallback depends on this method: it asks for one key and reads that
     * key's value from the returned map.
     */
    void getDeviceSettingsByKeys(@NonNull String deviceId, @NonNull List<String> settingKeys, @NonNull Callback5<Map<String, String>> callback);

    /**
     * Resolved by the fallback through getDeviceSettingsByKeys, so success may carry a null
     * secret.
     */
    void getEncryptSecret(@NonNull String deviceId, int type, @NonNull String accountId, @NonNull Callback5<String> callback);

    void queryFileGroups(@Nullable Long groupId, @NonNull Callback5<FileGroupList> callback);

    void deleteFileGroups(@NonNull List<Long> groupIds, @NonNull Callback5<List<DingerCloudMinutesFileGroup>> callback);

    void getProductConfig(int productType, @NonNull Callback5<ProductConfig> callback);

    void queryStorageType(@NonNull String deviceId, @NonNull Callback5<Boolean> callback);

    void listCloudFiles(@NonNull Callback5<List<FileDTO>> callback);

    /**
     * The mask helper substitutes 100 for pageSize when its 0x40 bit is set.
     */
    void loadCloudFileHistory(@Nullable DeviceRecord2 device, @Nullable Long lastId, @NonNull List<Long> excludeDeviceIds, boolean refresh, @Nullable Integer optionalCode, @Nullable String optionalTag, int pageSize, @NonNull Callback5<FileListPage> callback);

    void queryCloudFile(@NonNull String fileId, int type, @NonNull String accountId, @NonNull Callback5<FileDTO> callback);

    void queryCloudFileDownloadInfo(@NonNull String fileId, @NonNull String format, @Nullable Integer optionalCode, @Nullable String optionalTag, @NonNull Callback5<FileDownloadInfo> callback);

    void createGenerateMinutesTask(@NonNull GenerateMinutesRequest request, @NonNull Callback5<GenerateMinutesResult> callback);

    void recoverCloudFile(@NonNull String fileId, @Nullable Integer optionalCode, @Nullable String optionalTag, @NonNull Callback5<FileDTO> callback);

    /**
     * The mask helper may pass null for both optional values; the list itself must be non-null.
     */
    void recoverCloudFiles(@NonNull List<String> fileIds, @Nullable Integer optionalCode, @Nullable String optionalTag, @NonNull Callback5<List<FileDTO>> callback);

    void registerDevice(@NonNull DeviceRecord2 device, @NonNull String appDeviceId, @NonNull String appDeviceName, int type, @NonNull Callback5<Unit> callback);

    void renameDevice(@NonNull String deviceId, @NonNull String shownName, @NonNull Callback5<Unit> callback);

    void saveDeviceSetting(@NonNull String deviceId, @NonNull String settingKey, @NonNull String settingValue, @NonNull Callback5<Unit> callback);

    void reportDeviceBindStatus(int syncMode, @NonNull String deviceId, @NonNull String accountId, int option, int value, @NonNull Callback5<Unit> callback);

    void setDeviceLastSync(@NonNull String deviceId, long timestamp, @NonNull Callback5<Unit> callback);

    void startFileSyncTask(@NonNull String deviceId, @NonNull String syncUuid, @NonNull List<FileItem> files, @NonNull Callback5<SyncFileResult> callback);

    void updateLastActiveTime(@NonNull String deviceId, @NonNull Callback5<Unit> callback);

    /**
     * This file-id overload, whose callback takes an Integer, is the one both the fallback body
     * and the mask helper target.
     */
    void updateCloudFileGroup(@NonNull List<String> fileIds, long groupId, @Nullable Integer optionalCode, @Nullable String optionalTag, @NonNull Callback5<Integer> callback);

    void requestDeviceConnections(@NonNull DeviceRecord2 device, @NonNull String appDeviceName, @NonNull Callback5<Unit> callback);

    void updateDeviceState(@NonNull String deviceId, boolean enabled, @NonNull Callback5<Unit> callback);

    void updateDeviceStatus(@NonNull String deviceId, @NonNull DeviceActivityStatus status, @Nullable Long statusTime, @NonNull Callback5<Unit> callback);

    void uploadCloudFile(@NonNull AudioRecordEntry entry, boolean overwrite, @NonNull Callback5<FileDTO> callback);

    void uploadOssFile(@NonNull UploadFileRequest request, @NonNull Callback5<UploadFileResult> callback);

    void upgradeDevice(@NonNull String deviceId, boolean force, @NonNull String version, @NonNull Callback5<DownloadTask2> callback);
}
