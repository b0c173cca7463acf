package unnamed;

import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Several operations come in overloads that differ only in how much the caller supplies. These are
 * unbindDevice (with or without a reason), findFile (by name or by numeric id) and
 * fetchFileAttributes (with or without format and type). Callbacks report results through
 * Callback5, and failures go through onException with an error code and a message.
 */
public interface CloudFileService {
    /**
     * Shorthand for the three-argument overload with no reason.
     */
    void unbindDevice(@NotNull String sn, @NotNull Callback5<Unit> callback);
    void operateFiles(@NotNull FileOperation operation, @NotNull List<FileKey> files, long groupId, @NotNull Callback5<List<FileKey>> callback);
    void removeFileStateListener(@NotNull FileStateListener listener);
    boolean isConnected();
    void checkFileExists(@NotNull String fileId, @NotNull Callback5<Boolean> callback);
    void downloadCloudFile(@NotNull String fileId, @NotNull String savePath, @Nullable Integer fileType, @Nullable String token, @NotNull Callback5<String> callback);
    void addEncryptionListener(@NotNull EncryptionListener listener);
    /**
     * Looks a file up by name near the given timestamp. includeLocal and includeCloud choose which
     * stores are searched. Returns null when no match is found.
     */
    @Nullable FileMatch findFile(@NotNull String fileName, long timestamp, boolean includeLocal, boolean includeCloud);
    void queryFileHistory(@NotNull FileHistoryQuery query, @NotNull Callback5<List<FileRecord>> callback);
    boolean isSupportedDevice(@NotNull String deviceId);
    void addFileSyncListener(@NotNull FileSyncListener listener);
    /**
     * Same lookup as the name-based overload, keyed by numeric file id.
     */
    @Nullable FileMatch findFile(long fileId, long timestamp, boolean includeLocal, boolean includeCloud);
    void addGenerateMinutesTaskListener(@NotNull GenerateMinutesTaskListener listener);
    @NotNull List<GenerateMinutesTaskSnapshot> getGenerateMinutesTasks();
    void bindFileToDevice(@NotNull FileBinding binding, @NotNull String deviceId, @NotNull FileResultListener listener);
    void generateMinutes(@NotNull GenerateMinutesRequest request, @NotNull Callback5<GenerateMinutesResult> callback);
    void addConnectionListener(@NotNull ConnectionListener listener);
    @NotNull List<FileEntry> getFileEntries(@NotNull String deviceId);
    @NotNull FileSyncState getFileSyncState(@NotNull FileKey file);
    void requestDeviceUpgrade(@NotNull DeviceUpgradeRequest request, @NotNull Callback5<Unit> callback);
    void loadClipWaveform(@NotNull ClipSource source, @NotNull Callback5<ClipWaveform> callback);
    void cancelFileTask(@NotNull String fileId);
    void unbindDevice(@NotNull String sn, @Nullable String reason, @NotNull Callback5<Unit> callback);
    void openSession(@NotNull String sn, @Nullable String token, @Nullable String extra, @NotNull SessionEventListener listener, @NotNull Callback5<DeviceSession> callback);
    void addTransferStateListener(@NotNull TransferStateListener listener);
    @Nullable FileAttributes getFileAttributes(@NotNull String fileId);
    void fileGroups(@Nullable Long parentId, @NotNull Callback5<FileGroupList> callback);
    void removeGenerateMinutesListener(@NotNull GenerateMinutesListener listener);
    void addDeviceStateListener(@NotNull DeviceStateListener listener);
    boolean isLoggedIn();
    void fetchFileAttributes(@NotNull String fileId, long version, @NotNull String format, int type, @NotNull String extra, @NotNull Callback5<FileAttributes> callback);
    void removeGenerateMinutesTaskListener(@NotNull GenerateMinutesTaskListener listener);
    void createFileGroup(@NotNull String groupName, long parentId, @Nullable Long ownerId, @NotNull List<String> keywords, @Nullable KnowledgeSyncConfig knowledgeConfig, @NotNull Callback5<DingerCloudMinutesFileGroup> callback);
    void listCloudMinutesFiles(@Nullable Long groupId, int page, boolean includeDeleted, @Nullable Integer pageSize, @Nullable String deviceSn, @NotNull Callback5<CloudMinutesFilePage> callback);
    void fetchFileAttributes(@NotNull String fileId, long version, @NotNull Callback5<FileAttributes> callback);
    void queryGenerateMinutesConfig(@NotNull String deviceId, long fileId, @NotNull Callback5<GenerateMinutesConfig> callback);
    void addSyncListener(@NotNull SyncListener listener);
    void addDownloadListener(@NotNull DownloadListener listener);
    void setAccountInfo(@Nullable AccountInfo accountInfo);
    @NotNull TransferState getTransferState(@NotNull FileKey file);
    void createSession(@NotNull SessionRequest request, @NotNull Callback5<DeviceSession> callback);
    void addDeviceListObserver(@NotNull DeviceListObserver observer);
    void resolveFileEncryptionSecret(@NotNull String fileId, int version, @NotNull String keyId, @NotNull Callback5<Unit> callback);
    void updateFileGroup(long groupId, @NotNull String groupName, long parentId, @NotNull List<String> keywords, @Nullable KnowledgeSyncConfig knowledgeConfig, @NotNull Callback5<Unit> callback);
    void setUserProfile(@Nullable UserProfile userProfile);
    void syncFiles(@NotNull List<FileKey> files, @NotNull FileBatchListener listener);
    void removeDownloadListener(@NotNull DownloadListener listener);
    @NotNull DeviceState getDeviceState();
    void renameFile(@NotNull String fileId, long version, @NotNull String newName, @NotNull FileResultListener listener);
    void createClipSource(@NotNull ClipRequest request, @NotNull Callback5<ClipSource> callback);
    @Nullable DeviceSession getCurrentSession();
    void startSync();
    void deleteLocalFile(@NotNull String fileId);
    void deleteFiles(@NotNull List<FileKey> files, @NotNull Callback5<Unit> callback);
    @NotNull List<DeviceInfo> getDevices();
    void listDevices(@NotNull Callback5<List<DeviceInfo>> callback);
    @NotNull List<DeviceInfo> getPairedDevices();
    boolean isSyncing();
    @Nullable DeviceInfo getCurrentDevice();
    boolean isFileDownloaded(@NotNull FileKey file);
    void renameCloudFile(@NotNull String fileId, @NotNull String newName, boolean notify, @NotNull Callback5<Unit> callback);
    void getProductConfig(int productType, @NotNull Callback5<ProductConfig> callback);
    void addCacheListener(@NotNull CacheListener listener);
    void addFileListener(@NotNull FileListener listener);
    void fetchFileContent(@NotNull ContentRequest request, @NotNull Callback5<FileAttributes> callback);
    void stopSync();
    @NotNull List<UploadTaskSnapshot> getActiveUploadTasks();
    void addDeviceEventListener(@NotNull DeviceEventListener listener);
    @Nullable FileEntry getFileEntry(@NotNull String fileId);
    void addUploadListener(@NotNull UploadListener listener);
    void removeDeviceEventListener(@NotNull DeviceEventListener listener);
    void removeFileSyncListener(@NotNull FileSyncListener listener);
    void addMediaListener(@NotNull MediaListener listener);
    @Nullable DeviceInfo getConnectedDevice();
    void operateCloudFiles(@NotNull FileOperation operation, @NotNull List<CloudMinutesFileTarget> files, long groupId, @NotNull Callback5<List<FileKey>> callback);
    void addOtaEventListener(@NotNull OtaEventListener listener);
    void removeEncryptionListener(@NotNull EncryptionListener listener);
    void listFileVersions(@NotNull String fileId, @NotNull Callback5<List<FileInfo>> callback);
    void deleteFile(@NotNull String fileId, @NotNull Callback5<Unit> callback);
    void addGenerateMinutesListener(@NotNull GenerateMinutesListener listener);
    void syncClipRange(@NotNull ClipSource source, long start, long end, boolean trimSilence, @NotNull SyncProgressCallback callback);
    boolean isFilePreviewable(@NotNull FileKey file);
    void removeCacheListener(@NotNull CacheListener listener);
    void clearAllFiles(@NotNull Callback5<Unit> callback);
    void clearDownloadQueue();
    void addFileStateListener(@NotNull String fileId, long version, @NotNull FileStateListener listener);
    @NotNull List<FileKey> filterLocalFiles(@NotNull List<FileKey> files);
    void removeOtaEventListener(@NotNull OtaEventListener listener);
    void removeConnectionListener(@NotNull ConnectionListener listener);
    void removeFileListener(@NotNull FileListener listener);
    void cancelTransfer(@NotNull TransferCancelRequest request);
    void pauseAllTasks();
    void removeSyncListener(@NotNull SyncListener listener);
    void setSessionEventListener(@NotNull String sn, @NotNull SessionEventListener listener);
    void removeMediaListener(@NotNull MediaListener listener);
    void release();
    void removeDeviceStateListener(@NotNull DeviceStateListener listener);
    boolean isFileExpired(@NotNull String fileId, long version);
    void fetchFileAttributes(@NotNull String fileId, long version, @NotNull String format, @NotNull Callback5<FileAttributes> callback);
    void sendDeviceCommand(@NotNull DeviceCommand command);
    @Nullable DeviceSession getSession(@NotNull String sn);
    void removeDeviceListObserver(@NotNull DeviceListObserver observer);
    @Nullable FileTask getFileTask(@NotNull String fileId);
    @NotNull FileQueryResult queryFiles(@NotNull FileQuery query);
    @Nullable FileAttributes getFileAttributes(@NotNull String fileId, long version);
    boolean isFileReady(@NotNull String fileId, long version);
    @NotNull List<DeviceSession> getSessions();
    void exportClip(@NotNull ClipSource source, @NotNull ClipOptions options, @NotNull Callback5<FileAttributes> callback);
    void regenerateMinutes(@NotNull GenerateMinutesRequest request, @NotNull Callback5<GenerateMinutesResult> callback);
    void queryFileGroupsById(@NotNull List<Long> groupIds, @NotNull Callback5<List<DingerCloudMinutesFileGroup>> callback);
    void removeUploadListener(@NotNull UploadListener listener);
    void removeTransferStateListener(@NotNull TransferStateListener listener);

    // Default method bodies and default-argument helpers; the mask bits mark which arguments take their default.
    final class DefaultImpls {
        /**
         * Registering is a no-op by default, and a listener added this way never receives events.
         * The matching remove default is also a no-op, so add and remove stay symmetric.
         */
        public static void addConnectionListener(@NotNull CloudFileService service, @NotNull ConnectionListener listener) {
        }

        public static void addGenerateMinutesListener(@NotNull CloudFileService service, @NotNull GenerateMinutesListener listener) {
        }

        public static void addGenerateMinutesTaskListener(@NotNull CloudFileService service, @NotNull GenerateMinutesTaskListener listener) {
        }

        /**
         * Bit n of the mask stands for the nth declared parameter, counting from 0 and leaving out
         * the service. Here groupName is 0x1 and is never replaced, parentId is 0x2, ownerId 0x4,
         * keywords 0x8 and knowledgeConfig 0x10. For example, mask 0x0A sends parentId 0 and an
         * empty keyword list, and passes every other argument through.
         */
        public static void createFileGroup$default(CloudFileService service, String groupName, long parentId, Long ownerId, List keywords, KnowledgeSyncConfig knowledgeConfig, Callback5 callback, int mask, Object marker) {
            // A non-null marker means a super call that relies on default arguments. It is
            // rejected before any delegation, so the service is never called in that case.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createFileGroup");
            }
            service.createFileGroup(groupName, (mask & 2) != 0 ? 0L : parentId, (mask & 4) != 0 ? null : ownerId, (mask & 8) != 0 ? Collections.emptyList() : keywords,
                    (mask & 0x10) != 0 ? null : knowledgeConfig, callback);
        }

        /**
         * fileId (0x1) and savePath (0x2) are never defaulted. Only fileType (0x4) and token (0x8)
         * can fall back to null.
         */
        public static void downloadCloudFile$default(CloudFileService service, String fileId, String savePath, Integer fileType, String token, Callback5 callback, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: downloadCloudFile");
            }
            service.downloadCloudFile(fileId, savePath, (mask & 4) != 0 ? null : fileType, (mask & 8) != 0 ? null : token, callback);
        }

        /**
         * parentId is the first parameter, so its bit is 0x1. For example, mask 1 asks for groups
         * with a null parent.
         */
        public static void fileGroups$default(CloudFileService service, Long parentId, Callback5 callback, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fileGroups");
            }
            service.fileGroups((mask & 1) != 0 ? null : parentId, callback);
        }

        @NotNull
        public static List<UploadTaskSnapshot> getActiveUploadTasks(@NotNull CloudFileService service) {
            // An empty list by default, so callers iterating the result need no null check.
            return Collections.emptyList();
        }

        @NotNull
        public static List<GenerateMinutesTaskSnapshot> getGenerateMinutesTasks(@NotNull CloudFileService service) {
            return Collections.emptyList();
        }

        @NotNull
        public static List<DeviceInfo> getPairedDevices(@NotNull CloudFileService service) {
            // The default applies no pairing filter. It returns whatever getDevices returns, so
            // the two lists match unless an implementation overrides this.
            return service.getDevices();
        }

        public static void getProductConfig(@NotNull CloudFileService service, int productType, @NotNull Callback5<ProductConfig> callback) {
            // Instead of throwing, the default reports the call as unsupported through the
            // callback, on the caller's thread, before returning. Callers must therefore handle
            // onException even when nothing asynchronous happens.
            callback.onException("dinger_product_config_not_supported", "product config is not supported");
        }

        /**
         * These predicate defaults all answer false. This applies to isFileDownloaded,
         * isFilePreviewable and isSupportedDevice. Callers that branch on them take the negative
         * path unless an implementation overrides them.
         */
        public static boolean isFileDownloaded(@NotNull CloudFileService service, @NotNull FileKey file) {
            return false;
        }

        public static boolean isFilePreviewable(@NotNull CloudFileService service, @NotNull FileKey file) {
            return false;
        }

        public static boolean isSupportedDevice(@NotNull CloudFileService service, @NotNull String deviceId) {
            return false;
        }

        /**
         * groupId is the third parameter (bit 0x4) and defaults to 0. operation and files are
         * always taken from the caller.
         */
        public static void operateCloudFiles$default(CloudFileService service, FileOperation operation, List files, long groupId, Callback5 callback, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: operateCloudFiles");
            }
            service.operateCloudFiles(operation, files, (mask & 4) != 0 ? 0L : groupId, callback);
        }

        public static void operateFiles$default(CloudFileService service, FileOperation operation, List files, long groupId, Callback5 callback, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: operateFiles");
            }
            service.operateFiles(operation, files, (mask & 4) != 0 ? 0L : groupId, callback);
        }

        public static void queryGenerateMinutesConfig(@NotNull CloudFileService service, @NotNull String deviceId, long fileId, @NotNull Callback5<GenerateMinutesConfig> callback) {
            // Like getProductConfig, the default fails through the callback with a fixed error
            // code. It never calls a success path and ignores deviceId and fileId.
            callback.onException("dinger_generate_minutes_config_not_supported",
                    "generate minutes config is not supported");
        }

        /**
         * Nothing to free by default. Implementations that hold connections or listeners must
         * override this.
         */
        public static void release(@NotNull CloudFileService service) {}

        public static void removeConnectionListener(@NotNull CloudFileService service, @NotNull ConnectionListener listener) {
        }

        public static void removeGenerateMinutesListener(@NotNull CloudFileService service, @NotNull GenerateMinutesListener listener) {
        }

        public static void removeGenerateMinutesTaskListener(@NotNull CloudFileService service, @NotNull GenerateMinutesTaskListener listener) {
        }

        public static void resolveFileEncryptionSecret$default(CloudFileService service, String fileId, int version, String keyId, Callback5 callback, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: resolveFileEncryptionSecret");
            }
            // Bit 0x2 replaces the version with -1 and bit 0x4 replaces keyId with an empty
            // string. fileId (0x1) is always passed through unchanged.
            service.resolveFileEncryptionSecret(fileId, (mask & 2) != 0 ? -1 : version, (mask & 4) != 0 ? "" : keyId, callback);
        }

        /**
         * The two-argument form forwards to the three-argument overload with a null reason. An
         * implementation that overrides only the three-argument form still handles both entry
         * points the same way.
         */
        public static void unbindDevice(@NotNull CloudFileService service, @NotNull String sn, @NotNull Callback5<Unit> callback) {
            service.unbindDevice(sn, null, callback);
        }

        /**
         * Same bit layout as createFileGroup, shifted by the leading groupId. groupId (0x1) and
         * groupName (0x2) are never defaulted. parentId 0x4 falls back to 0, keywords 0x8 to an
         * empty list, and knowledgeConfig 0x10 to null.
         */
        public static void updateFileGroup$default(CloudFileService service, long groupId, String groupName, long parentId, List keywords, KnowledgeSyncConfig knowledgeConfig, Callback5 callback, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateFileGroup");
            }
            service.updateFileGroup(groupId, groupName, (mask & 4) != 0 ? 0L : parentId, (mask & 8) != 0 ? Collections.emptyList() : keywords, (mask & 0x10) != 0 ? null : knowledgeConfig, callback);
        }
    }
}
