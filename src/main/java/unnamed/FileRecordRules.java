package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.FileDTO;

import java.util.Map;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The file service's rules on local records and cloud files (DingerFileServiceImpl). */
public final class FileRecordRules {
    private FileRecordRules() {
    }

    /**
     * A cloud file's device key, read as LocalFileRepository.syncRemoteFiles reads it: a positive
     * device id and a positive "fid" attribute; null when either is missing.
     */
    @Nullable
    public static DingerFileIdentity keyOf(@NotNull FileDTO file) {
        Long deviceId = file.deviceId;
        Map<String, String> attrs = file.attributes;
        if (deviceId == null || deviceId <= 0L || attrs == null || attrs.get("fid") == null) {
            return null;
        }
        Long fid = StringsKt.toLongOrNull(attrs.get("fid"));
        return fid == null || fid <= 0L ? null : new DingerFileIdentity(deviceId.toString(), fid);
    }

    /** The map key of a file's prepared merge input. */
    @NotNull
    public static String keyString(@NotNull DingerFileIdentity file) {
        return file.deviceId + ":" + file.fid;
    }

    /** Incognito flag 2 is the one whose audio is deleted (LocalFileRepository.purgeIfIncognito). */
    public static boolean needsIncognitoCleanup(@NotNull AudioRecordEntry record) {
        return record.isIncognito == 2;
    }

    /** Upload state 2 with a cloud file id (DingerFileStore.markUploaded, listNotUploadedEntries). */
    public static boolean isUploaded(@NotNull AudioRecordEntry record) {
        return record.uploadStatus == 2 && record.fileId != null && !StringsKt.isBlank(record.fileId);
    }

    /** A clip's start and end, kept within the audio: 0 <= start <= end <= duration. */
    @NotNull
    public static ValuePair<Long, Long> clipRange(long durationMs, long startMs, long endMs) {
        long start = Math.max(0L, Math.min(startMs, durationMs));
        return new ValuePair<>(start, Math.max(start, Math.min(endMs, durationMs)));
    }
}
