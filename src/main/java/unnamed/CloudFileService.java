/*
 * Declares the callback-based contract for a recorder service. It covers device discovery, binding
 * and sessions, takeover, files on the device and in the cloud, file groups, minutes generation,
 * export and clipping, and OTA upgrades. Every method that takes a Callback5 returns void, so its
 * outcome arrives only through that callback. Synchronous getters and queries return snapshots
 * directly, and observers are registered and unregistered through matching add/remove pairs. The
 * nested DefaultImpls holds fallback bodies that take the service as an explicit first argument.
 * It also holds default-argument helpers that use a bit mask to fill in omitted parameters before
 * calling the real interface method.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The recorder (device) facade the app holds: devices, sessions, device and cloud files, minutes
 * generation, OTA. DingerImpl implements it. Callbacks report results through Callback5, and
 * failures go through onException with an error code and a message.
 */
public interface CloudFileService {
    /**
     * Asynchronous: the result or error arrives through the callback, not a return value. The
     * fallback in DefaultImpls.confirmTakeover rejects the request with an error at once.
     */
    void confirmTakeover(@NotNull String deviceId, @NotNull Callback5<Unit> callback);
    /**
     * groupId is a plain long with no null option. performFileOperation$default below passes 0 for
     * it when its mask has bit 4 set, and the callback receives the resulting file identities.
     */
    void performFileOperation(@NotNull FileOperation operation, @NotNull List<DingerFileIdentity> files, long groupId, @NotNull Callback5<List<DingerFileIdentity>> callback);
    void addFileChangeObserver(@NotNull MinutesFileSubscription observer);
    boolean cancelExportFile();
    void queryTrustedPhoneStatus(@NotNull String deviceId, @NotNull Callback5<Boolean> callback);
    /**
     * timeout and flag may be null. exportFile$default passes null for them when mask bits 4 and 8
     * are set. Cancelling goes through cancelExportFile, which answers with a boolean instead of a
     * callback.
     */
    void exportFile(@NotNull String fileId, @NotNull String format, @Nullable Integer timeout, @Nullable String flag, @NotNull Callback5<String> callback);
    void addSessionRecordListener(@NotNull ResultListener6 listener);
    @Nullable DingerFileExportSizes findDeviceFile(@NotNull String deviceId, long fileIndex, boolean strictMatch, boolean includeRemote);
    void getOption(@NotNull DeviceScanRequest request, @NotNull Callback5<List<DeviceScanResult>> callback);
    boolean isOtaRunning(@NotNull String deviceId);
    void removeStatusListener(@NotNull UploadObserver observer);
    @Nullable DingerFileExportSizes splitMinute(long startTime, long endTime, boolean strictMatch, boolean includeRemote);
    void addAudioSearchListener(@NotNull MinutesTaskListener listener);
    @NotNull List<GenerateMinutesTaskSnapshot> getGenerateTasks();
    void exportAudio(@NotNull CloudExportRequest request, @NotNull String type, @NotNull ExportListener listener);
    void requestMinutes(@NotNull GenerateMinutesRequest request, @NotNull Callback5<GenerateMinutesResult> callback);
    void addFileListener(@NotNull DeviceSettingListener listener);
    @NotNull List<LocalMinutesFile> getMinutesTasks(@NotNull String deviceId);
    @NotNull FileUploadState getFileInfo(@NotNull DingerFileIdentity file);
    void startOtaUpgrade(@NotNull DeviceUpgradeRequest request, @NotNull Callback5<Unit> callback);
    void loadClipWaveform(@NotNull ClipSource source, @NotNull Callback5<ClipWaveform> callback);
    void finishTakeover(@NotNull String deviceId);
    void unbind(@NotNull String sn, @Nullable String mac, @NotNull Callback5<Unit> callback);
    /**
     * Of the three identifiers only sn is required; deviceId and mac may be null. Like
     * uploadFileData, the callback receives a DingerSession.
     */
    void uploadFileChunk(@NotNull String sn, @Nullable String deviceId, @Nullable String mac, @NotNull SwitchMode trigger, @NotNull Callback5<DingerSession> callback);
    void addFileStateObserver(@NotNull CloudFileChangeObserver observer);
    @Nullable ManagedMinutesFile getDeviceFile(@NotNull String minutesId);
    void queryGroupSummary(@Nullable Long groupId, @NotNull Callback5<FileGroupList> callback);
    void addUploadStateListener(@NotNull UploadListener listener);
    void removeSessionListener(@NotNull EventListener3 listener);
    boolean cancelMergeFiles();
    void linkCloudFile(@NotNull String deviceId, long fileIndex, @NotNull String cloudFileId, int stat, @NotNull String accountId, @NotNull Callback5<ManagedMinutesFile> callback);
    void cancelTask(@NotNull MinutesTaskListener listener);
    /**
     * endTime and options are nullable and keywords is a list. createGroup$default can replace
     * startTime, endTime, keywords and options with 0, null, an empty list and null respectively.
     */
    void createGroup(@NotNull String groupName, long startTime, @Nullable Long endTime, @NotNull List<String> keywords, @Nullable KnowledgeSyncConfig options, @NotNull Callback5<DingerCloudMinutesFileGroup> callback);
    void queryGroupFiles(@Nullable Long groupId, int pageSize, boolean refresh, @Nullable Integer fileType, @Nullable String keyword, @NotNull Callback5<CloudMinutesFilePage> callback);
    void syncDeviceFile(@NotNull String deviceId, long fileIndex, @NotNull Callback5<ManagedMinutesFile> callback);
    void queryFileDetail(@NotNull String deviceId, long fileIndex, @NotNull Callback5<GenerateConfig> callback);
    void addPushListener(@NotNull MinutesStatusPushDispatcher.PushListener listener);
    void removeUnbindListener(@NotNull SessionEventListener listener);
    void setSessionListener(@Nullable OfflineMinutesService service);
    @NotNull MinutesStatus getAccount(@NotNull DingerFileIdentity file);
    void uploadFileData(@NotNull BindRequest request, @NotNull Callback5<DingerSession> callback);
    void addBoundDeviceListener(@NotNull DeviceListObserver listener);
    /**
     * prepareFileSecret$default supplies -1 for secretType and an empty string for accountId when
     * their mask bits are set.
     */
    void prepareFileSecret(@NotNull String deviceId, int secretType, @NotNull String accountId, @NotNull Callback5<Unit> callback);
    /**
     * Unlike createGroup, this takes a required groupId and no endTime. updateGroup$default fills
     * startTime, keywords and options with 0, an empty list and null.
     */
    void updateGroup(long groupId, @NotNull String groupName, long startTime, @NotNull List<String> keywords, @Nullable KnowledgeSyncConfig options, @NotNull Callback5<Unit> callback);
    void setNetworkListener(@Nullable RequestHandler handler);
    void tokenizeFile(@NotNull List<DingerFileIdentity> files, @NotNull FileTransferCallback callback);
    void addUnbindListener(@NotNull SessionEventListener listener);
    @NotNull OtaState getOtaState();
    void exportDeviceAudio(@NotNull String deviceId, long fileIndex, @NotNull String type, @NotNull ExportListener listener);
    void refreshFileToken(@NotNull ClipRequest request, @NotNull Callback5<ClipSource> callback);
    @Nullable DingerSession getActiveSession();
    void stopDiscovery();
    void removeFileCache(@NotNull String accountId);
    void removeFiles(@NotNull List<DingerFileIdentity> files, @NotNull Callback5<Unit> callback);
    @NotNull List<DeviceRecord2> getDevices();
    void queryDevices(@NotNull Callback5<List<DeviceRecord2>> callback);
    @NotNull List<DeviceRecord2> getBoundDevices();
    boolean hasPendingUploads();
    DeviceRecord2 getCurrentDevice();
    boolean isFileDownloaded(@NotNull DingerFileIdentity file);
    void setTrustedPhoneEnabled(@NotNull String deviceId, @NotNull String phoneDeviceId, boolean enabled, @NotNull Callback5<Unit> callback);
    void getProductConfig(int type, @NotNull Callback5<ProductConfig> callback);
    void removeTakeoverListener(@NotNull EventListener7 listener);
    void removeTakeoverPromptListener(@NotNull TakeoverPromptListener listener);
    void importFile(@NotNull UploadFileRequest request, @NotNull Callback5<ManagedMinutesFile> callback);
    void startAutoConnecting();
    @NotNull List<UploadTaskSnapshot> getFileTasks();
    void addBindStateObserver(@NotNull DeviceSelectionObserver observer);
    @Nullable LocalMinutesFile getGenerationStatus(@NotNull String taskUuid);
    void addStateListener(@NotNull DingerStateListener listener);
    void removeBindStateObserver(@NotNull DeviceSelectionObserver observer);
    void getDeviceEvents(@NotNull UploadObserver observer);
    void removeUploadListener(@NotNull Listener listener);
    DeviceRecord2 getPreferredDevice();
    void performTargetOperation(@NotNull FileOperation operation, @NotNull List<CloudMinutesFileTarget> targets, long groupId, @NotNull Callback5<List<DingerFileIdentity>> callback);
    void addOtaListener(@NotNull OtaEventListener listener);
    void removeSessionRecordListener(@NotNull ResultListener6 listener);
    void queryCloudTargets(@NotNull String deviceId, @NotNull Callback5<List<DingerCloudMinutesFile>> callback);
    void refreshDevice(@NotNull String value, @NotNull Callback5<Unit> callback);
    void removeUploadStateListener(@NotNull UploadListener listener);
    /**
     * The clip range is given as two longs, startMs and endMs. Progress and results go to a
     * ClipListener, not a Callback5.
     */
    void clipAudio(@NotNull ClipSource source, long startMs, long endMs, boolean flag, @NotNull ClipListener listener);
    boolean isFileUploaded(@NotNull DingerFileIdentity file);
    void addTakeoverListener(@NotNull EventListener7 listener);
    void cancelOta(@NotNull Callback5<Unit> callback);
    void stopAutoDiscover();
    void formatFile(@NotNull String deviceId, long fileIndex, @NotNull MinutesFileSubscription observer);
    /**
     * Synchronous: returns a non-null list of identities at once instead of reporting through a
     * callback.
     */
    @NotNull List<DingerFileIdentity> removeDownloadTask(@NotNull List<DingerFileIdentity> files);
    void removeOtaListener(@NotNull OtaEventListener listener);
    void removeFileListener(@NotNull DeviceSettingListener listener);
    void addTakeoverPromptListener(@NotNull TakeoverPromptListener listener);
    void respondTakeoverPrompt(@NotNull TakeoverPrompt prompt);
    void stopAutoConnecting();
    void removePushListener(@NotNull MinutesStatusPushDispatcher.PushListener listener);
    void checkTakeoverAllowed(@NotNull String deviceId, @NotNull SwitchMode trigger);
    void addUploadListener(@NotNull Listener listener);
    /**
     * The default in DefaultImpls.release does nothing, so any cleanup depends on the implementing
     * class.
     */
    void release();
    void addSessionListener(@NotNull EventListener3 listener);
    boolean hasDeviceFile(@NotNull String deviceId, long fileIndex);
    void renameDeviceFile(@NotNull String deviceId, long fileIndex, @NotNull String fileName, @NotNull Callback5<ManagedMinutesFile> callback);
    void setEqualization(@NotNull DiscoverCallback callback);
    @Nullable DingerSession getSession(@NotNull String sn);
    void removeBoundDeviceListener(@NotNull DeviceListObserver listener);
    @Nullable MinutesClipSource getMinutesStatus(@NotNull String minutesId);
    /** The audio paths of the recording whose minutes these are (the pages' queryPathByMinute). */
    @Nullable MinutesAudioPath queryPathByMinutesId(@NotNull String minutesId);
    @NotNull DingerFilePage queryFiles(@NotNull DingerFileQuery query);
    ManagedMinutesFile findBoundDevice(@NotNull String deviceId, long fileIndex);
    boolean isDeviceFileSynced(@NotNull String deviceId, long fileIndex);
    @NotNull List<DingerSession> maybeCacheStream();
    void saveClip(@NotNull ClipSource source, @NotNull DingerClipResult result, @NotNull Callback5<ManagedMinutesFile> callback);
    void generateMinutes(@NotNull GenerateMinutesRequest request, @NotNull Callback5<GenerateMinutesResult> callback);
    void queryGroups(@NotNull List<Long> groupIds, @NotNull Callback5<List<DingerCloudMinutesFileGroup>> callback);
    void removeStateListener(@NotNull DingerStateListener listener);
    void removeFileStateObserver(@NotNull CloudFileChangeObserver observer);

    // Default method bodies and default-argument helpers; the mask bits mark which arguments take their default.
    final class DefaultImpls {
        /**
         * This default and the other listener defaults here do nothing: removeUploadStateListener,
         * addAudioSearchListener, removeFileListener, addUploadStateListener and cancelTask. A
         * listener passed to them is never stored or called.
         */
        public static void addFileListener(@NotNull CloudFileService service, @NotNull DeviceSettingListener listener) {
        }

        public static void removeUploadStateListener(@NotNull CloudFileService service, @NotNull UploadListener listener) {
        }

        public static void addAudioSearchListener(@NotNull CloudFileService service, @NotNull MinutesTaskListener listener) {
        }

        /**
         * Fills in omitted arguments and forwards to createGroup. Each mask bit stands for one
         * parameter position, counting groupName as 0x1. Only positions 0x2 to 0x10 have defaults,
         * so setting 0x1 or 0x20 changes nothing.
         */
        public static void createGroup$default(CloudFileService service, String groupName, long parentId, Long ownerId, List keywords, KnowledgeSyncConfig knowledgeConfig, Callback5 callback, int mask, Object marker) {
            // marker must be null. Any other value throws before the service is touched, so the
            // callback is never invoked in that case.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createGroup");
            }
            // The value named parentId here goes into createGroup's startTime slot, and ownerId
            // into endTime. For example, mask 0x18 keeps parentId and ownerId as given but sends
            // an empty keyword list and null options.
            service.createGroup(groupName, (mask & 2) != 0 ? 0L : parentId, (mask & 4) != 0 ? null : ownerId, (mask & 8) != 0 ? Collections.emptyList() : keywords,
                    (mask & 0x10) != 0 ? null : knowledgeConfig, callback);
        }

        /**
         * Forwards to exportFile after replacing omitted optional arguments. fileId and savePath
         * have no default and are always passed as given.
         */
        public static void exportFile$default(CloudFileService service, String fileId, String savePath, Integer fileType, String token, Callback5 callback, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: exportFile");
            }
            // Bit 4 covers the timeout slot (fileType here) and bit 8 the flag slot (token here).
            // With mask 0x0C, both go through as null whatever values were passed.
            service.exportFile(fileId, savePath, (mask & 4) != 0 ? null : fileType, (mask & 8) != 0 ? null : token, callback);
        }

        /**
         * Only one parameter has a default here. Bit 1 replaces parentId with null, which
         * queryGroupSummary accepts as a nullable groupId.
         */
        public static void queryGroupSummary$default(CloudFileService service, Long parentId, Callback5 callback, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryGroupSummary");
            }
            service.queryGroupSummary((mask & 1) != 0 ? null : parentId, callback);
        }

        /**
         * Default task lists are Collections.emptyList(), a shared immutable list, so a caller
         * that tries to add to it gets UnsupportedOperationException.
         */
        @NotNull
        public static List<UploadTaskSnapshot> getFileTasks(@NotNull CloudFileService service) {
            return Collections.emptyList();
        }

        @NotNull
        public static List<GenerateMinutesTaskSnapshot> getGenerateTasks(@NotNull CloudFileService service) {
            return Collections.emptyList();
        }

        /**
         * Falls back to everything getDevices returns, so without an override the bound-device
         * list and the full device list are the same.
         */
        @NotNull
        public static List<DeviceRecord2> getBoundDevices(@NotNull CloudFileService service) {
            return service.getDevices();
        }

        /**
         * Ignores productType and rejects the request synchronously on the caller's thread.
         * onException runs with a fixed code and message before this method returns.
         */
        public static void getProductConfig(@NotNull CloudFileService service, int productType, @NotNull Callback5<ProductConfig> callback) {
            callback.onException("dinger_product_config_not_supported", "product config is not supported");
        }

        /**
         * The state-query defaults isFileDownloaded, isFileUploaded and isOtaRunning always answer
         * false, whatever file or device is asked about.
         */
        public static boolean isFileDownloaded(@NotNull CloudFileService service, @NotNull DingerFileIdentity file) {
            return false;
        }

        public static boolean isFileUploaded(@NotNull CloudFileService service, @NotNull DingerFileIdentity file) {
            return false;
        }

        public static boolean isOtaRunning(@NotNull CloudFileService service, @NotNull String deviceId) {
            return false;
        }

        /**
         * Only groupId has a default. When bit 4 is set it becomes 0, while operation, files and
         * callback always pass through. For example, mask 4 with groupId 42 sends 0.
         */
        public static void performTargetOperation$default(CloudFileService service, FileOperation operation, List files, long groupId, Callback5 callback, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: performTargetOperation");
            }
            service.performTargetOperation(operation, files, (mask & 4) != 0 ? 0L : groupId, callback);
        }

        /**
         * Same mask rule as performTargetOperation$default, except that it forwards file
         * identities to performFileOperation instead of cloud targets.
         */
        public static void performFileOperation$default(CloudFileService service, FileOperation operation, List files, long groupId, Callback5 callback, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: performFileOperation");
            }
            service.performFileOperation(operation, files, (mask & 4) != 0 ? 0L : groupId, callback);
        }

        /**
         * Both deviceId and fileId are ignored. Every caller gets the same not-supported error
         * through onException, synchronously.
         */
        public static void queryFileDetail(@NotNull CloudFileService service, @NotNull String deviceId, long fileId, @NotNull Callback5<GenerateConfig> callback) {
            callback.onException("dinger_generate_minutes_config_not_supported",
                    "generate minutes config is not supported");
        }

        /** Device refresh is not supported by default: the callback hears so at once. */
        public static void refreshDevice(@NotNull CloudFileService service, @NotNull String value, @NotNull Callback5<Unit> callback) {
            callback.onException("dinger_refresh_device_not_supported", "refresh device is not supported");
        }

        /**
         * Does nothing. An implementation that holds listeners, sessions or connections must
         * release them in its own release.
         */
        public static void release(@NotNull CloudFileService service) {}

        public static void removeFileListener(@NotNull CloudFileService service, @NotNull DeviceSettingListener listener) {
        }

        public static void addUploadStateListener(@NotNull CloudFileService service, @NotNull UploadListener listener) {
        }

        public static void cancelTask(@NotNull CloudFileService service, @NotNull MinutesTaskListener listener) {
        }

        /**
         * Forwards to prepareFileSecret, taking the version slot as secretType and keyId as
         * accountId. fileId and callback have no default.
         */
        public static void prepareFileSecret$default(CloudFileService service, String fileId, int version, String keyId, Callback5 callback, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: prepareFileSecret");
            }
            // Bit 2 substitutes -1 and bit 4 an empty string. For example, mask 6 calls
            // prepareFileSecret(fileId, -1, "", callback) whatever version and keyId held.
            service.prepareFileSecret(fileId, (mask & 2) != 0 ? -1 : version, (mask & 4) != 0 ? "" : keyId, callback);
        }

        /**
         * Takeover confirmation is not supported by default: the callback hears so at once, and
         * the device is left as it is.
         */
        public static void confirmTakeover(@NotNull CloudFileService service, @NotNull String sn, @NotNull Callback5<Unit> callback) {
            callback.onException("dinger_confirm_takeover_not_supported", "confirm takeover is not supported");
        }

        /**
         * Forwards to updateGroup. groupId and groupName (bits 1 and 2) have no defaults, so only
         * the later three parameters can be filled in.
         */
        public static void updateGroup$default(CloudFileService service, long groupId, String groupName, long parentId, List keywords, KnowledgeSyncConfig knowledgeConfig, Callback5 callback, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateGroup");
            }
            // Bit 4 puts 0 into the startTime slot (parentId here), bit 8 an empty keyword list,
            // and bit 0x10 null options. With mask 0x1C, only groupId, groupName and callback keep
            // the caller's values.
            service.updateGroup(groupId, groupName, (mask & 4) != 0 ? 0L : parentId, (mask & 8) != 0 ? Collections.emptyList() : keywords, (mask & 0x10) != 0 ? null : knowledgeConfig, callback);
        }
    }
}
