package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.FileDTO;

import java.util.List;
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

    /** The web pages' minutes state of a cloud minutes state: 4 generating, 2 done, 3 failed. */
    @NotNull
    public static MinutesStatus toMinutesStatus(@Nullable Integer minutesState) {
        if (minutesState == null) {
            return MinutesStatus.None;
        }
        switch (minutesState) {
            case 4:
                return MinutesStatus.Transcribing;
            case 2:
                return MinutesStatus.Succeeded;
            case 3:
                return MinutesStatus.Failed;
            default:
                return MinutesStatus.None;
        }
    }

    /** The record names a phone copy (a file path) that is no longer there. */
    public static boolean isLocalFileDeleted(@NotNull AudioRecordEntry record) {
        return record.filePath != null && !StringsKt.isBlank(record.filePath) && !RecordFilters.hasLocalAudio(record);
    }

    /** The record's estimated mp3 export size (estimatedSizeFor). */
    public static long estimatedSize(@NotNull AudioRecordEntry record) {
        return estimatedSizeFor(record.fileSize, record.durationMs);
    }

    /** An mp3 export at 128 kbit/s, 16 bytes a millisecond; without a duration, the file's size. */
    public static long estimatedSizeFor(long sizeBytes, long durationMs) {
        return durationMs > 0L ? durationMs * 16L : Math.max(0L, sizeBytes);
    }

    /** The record's wav export size: 16 kHz 16-bit mono PCM, 32 bytes a millisecond (as estimateSize). */
    public static long localSize(@NotNull AudioRecordEntry record) {
        return record.durationMs * 32L;
    }

    /**
     * A file with a dentry is uploaded; a running task is uploading; a task that ended without a
     * dentry failed; a file with no task is not uploaded.
     */
    @NotNull
    public static FileUploadState lifecycleOf(boolean hasDentry, @Nullable FileUploadState trackerState,
            @Nullable Integer progress) {
        if (hasDentry) {
            return FileUploadState.Uploaded;
        }
        if (trackerState != null) {
            return trackerState;
        }
        return progress != null ? FileUploadState.UploadFailed : FileUploadState.NotUploaded;
    }

    /** A pushed file event removes files when its kind is a delete or a file has state 1 (deleted). */
    public static boolean isRemovalEvent(@Nullable String subType, @NotNull List<?> files) {
        if (subType != null && StringsKt.contains(subType, "delete", true)) {
            return true;
        }
        for (Object item : files) {
            Integer state = ((FileDTO) item).state;
            if (state != null && state == 1) {
                return true;
            }
        }
        return false;
    }

    /** The recording has been brought over from the device: its audio is on the phone. */
    public static boolean isSynced(@NotNull AudioRecordEntry record) {
        return RecordFilters.hasLocalAudio(record);
    }
}
