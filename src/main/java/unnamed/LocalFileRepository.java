/*
 * Keeps each account's audio files on disk under three subfolders of a synced root, and keeps an
 * index of AudioRecordEntry rows (DingerFileStore) in step with them. A second store
 * (AudioMemoStore) decides which entries count as accessible, and such entries are left out of
 * listings. Most instance methods pass a (deviceId, fid) pair straight to one index method. The
 * listing methods read index rows, then drop rows whose file is gone or whose accessible check is
 * true. Saving clipped or merged audio takes a fid from the current second and raises it until it
 * is free; remote sync and incognito cleanup delete local copies, then either remove or blank the
 * index row.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.FileDTO;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地音频文件仓库，统一负责本地音频存储、索引以及记录转换。
 */
public final class LocalFileRepository {

    /**
     * Converts between the millisecond clock and second-based fids, both when a new fid is made
     * and when defaultTitle turns a fid back into a date.
     */
    public static final long MS_PER_SECOND = 1000L;
    /**
     * Root folder name inside the per-account directory; the three names below are its subfolders.
     */
    public static final String ROOT_DIR_NAME = "DingerSyncedFile";
    public static final String RECORD_DIR_NAME = "recordAudio";
    public static final String REAL_VOICE_DIR_NAME = "realVoice";
    public static final String WIFI_DIR_NAME = "wifiAudio";
    public static final String LOG_TAG = "DingerLocalFileRepository";
    public static final String OGG_EXTENSION = "ogg";
    public static final String DATE_FORMAT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Single shared instance of the static helpers; instance methods call it with the stored
     * context and accountId.
     */
    public static final Companion Companion = new Companion();

    public final Context context;
    public final String accountId;
    /**
     * Consulted only by isAccessible, which decides whether an entry is hidden from listings or
     * removable by removeAudioMemoIndex.
     */
    public final AudioMemoStore fileGuard;
    /**
     * Every read and write of audio records goes through this index; the repository holds no
     * record state of its own.
     */
    public final DingerFileStore audioIndex;

    /**
     * 伴生工具集合，统一处理路径解析与帐号识别。
     */
    public static final class Companion {

        public Companion() {
        }

        /** 解析当前登录账号标识，取不到时返回空串。 */
        public String currentAccountId() {
            // Walks config, then account, then key; a null at any step, including an unset config,
            // gives an empty string rather than null.
            IotModuleDependency config = AppContextHolder2.config;
            SettingsHelper.NameValue info = config != null ? config.account : null;
            String key = info != null ? info.getKey() : null;
            return key == null ? "" : key;
        }

        /** 获取某个帐号下的 DingerSyncedFile 根目录。 */
        public File getSyncedDir(Context context, String accountId) {
            // The account directory is resolved beneath the app's internal files dir, so each
            // accountId gets its own separate DingerSyncedFile tree.
            File accountDir = AccountKeyProvider.INSTANCE.resolveAccountDir(context.getFilesDir(), accountId);
            return new File(accountDir, ROOT_DIR_NAME);
        }

        /** 获取录音目录并确保存在。 */
        @NonNull
        public File getRecordAudioDir(@NonNull Context context,
                                      @NonNull String accountId) {
            // Each getter calls ensureDir on every call, so the caller gets a folder that exists,
            // unless mkdirs failed, which is only logged.
            File dir = new File(getSyncedDir(context, accountId), RECORD_DIR_NAME);
            ensureDir(dir);
            return dir;
        }

        @NonNull
        public File getRealVoiceDir(@NonNull Context context,
                                    @NonNull String accountId) {
            File dir = new File(getSyncedDir(context, accountId), REAL_VOICE_DIR_NAME);
            ensureDir(dir);
            return dir;
        }

        @NonNull
        public File getWifiAudioDir(@NonNull Context context,
                                    @NonNull String accountId) {
            File dir = new File(getSyncedDir(context, accountId), WIFI_DIR_NAME);
            ensureDir(dir);
            return dir;
        }

        /** 确保目标目录存在，不存在则创建。 */
        public void ensureDir(File dir) {
            // Checking exists first keeps an existing folder from being reported as a failure; a
            // failed mkdirs only logs, so later writes into the folder can still fail.
            if (!dir.exists() && !dir.mkdirs()) {
                DingerLogger.logError(LOG_TAG,
                        "[ensureDir] create failed path=" + dir.getAbsolutePath());
            }
        }
    }

    /**
     * 创建本地仓库。
     *
     * @param context   应用上下文。
     * @param accountId 当前登录用户标识。
     */
    public LocalFileRepository(@NonNull Context context,
                               @NonNull String accountId) {
        this.context = context;
        this.accountId = accountId;
        // Both stores are bound to the same context and accountId as the repository, so records
        // and accessibility checks stay per account.
        this.audioIndex = new DingerFileStore(context, accountId);
        this.fileGuard = new AudioMemoStore(context, accountId);

        // The getters already create their folders, so these extra ensureDir calls find them
        // present and do nothing; the net effect is that all three folders exist once construction
        // ends.
        Companion.ensureDir(Companion.getRecordAudioDir(context, accountId));
        Companion.ensureDir(Companion.getRealVoiceDir(context, accountId));
        Companion.ensureDir(Companion.getWifiAudioDir(context, accountId));
    }


    @NonNull
    public List<LocalMinutesFile> listFileInfos(@NonNull String deviceId) {
        // Only recycled-index rows whose path points at an existing regular file are kept; rows
        // with a missing file are dropped silently.
        List<AudioRecordEntry> records = audioIndex.listRecycledEntries(deviceId);
        return records.stream()
                .filter(r -> new File(r.filePath).isFile())
                .map(entry -> {
                    // A stored size above zero wins; zero or less falls back to the length on
                    // disk, e.g. fileSize 0 with a 48000-byte file yields 48000.
                    long resolvedSize = entry.fileSize > 0L
                            ? entry.fileSize
                            : new File(entry.filePath).length();
                    boolean isEncryped = entry.isEncrypt == 1;
                    // Incognito flags 1 and 2 both map to true, while encryption maps to true only
                    // for the value 1.
                    boolean isIncognito = entry.isIncognito == 1 || entry.isIncognito == 2;
                    return new LocalMinutesFile(
                            entry.fid,
                            entry.filePath,
                            resolvedSize,
                            entry.deviceId,
                            entry.fileId,
                            entry.accountType,
                            entry.accountId,
                            isEncryped,
                            isIncognito
                    );
                })
                .collect(Collectors.toList());
    }

    @Nullable
    public AudioRecordEntry findExistingRecord(@NonNull String deviceId, long fid) {
        // Returns null both when no row exists and when the row's file is not a regular file, so
        // callers treat a stale row as absent.
        AudioRecordEntry existing = audioIndex.getEntryByFid(deviceId, fid);
        if (existing == null) {
            return null;
        }
        File file = new File(existing.filePath);
        if (!file.isFile()) {
            return null;
        }
        return existing;
    }

    /**
     * These wrappers each pass the pair to one index method whose name differs from the wrapper's,
     * e.g. markUploaded calls markUploadFailed; the index call, not the wrapper name, sets the
     * effect.
     */
    public void markNotSynced(@NonNull String deviceId, long fid) {
        audioIndex.removePendingSyncFid(deviceId, fid);
    }

    public void markUploaded(@NonNull String deviceId, long fid) {
        audioIndex.markUploadFailed(deviceId, fid);
    }

    public void markDownloaded(@NonNull String deviceId, long fid) {
        audioIndex.markUploadRetry(deviceId, fid);
    }

    public void purgeIfIncognito(@NonNull String deviceId,
                                 long fid,
                                 int incognitoFlag) {
        // Only flag 2 purges the audio; flag 1, though listed as incognito elsewhere, keeps its
        // files and row.
        if (incognitoFlag == 2) {
            deleteIncognitoAudio(deviceId, fid);
        }
    }

    @NonNull
    public Set<Long> getFileIdSet(@NonNull String deviceId) {
        // Built from listFileInfos, so only fids whose file still exists appear, and repeated fids
        // collapse into one element.
        List<LocalMinutesFile> files = listFileInfos(deviceId);
        return CollectionsKt.toSet(files.stream().map(file -> file.fid).collect(Collectors.toList()));
    }

    @Nullable
    public LocalMinutesFile getTaskFile(@NonNull String taskUuid) {
        // A blank uuid returns null without querying the index.
        if (StringUtils6.isBlank(taskUuid)) {
            return null;
        }
        // Applies the same file-existence and size rules as listFileInfos, but reports the
        // absolute path rather than the stored path.
        AudioRecordEntry entry = audioIndex.getLatestRecycledByMinutesId(taskUuid);
        if (entry == null) {
            return null;
        }
        File file = new File(entry.filePath);
        if (!file.isFile()) {
            return null;
        }
        long resolvedSize = entry.fileSize > 0L ? entry.fileSize : file.length();
        return new LocalMinutesFile(
                entry.fid,
                file.getAbsolutePath(),
                resolvedSize,
                entry.deviceId,
                entry.fileId,
                entry.accountType,
                entry.accountId,
                entry.isEncrypt == 1,
                entry.isIncognito == 1 || entry.isIncognito == 2
        );
    }

    /**
     * Like the wrappers above, each of these forwards to one differently named index method;
     * clearDevice alone acts on a whole device instead of one fid.
     */
    public void clearFile(@NonNull String deviceId, long fid) {
        audioIndex.markGenerateMinutesRequired(deviceId, fid);
    }

    public void unlinkFile(@NonNull String deviceId, long fid) {
        audioIndex.clearMinutes(deviceId, fid);
    }

    public void clearDevice(@NonNull String deviceId) {
        audioIndex.markBelongingDeviceUnbind(deviceId);
    }

    public void resetUpload(@NonNull String deviceId, long fid) {
        audioIndex.markNeedRedDot(deviceId, fid);
    }

    public void resetSync(@NonNull String deviceId, long fid) {
        audioIndex.markUploaded(deviceId, fid);
    }

    /**
     * The fid written here is what getLatestFid later reads back through getLastSyncFid.
     */
    public void markSynced(@NonNull String deviceId, long fid) {
        audioIndex.updateLastSyncFid(deviceId, fid);
    }

    public void setFlag(@NonNull String deviceId, long fid, boolean starred) {
        // The boolean is passed as the recycle-bin state, not stored as a separate star flag.
        audioIndex.updateRecycleBinState(deviceId, fid, starred);
    }

    @Nullable
    public AudioRecordEntry markLocalOnly(@NonNull String deviceId, long fid) {
        // Writes status 2 and then reads the row again, so the returned entry reflects the update,
        // or is null when no row exists.
        audioIndex.updateFileStatus(deviceId, fid, 2);
        return audioIndex.getEntryByFid(deviceId, fid);
    }

    @NonNull
    public AudioRecordEntry saveClippedFile(@NonNull AudioRecordEntry origin,
                                            @NonNull File clipOutput,
                                            long clippedDurationSeconds,
                                            boolean smartClipped) throws IOException {
        try {
            long now = System.currentTimeMillis();
            // Seconds since the epoch, e.g. 1700000000500 ms gives fid 1700000000.
            long newFid = now / MS_PER_SECOND;
            File target = buildOggFile(newFid, clipOutput);
            // Raises the fid until neither a file at the target path nor an index row uses it,
            // e.g. 1700000000 taken means 1700000001 is tried; the target keeps the clip's
            // extension.
            while (target.exists() || audioIndex.getEntryByFid(origin.deviceId, newFid) != null) {
                newFid += 1;
                target = buildOggFile(newFid, clipOutput);
            }
            // Copies with overwrite off and an 8192-byte buffer, so a file that appears at the
            // target after the check makes the copy throw.
            FilesKt.copyTo(clipOutput, target, false, 8192);
            JSONObject attributes;
            // The origin's stored JSON is reused so its other keys survive; a blank or malformed
            // value starts from an empty object.
            try {
                String raw = !StringUtils6.isBlank(origin.fileDTO) ? origin.fileDTO : null;
                attributes = raw != null ? new JSONObject(raw) : new JSONObject();
            } catch (JSONException e) {
                attributes = new JSONObject();
            }
            // Makes sure a nested "attributes" object exists, then stores both markers as the
            // strings "true" or "false".
            JSONObject payload = attributes.optJSONObject("attributes");
            if (payload == null) {
                payload = new JSONObject();
                attributes.put("attributes", payload);
            }
            payload.put("isClippedFile", "true");
            payload.put("isSmartClipped", String.valueOf(smartClipped));
            // Size and MD5 come from the copied target, not the source clip; account fields, the
            // unbind flag and encryption are taken from the origin.
            AudioRecordEntry record = new AudioRecordEntry(
                    newFid,
                    origin.deviceId,
                    target.getName(),
                    target.getAbsolutePath(),
                    newFid,
                    clippedDurationSeconds,
                    1,
                    attributes.toString(),
                    target.length(),
                    Md5Utils2.md5OfFile(target),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    origin.accountType,
                    origin.accountId,
                    0,
                    origin.belongingDeviceUnbind,
                    0,
                    origin.isEncrypt,
                    0,
                    0,
                    -1,
                    0,
                    false,
                    false,
                    0L,
                    1023540224,
                    null
            );
            // The row is saved only after the copy succeeds; if saving fails, the copied file
            // stays on disk.
            audioIndex.saveEntry(record);
            return record;
        } catch (Throwable thrown) {
            // 不受检地原样抛出（如 JSONException）
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Unlike saveClippedFile, the file is indexed where it lies without copying, and the fid is
     * only checked against index rows, not file names.
     */
    @NonNull
    public AudioRecordEntry saveMergedFile(@NonNull String deviceId,
                                           @NonNull File file,
                                           long totalDurationSeconds) {
        try {
            long now = System.currentTimeMillis();
            long newFid = now / MS_PER_SECOND;
            while (audioIndex.getEntryByFid(deviceId, newFid) != null) {
                newFid += 1;
            }
            // Marks the merged audio with an "isMergedFile" string attribute; the account type is
            // 0 and accountId comes from this repository.
            JSONObject attributes = new JSONObject()
                    .put("attributes", new JSONObject().put("isMergedFile", "true"));
            AudioRecordEntry record = new AudioRecordEntry(
                    newFid,
                    deviceId,
                    file.getName(),
                    file.getAbsolutePath(),
                    newFid,
                    totalDurationSeconds,
                    1,
                    attributes.toString(),
                    file.length(),
                    Md5Utils2.md5OfFile(file),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    0,
                    accountId,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    -1,
                    0,
                    false,
                    false,
                    0L,
                    1024719872,
                    null
            );
            audioIndex.saveEntry(record);
            return record;
        } catch (Throwable thrown) {
            // 不受检地原样抛出（如 JSONException）
            throw sneakyThrow(thrown);
        }
    }

    @NonNull
    public List<Long> listFileIds(@NonNull String deviceId) {
        // Returns the pending-sync fid list that savePendingSyncFids writes.
        return audioIndex.getPendingSyncFids(deviceId);
    }

    public void saveMinutes(@NonNull String deviceId,
                            long fid,
                            @NonNull String minutesId,
                            @NonNull String minutesUrl) {
        audioIndex.updateMinutes(deviceId, fid, minutesId, minutesUrl);
    }

    public void savePendingSyncFids(@NonNull String deviceId, @NonNull List<Long> fids) {
        audioIndex.savePendingSyncFids(deviceId, fids);
    }

    public void setStatus(@NonNull String deviceId, long fid, int fileStatus) {
        audioIndex.updateMinutesStatus(deviceId, fid, fileStatus);
    }

    /**
     * 查询音频索引，只保留与标志匹配且 isAccessible 为假的记录。
     *
     * @param includeRealVoice 传给索引查询与过滤的标志。
     * @param deviceId         可选设备过滤。
     * @return 音频记录列表。
     */
    @NonNull
    public List<AudioRecordEntry> listAudioFiles(boolean includeRealVoice,
                                                 @Nullable String deviceId) {
        // The flag is used twice: once in the index query, then again by
        // AudioEntryFilters.matchesFlag on every row returned.
        List<AudioRecordEntry> records = audioIndex.listNotGeneratedEntries(includeRealVoice, deviceId);
        return records.stream()
                .filter(entry -> AudioEntryFilters.matchesFlag(entry, includeRealVoice))
                .filter(entry -> !isAccessible(entry))
                .collect(Collectors.toList());
    }

    /**
     * 查询待处理的音频索引，只保留本地文件存在且 isAccessible 为假的记录。
     *
     * @param deviceId 可选设备过滤。
     * @return 音频记录列表。
     */
    @NonNull
    public List<AudioRecordEntry> listPendingFiles(@Nullable String deviceId) {
        // The isPending filter runs first, then the file-existence check, then the accessibility
        // check, so rows with missing files never reach fileGuard.
        List<AudioRecordEntry> records = audioIndex.listNotUploadedEntries(deviceId);
        return records.stream()
                .filter(AudioEntryFilters::isPending)
                .filter(entry -> new File(entry.filePath).isFile())
                .filter(entry -> !isAccessible(entry))
                .collect(Collectors.toList());
    }

    @NonNull
    public List<AudioRecordEntry> listTransferable(@NonNull String deviceId) {
        // Unlike listFileInfos, no file-existence check is made here; only
        // AudioEntryFilters.isTransferable decides.
        List<AudioRecordEntry> records = audioIndex.listRecycledEntries(deviceId);
        return records.stream()
                .filter(AudioEntryFilters::isTransferable)
                .collect(Collectors.toList());
    }

    @Nullable
    public AudioRecordEntry findByMinutesId(@NonNull String minutesId) {
        return audioIndex.getEntryByMinutesId(minutesId);
    }

    /**
     * 当前账号的录音目录。
     *
     * @return 录音目录。
     */
    @NonNull
    public File getRecordAudioDir() {
        // Goes through the companion getter, so calling it also creates the folder when missing.
        return Companion.getRecordAudioDir(context, accountId);
    }

    @NonNull
    public File getRealVoiceDir() {
        return Companion.getRealVoiceDir(context, accountId);
    }

    /**
     * wifiAudio 目录。
     */
    @NonNull
    public File getWifiAudioDir() {
        return Companion.getWifiAudioDir(context, accountId);
    }

    @Nullable
    public AudioRecordEntry findRecord(@NonNull String deviceId, long fid) {
        return audioIndex.getEntryByFid(deviceId, fid);
    }

    @Nullable
    public AudioRecordEntry findByFileId(@NonNull String fileId) {
        return audioIndex.getEntryByFileId(fileId);
    }

    @NonNull
    public DingerFilePage queryFiles(@NonNull DingerFileQuery query) {
        return audioIndex.queryEntryPage(query);
    }

    public long getLatestFid(@NonNull String deviceId) {
        return audioIndex.getLastSyncFid(deviceId);
    }

    /**
     * 若记录命中 isAccessible，则删除其索引。
     */
    public boolean removeAudioMemoIndex(@NonNull AudioRecordEntry entry) {
        // Deletes only the index row, and only when the entry is accessible; the audio file on
        // disk is left alone.
        if (!isAccessible(entry)) {
            return false;
        }
        audioIndex.deleteByFid(entry.deviceId, entry.fid);
        TextBuilderUtils.appendAndLog(new StringBuilder("[removeAudioMemoIndex] deviceId=").append(entry.deviceId)
                .append(" fid=").append(entry.fid).append(" path="), entry.filePath, LOG_TAG);
        return true;
    }

    public void updateFilePath(@NonNull String fileId, @NonNull File file) {
        // The size is read from the file at call time; for a missing file File.length gives 0.
        audioIndex.updateFilePathByFileId(fileId, file.getAbsolutePath(), file.length());
    }

    public void updateFileTimes(@NonNull String deviceId, long fid, long lastEditTime) {
        // The edit time is handed to updateGroupId as its value.
        audioIndex.updateGroupId(deviceId, fid, lastEditTime);
    }

    @Nullable
    public AudioRecordEntry syncFromRemote(@NonNull String deviceId,
                                           long fid,
                                           @NonNull FileDTO fileDTO) {
        // For an incognito flag of 2 the audio is purged afterward, but the entry returned is the
        // one read before the purge.
        AudioRecordEntry entry = audioIndex.updateFromFileDto(deviceId, fid, fileDTO);
        if (entry != null) {
            purgeIfIncognito(deviceId, fid, entry.isIncognito);
        }
        return entry;
    }

    @NonNull
    public List<FileDTO> syncRemoteFiles(@NonNull List<FileDTO> files) {
        List<FileDTO> updated = new ArrayList<>();
        // Each DTO needs a positive deviceId, an attributes map with a numeric positive "fid", and
        // an existing local row, or it is skipped; e.g. deviceId 12 with fid "1700000000" and a
        // local row goes on.
        for (FileDTO detail : files) {
            Long rawDeviceId = detail.deviceId;
            if (rawDeviceId == null) {
                continue;
            }
            // Setting the value to null here makes the following null check skip zero and negative
            // device ids as well.
            if (rawDeviceId <= 0L) {
                rawDeviceId = null;
            }
            String deviceId = rawDeviceId != null ? rawDeviceId.toString() : null;
            if (deviceId == null) {
                continue;
            }
            Map<String, String> attrs = detail.attributes;
            if (attrs == null) {
                continue;
            }
            String fidText = attrs.get("fid");
            if (fidText == null) {
                continue;
            }
            // Non-numeric text such as "abc" gives null and is skipped, just like 0 or a negative
            // value.
            Long fid = StringsKt.toLongOrNull(fidText);
            if (fid == null || fid <= 0L) {
                continue;
            }
            AudioRecordEntry local = audioIndex.getEntryByFid(deviceId, fid);
            // Remote files with no local row are ignored; this method never creates rows.
            if (local == null) {
                continue;
            }
            Integer flag = detail.state;
            if (flag != null && flag == 1) {
                // removeLocalFile deletes the row only when a file was deleted, so this explicit
                // delete removes the row even when no local file was found.
                removeLocalFile(deviceId, fid);
                audioIndex.deleteByFid(deviceId, fid);
                updated.add(detail);
                continue;
            }
            AudioRecordEntry entry = syncFromRemote(deviceId, fid, detail);
            // The result holds only DTOs that caused a delete or produced an updated entry.
            if (entry != null) {
                updated.add(detail);
            }
        }
        return updated;
    }

    @NonNull
    public AudioRecordEntry createRecordForDevice(@NonNull String deviceId,
                                                  @NonNull DingerSyncedFile record,
                                                  boolean smartClipped) {
        return createRecord(deviceId, record, smartClipped);
    }

    public void saveEntry(@NonNull AudioRecordEntry entry) {
        audioIndex.saveEntry(entry);
    }

    /**
     * Returns false when no row exists or when the main file exists but cannot be deleted; results
     * of the sidecar and .rmk deletions are ignored.
     */
    public boolean deleteFile(@NonNull String deviceId, long fid) {
        AudioRecordEntry entry = audioIndex.getEntryByFid(deviceId, fid);
        if (entry == null) {
            return false;
        }
        File file = new File(entry.filePath);
        if (file.exists() && !file.delete()) {
            return false;
        }
        File sidecar = new File(entry.doaPath);
        if (sidecar.exists()) {
            sidecar.delete();
        }
        // The .rmk file sits next to the audio with the same base name, e.g. 1700000000.ogg pairs
        // with 1700000000.rmk.
        File rmk = new File(file.getParentFile(), FilesKt.getNameWithoutExtension(file) + ".rmk");
        if (rmk.exists()) {
            rmk.delete();
        }
        // The row is kept but its path is set to empty and its size to 0, unlike removeLocalFile,
        // which deletes the row.
        audioIndex.updateFilePathByFid(deviceId, fid, "", 0L);
        return true;
    }

    public boolean removeLocalFile(@NonNull String deviceId, long fid) {
        // The row is removed only when at least one file was deleted; the outcome is logged in
        // either case.
        boolean deleted = deleteLocalCopies(deviceId, fid);
        if (deleted) {
            audioIndex.deleteByFid(deviceId, fid);
        }
        DingerLogger.logError(LOG_TAG,
                "[deleteLocalFile] deviceId=" + deviceId + " fid=" + fid + " deleted=" + deleted);
        return deleted;
    }

    /** The device's incognito records (flag 1 or 2), for the file service's incognito cleanup. */
    @NonNull
    public List<AudioRecordEntry> listIncognitoFiles(@NonNull String deviceId) {
        // The condition string selects rows with flag 1 or 2, and the last argument is a label
        // passed with the query.
        return audioIndex.queryEntries("isIncognito IN (1,2)", deviceId, "listIncognitoFiles");
    }

    @Nullable
    public AudioRecordEntry deleteIncognitoAudio(@NonNull String deviceId, long fid) {
        // Returns null without deleting anything when no row exists; otherwise local copies are
        // removed whatever their delete result.
        AudioRecordEntry entry = audioIndex.getEntryByFid(deviceId, fid);
        if (entry == null) {
            return null;
        }
        deleteLocalCopies(deviceId, fid);
        // In the slots mergeRecord uses for name, path, time, duration, size, MD5 and sidecar,
        // this passes null, empty or zero values, so the row stays but no longer points at audio;
        // the current time is also written.
        AudioRecordEntry sanitized = AudioRecordEntry.copyEntry(
                entry,
                0L,
                null,
                null,
                "",
                0L,
                0L,
                0,
                null,
                0L,
                "",
                "",
                null,
                null,
                null,
                null,
                null,
                null,
                0,
                null,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                false,
                false,
                System.currentTimeMillis(),
                536869111,
                null
        );
        audioIndex.saveEntry(sanitized);
        TraceHelper.appendAndLog(new StringBuilder("[deleteIncognitoLocalAudio] deviceId=").append(deviceId)
                .append(" fid="), fid, LOG_TAG);
        return sanitized;
    }

    /**
     * 根据同步记录生成索引，与已有记录合并后保存。
     */
    @NonNull
    public AudioRecordEntry createRecord(@NonNull String deviceId,
                                         @NonNull DingerSyncedFile detail,
                                         boolean smartClipped) {
        // Size and MD5 are filled only when the path is a regular file; otherwise they are 0 and
        // an empty string.
        String rawPath = detail.audioPath;
        File file = new File(rawPath);
        long fid = detail.fid;
        // Used as the file name of the new record.
        String defaultTitle = defaultTitle(deviceId, fid);
        AudioRecordEntry created = new AudioRecordEntry(
                fid,
                deviceId,
                defaultTitle,
                file.getAbsolutePath(),
                detail.fid,
                detail.durationMs,
                0,
                null,
                file.isFile() ? file.length() : 0L,
                file.isFile() ? Md5Utils2.md5OfFile(file) : "",
                findSidecarPath(file, ".doa"),
                null,
                null,
                null,
                null,
                null,
                null,
                0,
                null,
                0,
                0,
                0,
                detail.isEncrypt,
                detail.isIncognito,
                0,
                smartClipped ? 1 : 0,
                0,
                false,
                false,
                0L,
                1027602624,
                null
        );
        // Any existing row for the same device and fid is merged rather than overwritten, and the
        // merged result is what gets saved and returned.
        AudioRecordEntry existing = audioIndex.getEntryByFid(deviceId, detail.fid);
        AudioRecordEntry merged = mergeRecord(existing, created);
        audioIndex.saveEntry(merged);
        return merged;
    }

    /**
     * 合并新旧记录的字段，确保不覆盖有效数据。
     *
     */
    @NonNull
    public AudioRecordEntry mergeRecord(@Nullable AudioRecordEntry existing,
                                        @NonNull AudioRecordEntry incoming) {
        // With no existing row the new entry is used unchanged.
        if (existing == null) {
            return incoming;
        }
        // When only the incoming entry is in the recycle bin, it wins, but it keeps the existing
        // minutesId, account type, account id and unbind flag.
        if (incoming.isInRecycleBin && !existing.isInRecycleBin) {
            return AudioRecordEntry.copyEntry(
                    incoming,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    0L,
                    0,
                    null,
                    0L,
                    null,
                    null,
                    null,
                    existing.minutesId,
                    null,
                    null,
                    null,
                    null,
                    existing.accountType,
                    existing.accountId,
                    0,
                    existing.belongingDeviceUnbind,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    false,
                    false,
                    0L,
                    1072295935,
                    null
            );
        }

        String name = incoming.fileName;
        String path = incoming.filePath;
        long recordTime = incoming.createTime;
        // A positive incoming duration wins, else the existing one is kept, e.g. incoming 0 and
        // existing 5400 give 5400.
        long duration = incoming.durationMs > 0L ? incoming.durationMs : existing.durationMs;
        long size = incoming.fileSize;
        String hash = incoming.md5;
        String sidecar = incoming.doaPath;
        // A negative incoming value, e.g. -1, keeps the existing value, while 0 or more replaces
        // it; name, path, time, size, MD5 and sidecar always come from incoming, even when empty.
        int encrypt = incoming.isEncrypt >= 0 ? incoming.isEncrypt : existing.isEncrypt;
        int incognito = incoming.isIncognito >= 0 ? incoming.isIncognito : existing.isIncognito;
        int source = incoming.isSyncRecord >= 0 ? incoming.isSyncRecord : existing.isSyncRecord;
        // Built on the existing row, so fields not passed here, such as minutes data, carry over,
        // and the current time is written.
        return AudioRecordEntry.copyEntry(
                existing,
                0L,
                null,
                name,
                path,
                recordTime,
                duration,
                0,
                null,
                size,
                hash,
                sidecar,
                null,
                null,
                null,
                null,
                null,
                null,
                0,
                null,
                0,
                0,
                0,
                encrypt,
                incognito,
                0,
                source,
                0,
                false,
                false,
                System.currentTimeMillis(),
                490731715,
                null
        );
    }

    /**
     * 扫描指定扩展名的 sidecar 文件，返回存在时的绝对路径。
     */
    @NonNull
    public String findSidecarPath(@NonNull File source, @NonNull String extension) {
        // Swaps the extension while keeping the folder, e.g. /a/1700000000.ogg with ".doa" gives
        // /a/1700000000.doa; the extension must include its dot.
        File sidecar = new File(source.getParentFile(), FilesKt.getNameWithoutExtension(source) + extension);
        return sidecar.isFile() ? sidecar.getAbsolutePath() : "";
    }

    /**
     * 列出本地文件仍存在且 isAccessible 为假的音频索引。
     */
    @NonNull
    public List<AudioRecordEntry> listExistingFiles() {
        // Keeps only index rows whose file exists and that are not accessible.
        List<AudioRecordEntry> records = audioIndex.listNotCreatedFileEntries();
        return records.stream()
                .filter(entry -> new File(entry.filePath).isFile())
                .filter(entry -> !isAccessible(entry))
                .collect(Collectors.toList());
    }

    /**
     * 构建录音目录下的输出文件，原扩展名为空时使用 ogg。
     */
    public File buildOggFile(long fid, File originalClip) {
        // The clip's own extension wins when not blank, e.g. clip.m4a with fid 42 gives 42.m4a,
        // and a clip with no extension gives 42.ogg.
        String extension = OGG_EXTENSION;
        String originalExtension = FilesKt.getExtension(originalClip);
        if (!StringUtils6.isBlank(originalExtension)) {
            extension = originalExtension;
        }
        File dir = getRecordAudioDir();
        return new File(dir, fid + "." + extension);
    }

    /**
     * 生成文件标题，无可用标题时使用时间加默认后缀。
     */
    public String defaultTitle(@NonNull String deviceId, long fid) {
        // A non-null formatter result is used as is; otherwise the fid seconds times 1000 are
        // formatted in the default locale and the recording-file label is appended.
        String pattern = DefaultTitleFormatter.INSTANCE.format(deviceId, fid);
        if (pattern != null) {
            return pattern;
        }
        String timestamp = new SimpleDateFormat(
                DATE_FORMAT_PATTERN,
                Locale.getDefault()
        ).format(new Date(fid * MS_PER_SECOND));
        return timestamp + " " + context.getString(ResourceIds10.ResourceIds.recording_file_name);
    }

    /**
     * 删除指定 fid 在本地的音频文件及 sidecar 文件。
     */
    public boolean deleteLocalCopies(@NonNull String deviceId, long fid) {
        // Candidates come from recycled rows with the same fid plus three fixed names, e.g. fid 42
        // gives 42.ogg and 00000000000042.ogg in recordAudio, and 00000000000042.opus in
        // wifiAudio.
        boolean deleted = false;
        List<File> candidates = new ArrayList<>();
        List<AudioRecordEntry> recycled = audioIndex.listRecycledEntries(deviceId);
        List<AudioRecordEntry> matched = recycled.stream()
                .filter(entry -> entry.fid == fid)
                .collect(Collectors.toList());
        for (AudioRecordEntry entry : matched) {
            String path = entry.filePath;
            // Empty paths are skipped so they add no candidate.
            if (path.length() > 0) {
                candidates.add(new File(path));
            }
            String sidecar = entry.doaPath;
            if (sidecar.length() > 0) {
                candidates.add(new File(sidecar));
            }
        }
        // These calls go through getRecordAudioDir and getWifiAudioDir, so the folders are created
        // if missing.
        candidates.add(new File(getRecordAudioDir(), fid + ".ogg"));
        candidates.add(new File(getRecordAudioDir(), String.format(Locale.US, "%014d.ogg", fid)));
        candidates.add(new File(getWifiAudioDir(), String.format(Locale.US, "%014d.opus", fid)));

        // HashSet.add returns false for a repeated absolute path, so each file is tried only once.
        Set<String> seen = new HashSet<>();
        List<File> uniqueCandidates = candidates.stream()
                .filter(file -> seen.add(file.getAbsolutePath()))
                .collect(Collectors.toList());
        // Returns true if at least one candidate was deleted; missing files and failed deletes do
        // not count.
        for (File file : uniqueCandidates) {
            if (file.exists() && file.delete()) {
                deleted = true;
            }
        }
        return deleted;
    }

    public boolean isAccessible(@NonNull AudioRecordEntry entry) {
        // True means the entry is left out of listings and may be removed by removeAudioMemoIndex.
        return fileGuard.isSaved(entry.deviceId, entry.fid, entry.filePath);
    }

    /**
     * The generic cast is erased, so any throwable, checked or not, is rethrown unchanged without
     * being wrapped; the return type lets callers write throw sneakyThrow(x), which Java's
     * control-flow rules accept.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
