/*
 * Implements the file service for recordings identified by device id and fid: it reads and changes
 * a local repository, mirrors cloud file lists and pushed file events into it, and runs uploads,
 * minutes generation, merge, export, clip and waveform jobs. Most entry points build a fresh
 * LocalFileRepository through createFileStore, which yields null when no application context is
 * held, and then either answer a Callback5 at once or chain server calls whose callbacks resume
 * the next step. Long jobs and several listings run on one daemon single-thread executor, so they
 * execute one at a time in submission order. Three AtomicBooleans allow only one merge, one export
 * and one clip at a time, and every path that finishes or fails such a job must clear its flag.
 * Most local changes end in notifyFileUpdated, which sends a change event to registered listeners
 * and to subscribers of that one file.
 */
package unnamed;

import android.content.Context;

import com.android.dingersdk.nativeInterface.AudioClipParam;
import com.android.dingersdk.nativeInterface.AudioFileAttr;
import com.android.dingersdk.nativeInterface.AudioFileParam;
import com.android.dingersdk.nativeInterface.AudioFrameBuffer;
import com.android.dingersdk.nativeInterface.DingerAudioTools;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.FileDTO;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.FileEventDTO;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.MinutesDTO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * SDK implementation of [FileService]: local file storage, cloud file listing,
 * resident file sync and file operations.
 */
public final class DingerFileServiceImpl implements FileService {
    /**
     * Error code strings in this block equal the literals the methods below pass to onException
     * and onFailure, so a caller can compare a received code against these constants.
     */
    @Deprecated
    public static final String ERROR_CLOUD_FILE_NOT_READY = "dinger_cloud_file_not_ready";
    @Deprecated
    public static final String ERROR_CLOUD_FILE_DOWNLOAD_FAILED = "dinger_cloud_file_download_failed";
    @Deprecated
    public static final String ERROR_FILE_MERGE_RUNNING = "dinger_file_merge_running";
    @Deprecated
    public static final String ERROR_FILE_MERGE_SECRET_MISSING = "dinger_file_merge_secret_missing";
    @Deprecated
    public static final String ERROR_FILE_MERGE_FAILED = "dinger_file_merge_failed";
    @Deprecated
    public static final String ERROR_FILE_EXPORT_RUNNING = "dinger_file_export_running";
    @Deprecated
    public static final String ERROR_FILE_EXPORT_FAILED = "dinger_file_export_failed";
    @Deprecated
    public static final String ERROR_FILE_CLIP_RUNNING = "dinger_file_clip_running";
    @Deprecated
    public static final String ERROR_FILE_CLIP_FAILED = "dinger_file_clip_failed";
    /**
     * mergeFiles needs at least this many distinct valid files after it drops blank device ids,
     * fids of zero or less, and duplicates.
     */
    @Deprecated
    public static final int MIN_MERGE_FILE_COUNT = 2;
    /**
     * Used in milliseconds as both the connect timeout and the read timeout of the download in
     * downloadCloudFileToLocal.
     */
    @Deprecated
    public static final int NETWORK_TIMEOUT_MS = 10000;
    /**
     * Chunk size in bytes for copying a download response into its .part file.
     */
    @Deprecated
    public static final int DOWNLOAD_BUFFER_SIZE = 4096;
    /**
     * Lower end of the progress range; export, merge and clip progress are clamped into 0..100
     * before they reach listeners.
     */
    @Deprecated
    public static final int PROGRESS_MIN = 0;
    /**
     * Minutes state that means finished: syncCloudFiles records SUCCEEDED for it, and
     * startGenerateMinutes answers with the stored minutes instead of creating a task. Elsewhere
     * in this class 4 is read as still generating and 3 as failed.
     */
    @Deprecated
    public static final int MINUTES_STATE_DONE = 2;
    /**
     * Shortest range clipAudio accepts, measured after both ends are clamped into the source
     * duration.
     */
    @Deprecated
    public static final long MIN_CLIP_DURATION_MS = 3000L;
    /**
     * Largest number of peak values buildWaveform produces; each covers an equal share of the
     * decoded bytes.
     */
    @Deprecated
    public static final int WAVEFORM_POINT_COUNT = 240;
    /**
     * Size in bytes of the decode buffer that buildWaveform reads frames into.
     */
    @Deprecated
    public static final int WAVEFORM_BUFFER_SIZE = 16384;
    /**
     * Export formats that exportDeviceAudio and exportAudioByType accept after lower-casing the
     * requested type.
     */
    @Deprecated
    public static final String FORMAT_MP3 = "mp3";
    @Deprecated
    public static final String FORMAT_WAV = "wav";
    @Deprecated
    public static final long MS_PER_SECOND = 1000L;
    /**
     * Format requested from the cloud conversion whenever a local copy of a cloud file is needed,
     * for clipping, merging or export.
     */
    @Deprecated
    public static final String FORMAT_OGG = "ogg";
    /**
     * Attribute keys that toCloudFile writes into the DTO attributes map, with their values as
     * decimal text.
     */
    @Deprecated
    public static final String KEY_FID = "fid";
    @Deprecated
    public static final String KEY_INCOGNITO_STATUS = "incognitoStatus";
    /**
     * Log tag used by the log calls in this class.
     */
    @Deprecated
    public static final String TAG = "DingerFileService";
    /**
     * Codes for upload, minutes-task and file-operation failures; uploadA1File, enqueueUpload,
     * startGenerateMinutes, createCloudFile and createGenerateMinutesTask report several of them
     * as literals.
     */
    @Deprecated
    public static final String ERROR_UPLOAD_SERVICE_MISSING = "dinger_upload_service_missing";
    @Deprecated
    public static final String ERROR_UPLOAD_ALREADY_RUNNING = "dinger_upload_already_running";
    @Deprecated
    public static final String ERROR_GENERATE_MINUTES_ALREADY_RUNNING = "dinger_generate_minutes_already_running";
    @Deprecated
    public static final String ERROR_CREATE_FILE_ALREADY_RUNNING = "dinger_create_file_already_running";
    @Deprecated
    public static final String ERROR_MINUTES_INVALID_RESPONSE = "dinger_minutes_invalid_response";
    @Deprecated
    public static final String ERROR_LOCAL_STORE_UNAVAILABLE = "dinger_local_store_unavailable";
    @Deprecated
    public static final String ERROR_INVALID_FILE_OPERATION = "dinger_invalid_file_operation";
    @Deprecated
    public static final String ERROR_EMPTY_SERVER_RESULT = "dinger_empty_server_result";
    public static final Companion Companion = new Companion(null);
    /**
     * Set by setUploadService and read by uploadA1File. It is volatile so a value stored on one
     * thread is seen by uploads started on another. While it is null, each upload attempt marks
     * the file failed and reports dinger_upload_service_missing.
     */
    public volatile RequestHandler uploadService;
    /**
     * Remote API behind every cloud call here: file queries, creation, upload, groups, recycle
     * operations, sync watermarks and minutes tasks.
     */
    public final DeviceRpcApi server;
    /**
     * Returns the device session currently held, or null. Device-side work (file deletion, range
     * fetch and sync, incognito cleanup) runs only when this session's device id equals the file's
     * deviceId.
     */
    public final Function0<DingerSessionImpl> activeSessionProvider;
    /**
     * Called once by the constructor with fileEventHandler, so pushed file events reach this
     * service.
     */
    public final Function1<Function1<? super FileEventDTO, Unit>, Unit> fileEventListenerRegistrar;
    /**
     * Keys of the form deviceId:fid for incognito cleanups in flight. cleanupIncognitoFile adds
     * the key before it starts, and each success or failure path removes it, so a later call for
     * the same file can run again.
     */
    public final ConcurrentHashMap.KeySetView<String, Boolean> incognitoCleanupKeys;
    /**
     * Identities whose cloud file creation is in flight; createCloudFile refuses a second creation
     * for an identity already in the set.
     */
    public final ConcurrentHashMap.KeySetView<DingerFileIdentity, Boolean> creatingFiles;
    /**
     * Listeners for every CloudFileChangeEvent. The copy-on-write set lets dispatchFileChange
     * iterate while listeners are added or removed, and each pass sees a fixed snapshot.
     */
    public final CopyOnWriteArraySet<CloudFileChangeObserver> fileChangeListeners;
    /**
     * Tracks upload state and progress per file identity and notifies upload observers and
     * listeners; getFileLifecycle reads its state and progress.
     */
    public final FileUploadTracker minutesHub;
    /**
     * Minutes task state per file: tryStart claims a file, advanceState moves it through
     * UPLOADING, SYNCING and SUBMITTING, and finish or restoreState set an end state or a resumed
     * one.
     */
    public final GenerationStatusStore generationStatus;
    /**
     * Maps each per-file subscriber to its latest subscription. A new subscribe by the same
     * observer replaces the value, and queued deliveries compare the stored value with the one
     * they captured so they can drop stale work.
     */
    public final ConcurrentHashMap<MinutesFileSubscription, FileLifecycleSubscription> fileObservers;
    /**
     * True while a merge collects inputs or runs. mergeFiles sets it with compareAndSet; runMerge
     * clears it on success, and failMergeTask or a successful cancelMerge clears it otherwise.
     */
    public final AtomicBoolean mergeRunning;
    /**
     * True while an export runs. exportDeviceAudio or exportAudioByType sets it; runAudioExport
     * clears it on success, and failExportTask or a successful cancelExport clears it otherwise.
     */
    public final AtomicBoolean exportRunning;
    /**
     * True while a clip runs. clipAudio sets it, and the plain or smart clip handler clears it
     * when the final native callback arrives.
     */
    public final AtomicBoolean clipRunning;
    /**
     * Upload queue keyed by deviceId:fid. enqueue returns false for a key already present, and
     * setUploadService calls startNext to resume queued uploads.
     */
    public final DingerFileUploadQueue taskQueue;
    /**
     * Single worker thread, so every job submitted here runs alone and in submission order. A long
     * merge or export delays listings, observer snapshots and waveforms queued after it.
     */
    public final ExecutorService executor;
    /**
     * Handler passed to the registrar in the constructor for pushed file events.
     */
    public final Function1<FileEventDTO, Unit> fileEventHandler;

    /**
     * The event handler is registered as the last step, after every collection, flag and the
     * executor exist. An event delivered as soon as the handler is registered therefore finds the
     * service fully built.
     */
    public DingerFileServiceImpl(DeviceRpcApi server, Function0<DingerSessionImpl> activeSessionProvider,
            Function1<? super Function1<? super FileEventDTO, Unit>, Unit> fileEventListenerRegistrar) {
        this.server = server;
        this.activeSessionProvider = activeSessionProvider;
        // Unchecked cast from the wildcard parameter type to the field type; the registrar object
        // itself is stored as passed.
        this.fileEventListenerRegistrar =
                (Function1<Function1<? super FileEventDTO, Unit>, Unit>) (Function1) fileEventListenerRegistrar;
        incognitoCleanupKeys = ConcurrentHashMap.newKeySet();
        creatingFiles = ConcurrentHashMap.newKeySet();
        fileChangeListeners = new CopyOnWriteArraySet<>();
        minutesHub = new FileUploadTracker();
        generationStatus = new GenerationStatusStore();
        fileObservers = new ConcurrentHashMap<>();
        mergeRunning = new AtomicBoolean(false);
        exportRunning = new AtomicBoolean(false);
        clipRunning = new AtomicBoolean(false);
        taskQueue = new DingerFileUploadQueue(null, 0, 3, null);
        // Threads come from createRecoveryThread: daemon threads named dinger-file-recovery, so
        // work still queued does not keep the process alive.
        executor = Executors.newSingleThreadExecutor(runnable -> createRecoveryThread(runnable));
        fileEventHandler = new FileEventHandler(this);
        fileEventListenerRegistrar.invoke(fileEventHandler);
    }

    /**
     * Static forwarders prefixed access$ let the nested and anonymous callbacks reach this
     * service's methods and fields through a service reference; each one only delegates.
     */
    public static Thread access$createRecoveryThread(Runnable runnable) {
        return createRecoveryThread(runnable);
    }

    /**
     * Mask bit 4 sends an empty errorCode and bit 8 an empty reason. The success report in
     * createGenerateMinutesTask uses mask 12, which blanks both; the invalid-response report uses
     * mask 8, which keeps the given code and blanks the reason.
     */
    public static void reportCreateMinutesTask$default(DingerFileServiceImpl service, GenerateMinutesRequest request,
            boolean success, String errorCode, String reason, int mask, Object marker) {
        service.reportCreateMinutesTask(request, success, (mask & 4) != 0 ? "" : errorCode, (mask & 8) != 0 ? "" : reason);
    }

    public static final void access$applyLocalOperation(DingerFileServiceImpl service, LocalFileRepository repository,
            FileOperation operation, FileOperationTarget target) {
        service.applyLocalOperation(repository, operation, target);
    }

    public static final void access$uploadCreatedFile(DingerFileServiceImpl service, AudioRecordEntry record, UploadTarget target,
            Callback5 callback) {
        service.uploadCreatedFile(record, target, callback);
    }

    public static final void access$downloadCloudFileToLocal(DingerFileServiceImpl service, String fileId, FileDownloadInfo info,
            Callback5 callback) {
        service.downloadCloudFileToLocal(fileId, info, callback);
    }

    public static final void access$exportRecordAudio(DingerFileServiceImpl service, AudioRecordEntry record, String type,
            ExportListener listener) {
        service.exportRecordAudio(record, type, listener);
    }

    /**
     * Mask bit 4 replaces fileId with an empty string; callers that know only deviceId and fid
     * pass 4 with null.
     */
    public static void notifyFileUpdated$default(DingerFileServiceImpl service, String deviceId, long fid, String fileId,
            int mask, Object marker) {
        service.notifyFileUpdated(deviceId, fid, (mask & 4) != 0 ? "" : fileId);
    }

    public static final void access$startAudioExport(DingerFileServiceImpl service, String audioFilePath, String deviceId,
            long durationMs, boolean isEncrypted, String type, ExportListener listener) {
        service.startAudioExport(audioFilePath, deviceId, durationMs, isEncrypted, type, listener);
    }

    /**
     * Mask bit 4 passes a null key, which sends syncCloudFiles down the bulk path through
     * repository.syncRemoteFiles.
     */
    public static int syncCloudFiles$default(DingerFileServiceImpl service, LocalFileRepository repository, List files,
            DingerFileIdentity key, int mask, Object marker) {
        return service.syncCloudFiles(repository, files, (mask & 4) != 0 ? null : key);
    }

    public static final void access$failExportTask(DingerFileServiceImpl service, String code, String message,
            ExportListener listener) {
        service.failExportTask(code, message, listener);
    }

    /**
     * Mask bit 4 replaces accountType with null, and bit 8 does the same for accountId.
     */
    public static void convertFileFormat$default(DingerFileServiceImpl service, String fileId, String format,
            Integer accountType, String accountId, Callback5 callback, int mask, Object marker) {
        service.convertFileFormat(fileId, format, (mask & 4) != 0 ? null : accountType, (mask & 8) != 0 ? null : accountId,
                callback);
    }

    public static final void access$failMergeTask(DingerFileServiceImpl service, String code, String message,
            FileTransferCallback listener) {
        service.failMergeTask(code, message, listener);
    }

    /**
     * Runs on the executor. The entry is read at delivery time, so it reflects every change queued
     * before it, and a record that no longer exists is delivered as null.
     */
    public static final void deliverObserverSnapshot(FileLifecycleSubscription subscription, DingerFileServiceImpl service,
            MinutesFileSubscription observer) {
        DingerFileIdentity identity = subscription.identity;
        ManagedMinutesFile entry = service.findFileInfo(identity.deviceId, identity.fid);
        // Skip the snapshot when the observer was re-subscribed or removed meanwhile
        if (service.fileObservers.get(observer) == subscription) {
            observer.onChanged(entry);
        }
    }

    public static final void access$failGenerateMinutes(DingerFileServiceImpl service, GenerateMinutesRequest request,
            String code, String message, Callback5 callback) {
        service.failGenerateMinutes(request, code, message, callback);
    }

    /**
     * Adapter that lets Map.forEach feed each header key and value into the header-setting
     * function.
     */
    public static final void applyHeader(Function2 headerSetter, Object key, Object value) {
        headerSetter.invoke(key, value);
    }

    public static final ConcurrentHashMap.KeySetView access$getCreatingFiles(DingerFileServiceImpl service) {
        return service.creatingFiles;
    }

    /**
     * Queued for subscriptions with a blank deviceId or a fid of zero or less. The two-argument
     * remove drops the entry only if it still maps to this exact subscription. If the observer
     * subscribed again in the meantime, the newer subscription stays and no null is sent.
     */
    public static final void releaseInvalidObserver(DingerFileServiceImpl service, MinutesFileSubscription observer,
            FileLifecycleSubscription subscription) {
        if (service.fileObservers.remove(observer, subscription)) {
            observer.onChanged(null);
        }
    }

    public static final FileUploadTracker access$getMinutesHub(DingerFileServiceImpl service) {
        return service.minutesHub;
    }

    /**
     * Mask bit 4 passes a null callback, so a refused enqueue is only logged.
     */
    public static void enqueueUpload$default(DingerFileServiceImpl service, AudioRecordEntry record, UploadTarget target,
            Callback5 callback, int mask, Object marker) {
        service.enqueueUpload(record, target, (mask & 4) != 0 ? null : callback);
    }

    public static final GenerationStatusStore access$getGenerationStatus(DingerFileServiceImpl service) {
        return service.generationStatus;
    }

    public static final ConcurrentHashMap.KeySetView access$getIncognitoCleanupKeys(DingerFileServiceImpl service) {
        return service.incognitoCleanupKeys;
    }

    public static final ExecutorService access$getExecutor(DingerFileServiceImpl service) {
        return service.executor;
    }

    public static final void access$handleFileEvent(DingerFileServiceImpl service, FileEventDTO event) {
        service.handleFileEvent(event);
    }

    /**
     * Runs on the executor. The native export writes its output path into the one-slot array and
     * reports progress through the lambda. Success needs the SUCCESS code, a non-blank path and an
     * existing regular file. Any other result fails with the numeric native code, as text, for the
     * message.
     */
    public static final void runAudioExport(AudioFileParam param, String type, DingerFileServiceImpl service,
            ExportListener listener) {
        String[] outputPath = new String[1];
        int code = DingerAudioTools.ExportAudioWithProgress(param, type, outputPath,
                (progress, message) -> reportExportProgress(listener, progress, message));
        String path = outputPath[0];
        if (code == DingerAudioTools.ExportErrorCode.SUCCESS.getValue() && path != null && !StringChecks.isBlank(path)
                && new File(path).isFile()) {
            // Cleared before onSuccess, so a listener can start another export from inside the
            // callback without being refused as already running.
            service.exportRunning.set(false);
            listener.onSuccess(path);
            return;
        }
        service.failExportTask("dinger_file_export_failed", String.valueOf(code), listener);
    }

    public static final LocalFileRepository access$createFileStore(DingerFileServiceImpl service) {
        return service.createFileStore();
    }

    /**
     * Clamps progress into 0..100 and turns a null message into an empty string; for example, 130
     * becomes 100 and -5 becomes 0.
     */
    public static final void reportExportProgress(ExportListener listener, int progress, String message) {
        listener.onProgress(RangesKt.coerceIn(progress, 0, 100), message == null ? "" : message);
    }

    /**
     * Builds the ClipSource only when the record's audio path names an existing regular file. A
     * blank requested name falls back to the record's file name, and only an isEncrypt of 1 counts
     * as encrypted.
     */
    public static final void completeClipSource(Callback5<ClipSource> callback, ClipRequest request,
            AudioRecordEntry record) {
        if (!StringChecks.isBlank(record.filePath) && new File(record.filePath).isFile()) {
            String deviceId = request.deviceId;
            long fid = request.fid;
            String requestedName = request.name;
            String name = StringChecks.isBlank(requestedName) ? record.fileName : requestedName;
            String audioPath = record.filePath;
            long durationMs = record.durationMs;
            boolean encrypted = record.isEncrypt == 1;
            boolean smartClipped = request.smartClipped;
            callback.onSuccess(new ClipSource(deviceId, fid, name, audioPath, durationMs, encrypted, smartClipped));
            return;
        }
        callback.onException("dinger_invalid_file_operation", "clip source is unavailable");
    }

    /**
     * Runs on the executor. A missing store or a missing local record yields code 1204, the code
     * that uploadForMinutes answers by syncing the file from the device.
     */
    public static final void runSyncedUpload(DingerFileServiceImpl service, UploadFileRequest request,
            Callback5 callback) {
        LocalFileRepository repository = service.createFileStore();
        AudioRecordEntry record;
        if (repository != null) {
            record = repository.findExistingRecord(request.deviceId, request.fid);
        } else {
            record = null;
        }
        if (record == null) {
            callback.onException("1204", "file is not synced");
            return;
        }
        service.enqueueUpload(record, request.target, new ExecutorFetchCallback(service, callback, request));
    }

    public static final void access$notifyFileUpdated(DingerFileServiceImpl service, String deviceId, long fid,
            String fileId) {
        service.notifyFileUpdated(deviceId, fid, fileId);
    }

    public static final void access$notifyMinutesTranscribing(DingerFileServiceImpl service, String deviceId, long fid,
            String fileId, String minutesUrl) {
        service.notifyMinutesTranscribing(deviceId, fid, fileId, minutesUrl);
    }

    /**
     * Runs on the executor after startMerge has checked every input. Success needs the SUCCESS
     * code, a non-blank output path and a regular file longer than zero bytes. The file is then
     * saved as a new record, the flag cleared, a change sent for the new fid, and the listener
     * given its fid, path and the summed input duration.
     */
    public static final void runMerge(AudioFileParam[] params, DingerFileServiceImpl service, FileTransferCallback listener,
            LocalFileRepository repository, List inputs, long totalDurationMs) {
        String[] outputPath = new String[1];
        int code = DingerAudioTools.MergeFilesWithProgress(params, outputPath,
                (progress, message) -> reportMergeProgress(listener, progress, message));
        String path = outputPath[0];
        if (code == DingerAudioTools.MergeErrorCode.SUCCESS.getValue() && path != null && !StringChecks.isBlank(path)) {
            File file = new File(path);
            if (file.isFile() && file.length() > 0L) {
                // The merged record is filed under the device of the first input, in the sorted
                // order that mergeFiles produced.
                AudioRecordEntry merged = repository.saveMergedFile(((MergeInput) CollectionsKt.first(inputs)).identity.deviceId,
                        file, totalDurationMs);
                service.mergeRunning.set(false);
                notifyFileUpdated$default(service, merged.deviceId, merged.fid, null, 4, null);
                listener.onSuccess(new FileMergeResult(merged.fid, merged.filePath, totalDurationMs));
                return;
            }
            // A zero-length output is deleted so no empty audio file stays in storage.
            file.delete();
            service.failMergeTask("dinger_file_merge_failed", "merged file is empty", listener);
            return;
        }
        // Any other native code is reported as text; failMergeTask clears mergeRunning before it
        // tells the listener.
        service.failMergeTask("dinger_file_merge_failed", String.valueOf(code), listener);
    }

    public static final void access$completeClipSource(Callback5 callback, ClipRequest request, AudioRecordEntry record) {
        completeClipSource(callback, request, record);
    }

    /**
     * Same clamping as reportExportProgress, applied to merge progress.
     */
    public static final void reportMergeProgress(FileTransferCallback listener, int progress, String message) {
        listener.onProgress(RangesKt.coerceIn(progress, 0, 100), message == null ? "" : message);
    }

    public static final void access$collectMergeInputs(DingerFileServiceImpl service, List files, int index,
            Map prepared, FileTransferCallback listener) {
        service.collectMergeInputs(files, index, prepared, listener);
    }

    public static final void access$startUpload(DingerFileServiceImpl service, AudioRecordEntry record, UploadTarget target,
            Callback5 callback) {
        service.startUpload(record, target, callback);
    }

    /**
     * blankRanges is created once per run and shared by every callback of that run, so boundaries
     * from separate progress calls build up into one list.
     */
    public static final void runSmartClip(AudioClipParam clipParam, ClipListener listener,
            DingerFileServiceImpl service) {
        ArrayList blankRanges = new ArrayList<>();
        DingerAudioTools.SmartClipWithProgress(clipParam,
                (type, code, progress, message, ranges, offsetMs, durationMs, outputPath) -> handleSmartClipCallback(
                        listener, blankRanges, service, type, code, progress, message, ranges, offsetMs, durationMs,
                        outputPath));
    }

    public static final void access$submitGenerateMinutes(DingerFileServiceImpl service, GenerateMinutesRequest request,
            Callback5 callback) {
        service.submitGenerateMinutes(request, callback);
    }

    /**
     * Called by the native smart clip for each progress step and for its final result. New
     * boundary points are merged into blankRanges first, so the final callback's points also
     * count. PROCESS calls only report progress. Any other type ends the run: it clears
     * clipRunning and succeeds only for a SUCCESS code with an existing output file, which is
     * reported as a smart clip.
     */
    public static final void handleSmartClipCallback(ClipListener listener, ArrayList blankRanges,
            DingerFileServiceImpl service, DingerAudioTools.SmartClipCallbackType type,
            DingerAudioTools.AudioClipErrorCode code, int progress, String message, long[] ranges, long offsetMs,
            long durationMs, String outputPath) {
        if (ranges != null) {
            // A boundary equal to the last one closes an empty range, so both are dropped
            for (long point : ranges) {
                Long last = (Long) CollectionsKt.lastOrNull(blankRanges);
                // For example, with [1000, 2000] held and new points [2000, 3000]: 2000 equals the
                // last value, so it removes it and leaves [1000]; then 3000 is added, giving
                // [1000, 3000].
                if (last == null || last.longValue() != point) {
                    blankRanges.add(Long.valueOf(point));
                } else {
                    blankRanges.remove(CollectionsKt.getLastIndex(blankRanges));
                }
            }
        }
        if (type == DingerAudioTools.SmartClipCallbackType.PROCESS) {
            // toList gives the listener a copy, so later callbacks that change blankRanges do not
            // alter what it already received.
            listener.onProgress(RangesKt.coerceIn(progress, 0, 100), CollectionsKt.toList(blankRanges));
            return;
        }
        // Cleared before the result is reported, on both the success and the failure path, so the
        // listener can start another clip.
        service.clipRunning.set(false);
        if (code == DingerAudioTools.AudioClipErrorCode.SUCCESS) {
            if (!StringChecks.isBlank(outputPath) && new File(outputPath).isFile()) {
                listener.onCompleted(new DingerClipResult(outputPath, durationMs, offsetMs, CollectionsKt.toList(blankRanges), true));
                return;
            }
        }
        listener.onFailure("dinger_file_clip_failed", code.name());
    }

    public static final void access$syncDeviceFile(DingerFileServiceImpl service, DingerSessionImpl device, FileItem file,
            GenerateMinutesRequest request, boolean toCloud, Callback5 callback) {
        service.syncDeviceFile(device, file, request, toCloud, callback);
    }

    /**
     * Runs on the executor. A missing record is passed to onSuccess as null rather than reported
     * as an error.
     */
    public static final void loadFile(DingerFileServiceImpl service, Callback5 callback, DingerFileIdentity file) {
        LocalFileRepository repository = service.createFileStore();
        if (repository == null) {
            callback.onException("dinger_local_store_unavailable", "local file store is unavailable");
            return;
        }
        callback.onSuccess(repository.findExistingRecord(file.deviceId, file.fid));
    }

    public static final void access$syncFromDevice(DingerFileServiceImpl service, GenerateMinutesRequest request,
            boolean toCloud, Callback5 callback) {
        service.syncFromDevice(request, toCloud, callback);
    }

    /**
     * Runs on the executor and returns the entries that listNotCreatedFileEntries selects.
     */
    public static final void loadAllFiles(DingerFileServiceImpl service, Callback5 callback) {
        LocalFileRepository repository = service.createFileStore();
        if (repository == null) {
            callback.onException("dinger_local_store_unavailable", "local file store is unavailable");
            return;
        }
        callback.onSuccess(repository.audioIndex.listNotCreatedFileEntries());
    }

    public static final void access$reportCreateMinutesTask(DingerFileServiceImpl service, GenerateMinutesRequest request,
            boolean success, String errorCode, String reason) {
        service.reportCreateMinutesTask(request, success, errorCode, reason);
    }

    /**
     * Runs on the executor; the synced flag and the filter go unchanged to
     * listNotGeneratedEntries.
     */
    public static final void loadFilesBySyncState(DingerFileServiceImpl service, Callback5 callback, boolean synced,
            String filter) {
        LocalFileRepository repository = service.createFileStore();
        if (repository == null) {
            callback.onException("dinger_local_store_unavailable", "local file store is unavailable");
            return;
        }
        callback.onSuccess(repository.audioIndex.listNotGeneratedEntries(synced, filter));
    }

    public static final void access$updateGroupSequentially(DingerFileServiceImpl service, LocalFileRepository repository,
            List batches, int index, long groupId, List localDone, List remoteDone, ValuePair lastError,
            Callback5 callback) {
        service.updateGroupSequentially(repository, batches, index, groupId, localDone, remoteDone, lastError, callback);
    }

    /**
     * Runs on the executor; the filter goes unchanged to listNotUploadedEntries.
     */
    public static final void loadFilesByFilter(DingerFileServiceImpl service, Callback5 callback, String filter) {
        LocalFileRepository repository = service.createFileStore();
        if (repository == null) {
            callback.onException("dinger_local_store_unavailable", "local file store is unavailable");
            return;
        }
        callback.onSuccess(repository.audioIndex.listNotUploadedEntries(filter));
    }

    public static final void access$applyCloudOperationSequentially(DingerFileServiceImpl service,
            LocalFileRepository repository, FileOperation operation, List batches, int index, List localDone,
            List remoteDone, ValuePair lastError, Callback5 callback) {
        service.applyCloudOperationSequentially(repository, operation, batches, index, localDone, remoteDone, lastError,
                callback);
    }

    /**
     * Runs on the executor. Decodes the clip source through the native reader and reduces it to at
     * most 240 peak values in 0..1, one for each equal share of the decoded bytes. The native file
     * is closed on every path after the open attempt, and an empty result is an error.
     */
    public static final void buildWaveform(ClipSource source, Callback5 callback) {
        AudioFileAttr attr = new AudioFileAttr();
        String audioPath = source.localPath;
        // A device with no stored secret is opened with an empty secret.
        String secret = BoundDeviceStorage.INSTANCE.getDeviceSecret(source.deviceId);
        if (!DingerAudioTools.openAudioFile(audioPath, secret == null ? "" : secret, attr)) {
            DingerAudioTools.AudioFileClose();
            callback.onException("dinger_file_clip_failed", "clip source cannot be decoded");
            return;
        }
        // Sample width in bytes from the bit depth: 16 bits give 2, 8 bits give 1, and anything
        // under 8 is raised to 1.
        int bytesPerSample = attr.depthBit / 8;
        int minimum = 1;
        if (bytesPerSample < 1) {
            bytesPerSample = 1;
        }
        long durationMs = source.durationMs;
        int inputSampleRate = attr.inputSampleRate;
        long scaled = durationMs * (inputSampleRate < 1 ? 1 : inputSampleRate);
        int channels = attr.channels;
        long sampleBytes = bytesPerSample;
        // Bytes of decoded audio covered by one of the 240 waveform points
        long bytesPerPoint = scaled * (channels >= 1 ? channels : minimum) * sampleBytes / 1000L / 240;
        // Worked example: 60000 ms at 16000 Hz, mono, 16-bit gives 60000 × 16000 × 1 × 2 / 1000 /
        // 240 = 8000 bytes, or 4000 samples per point. Very short sources would round down to 0,
        // so the share is raised to one sample: 10 ms at 8000 Hz mono 16-bit gives 160 / 240 = 0,
        // which becomes 2.
        if (bytesPerPoint < sampleBytes) {
            bytesPerPoint = sampleBytes;
        }
        // One reusable 16384-byte buffer; each readAudioFrames call refills it and sets dataLen.
        AudioFrameBuffer buffer = new AudioFrameBuffer(new byte[16384], 16384);
        ArrayList<Float> peaks = new ArrayList<>(240);
        int peak = 0;
        long accumulated = 0L;
        // Stops once 240 points exist or the reader returns zero or less; peak and accumulated
        // carry over from one frame to the next.
        while (peaks.size() < 240 && DingerAudioTools.readAudioFrames(buffer) > 0) {
            int dataLen = buffer.dataLen;
            if (dataLen <= 0) {
                break;
            }
            int length = buffer.buffer.length;
            // Never reads past the array, even if dataLen claims more bytes.
            if (dataLen > length) {
                dataLen = length;
            }
            int offset = 0;
            while (true) {
                int next = offset + bytesPerSample;
                // Bytes at the end of a frame that do not form a whole sample are skipped. With
                // dataLen 5 and 2-byte samples, offsets 0 and 2 are read and byte 4 is dropped.
                if (next > dataLen) {
                    break;
                }
                int amplitude;
                if (bytesPerSample >= 2) {
                    // Little-endian 16-bit sample
                    byte[] bytes = buffer.buffer;
                    int low = bytes[offset] & 0xff;
                    offset++;
                    // The low byte is masked so it adds without sign extension, while the high
                    // byte keeps its sign. Bytes 0x00 and 0x80 give -32768, whose absolute value
                    // 32768 later clamps to 1.0.
                    amplitude = Math.abs(bytes[offset] << 8 | low);
                } else {
                    amplitude = Math.abs(buffer.buffer[offset]);
                }
                // peak holds the largest absolute sample since the last point was emitted.
                peak = Math.max(peak, amplitude);
                accumulated += sampleBytes;
                if (accumulated >= bytesPerPoint) {
                    // Normalised against the 16-bit maximum and clamped; a peak of 16384 gives
                    // about 0.5.
                    peaks.add(RangesKt.coerceIn(peak / 32767.0F, 0.0F, 1.0F));
                    accumulated = 0L;
                    peak = 0;
                }
                offset = next;
            }
        }
        // Emits the partial last point when samples were counted after the last full share and
        // fewer than 240 points exist.
        if (accumulated > 0L && peaks.size() < 240) {
            peaks.add(RangesKt.coerceIn(peak / 32767.0F, 0.0F, 1.0F));
        }
        DingerAudioTools.AudioFileClose();
        if (peaks.isEmpty()) {
            callback.onException("dinger_file_clip_failed", "clip waveform is empty");
            return;
        }
        callback.onSuccess(new ClipWaveform(source.durationMs, peaks));
    }

    public static final int access$syncCloudFiles(DingerFileServiceImpl service, LocalFileRepository repository,
            List files, DingerFileIdentity key) {
        return service.syncCloudFiles(repository, files, key);
    }

    public static final void access$finishIncognitoCleanup(DingerFileServiceImpl service, LocalFileRepository repository,
            AudioRecordEntry record, String cleanupKey) {
        service.finishIncognitoCleanup(repository, record, cleanupKey);
    }

    public static final void access$uploadForMinutes(DingerFileServiceImpl service, GenerateMinutesRequest request,
            boolean toCloud, Callback5 callback) {
        service.uploadForMinutes(request, toCloud, callback);
    }

    /**
     * Daemon threads do not keep the process alive, so jobs still queued are dropped when it
     * exits.
     */
    public static final Thread createRecoveryThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "dinger-file-recovery");
        thread.setDaemon(true);
        return thread;
    }

    public static final void access$uploadSyncedFile(DingerFileServiceImpl service, UploadFileRequest request,
            Callback5 callback) {
        service.uploadSyncedFile(request, callback);
    }

    /**
     * Mask bit 4 passes a null session, which makes cleanupIncognitoFile ask
     * activeSessionProvider.
     */
    public static void cleanupIncognitoFile$default(DingerFileServiceImpl service, LocalFileRepository repository,
            AudioRecordEntry record, DingerSessionImpl session, int mask, Object marker) {
        service.cleanupIncognitoFile(repository, record, (mask & 4) != 0 ? null : session);
    }

    /**
     * Runs on the executor and tries cleanup for each incognito file the store lists for the
     * session's device. It passes that session along, so the provider is not consulted.
     */
    public static final void runIncognitoCleanup(DingerFileServiceImpl service, DingerSessionImpl session) {
        LocalFileRepository repository = service.createFileStore();
        if (repository != null) {
            for (AudioRecordEntry record : (ArrayList<AudioRecordEntry>) (ArrayList) repository.listIncognitoFiles(session.getDeviceId())) {
                service.cleanupIncognitoFile(repository, record, session);
            }
        }
    }

    /**
     * Runs on the executor; the native clip reports once, through handleAudioClipCallback.
     */
    public static final void runAudioClip(AudioClipParam clipParam, DingerFileServiceImpl service,
            ClipListener listener) {
        DingerAudioTools.AudioClipWithProgress(clipParam,
                (code, outputPath, durationMs, offsetMs) -> handleAudioClipCallback(service, listener, code, outputPath,
                        durationMs, offsetMs));
    }

    /**
     * Final result of a plain clip: clipRunning is cleared first, and success needs a SUCCESS code
     * and an existing output file. Plain clips carry no blank ranges and are marked as not smart.
     */
    public static final void handleAudioClipCallback(DingerFileServiceImpl service, ClipListener listener,
            DingerAudioTools.AudioClipErrorCode code, String outputPath, long durationMs, long offsetMs) {
        service.clipRunning.set(false);
        if (code == DingerAudioTools.AudioClipErrorCode.SUCCESS) {
            if (!StringChecks.isBlank(outputPath) && new File(outputPath).isFile()) {
                listener.onCompleted(new DingerClipResult(outputPath, durationMs, offsetMs, CollectionsKt.emptyList(), false));
                return;
            }
        }
        listener.onFailure("dinger_file_clip_failed", code.name());
    }

    /**
     * Runs on the executor. Saves the clip output as a record derived from the source, sends its
     * change and returns its entry. An IOException becomes dinger_file_clip_failed with its
     * message, or with an empty string when the message is null.
     */
    public static final void persistClipResult(LocalFileRepository repository, AudioRecordEntry record, File output,
            DingerClipResult result, DingerFileServiceImpl service, Callback5 callback) {
        try {
            AudioRecordEntry clipped = repository.saveClippedFile(record, output, result.durationMs, result.smart);
            notifyFileUpdated$default(service, clipped.deviceId, clipped.fid, null, 4, null);
            callback.onSuccess(DingerFileEntryKt.toEntry(clipped));
            return;
        } catch (IOException e) {
            String message = e.getMessage();
            callback.onException("dinger_file_clip_failed", message == null ? "" : message);
            return;
        }
    }

    /**
     * Mask bit 4 makes replace false.
     */
    public static AudioRecordEntry saveSyncedFile$default(DingerFileServiceImpl service, String deviceId,
            DingerSyncedFile record, boolean replace, int mask, Object marker) {
        return service.saveSyncedFile(deviceId, record, (mask & 4) != 0 ? false : replace);
    }

    /**
     * Passes the name, id, start point, keywords and knowledge settings straight to
     * server.createCloudFileGroup with the caller's callback; no local state changes.
     */
    public final void queryGroupMinutes(String groupName, long groupId, Long syncFrom, List<String> keywords,
            KnowledgeSyncConfig knowledgeConfig, Callback5<DingerCloudMinutesFileGroup> callback) {
        server.createCloudFileGroup(groupName, groupId, syncFrom, keywords, knowledgeConfig, callback);
    }

    /**
     * Returns an empty list instead of null when no store is available or the store returns null.
     */
    public final List<LocalMinutesFile> getDeviceMinutesList(String deviceId) {
        LocalFileRepository repository = createFileStore();
        List<LocalMinutesFile> list;
        if (repository != null) {
            list = repository.listFileInfos(deviceId);
        } else {
            list = null;
        }
        return list == null ? CollectionsKt.emptyList() : list;
    }

    /**
     * Sends one tracking event, and only when a tracker is installed. isSuccess is sent as 1 or 0
     * and fid as text, so fid 42 is sent as "42".
     */
    public final void reportCreateMinutesTask(GenerateMinutesRequest request, boolean success, String errorCode,
            String reason) {
        UserTracker tracker = JsApiHooks.tracker;
        if (tracker != null) {
            ValuePair[] params = new ValuePair[6];
            params[0] = new ValuePair<>("deviceId", request.deviceId);
            params[1] = new ValuePair<>("fid", String.valueOf(request.fid));
            params[2] = new ValuePair<>("fileId", request.fileId);
            Integer successFlag = success ? 1 : 0;
            params[3] = new ValuePair<>("isSuccess", successFlag);
            params[4] = new ValuePair<>("errorCode", errorCode);
            params[5] = new ValuePair<>("reason", reason);
            tracker.track("aihardware_a1_create_generate_minutes_task", ValuePair.toMap(params));
        }
    }

    /**
     * Deletes on the device only the targets that belong to the active session's device, with one
     * request and its own FileDeleteCallback per target. Targets of other devices are left alone,
     * and so is everything when there is no session. applyRecycleOperation calls this before a
     * permanent cloud delete.
     */
    public final void deleteDeviceFiles(List<FileOperationTarget> targets) {
        DingerSessionImpl device = activeSessionProvider.invoke();
        if (device != null) {
            ArrayList<FileOperationTarget> onDevice = new ArrayList<>();
            for (FileOperationTarget target : targets) {
                if (Intrinsics.areEqual(target.identity.deviceId, device.deviceId)) {
                    onDevice.add(target);
                }
            }
            for (FileOperationTarget target : onDevice) {
                device.fileService.deleteFile(target.identity.fid, new FileDeleteCallback(target));
            }
        }
    }

    /**
     * Drops every local record of the device through the store; no change event is sent.
     */
    public final void clearDeviceFiles(String deviceId) {
        LocalFileRepository repository = createFileStore();
        if (repository != null) {
            repository.clearDevice(deviceId);
        }
    }

    /**
     * Hands the group ids and the callback to server.deleteFileGroups unchanged.
     */
    public final void listFilesByGroups(List<Long> groupIds, Callback5<List<DingerCloudMinutesFileGroup>> callback) {
        server.deleteFileGroups(groupIds, callback);
    }

    /**
     * Drops blank device ids and fids of zero or less, keeps the first of each deviceId:fid pair,
     * and sorts with FileOrderComparator. Every check runs before mergeRunning is claimed, so
     * rejected input never leaves the flag set. For example, [(a,5), (a,5), (b,0)] keeps only
     * (a,5) and fails as fewer than two files.
     */
    public final void mergeFiles(List<DingerFileIdentity> files, FileTransferCallback listener) {
        ArrayList<DingerFileIdentity> valid = new ArrayList<>();
        for (DingerFileIdentity file : files) {
            if (!StringChecks.isBlank(file.deviceId) && file.fid > 0L) {
                valid.add(file);
            }
        }
        HashSet<String> seen = new HashSet<>();
        ArrayList<DingerFileIdentity> unique = new ArrayList<>();
        for (DingerFileIdentity file : valid) {
            if (seen.add(file.deviceId + ":" + file.fid)) {
                unique.add(file);
            }
        }
        List ordered = CollectionsKt.sortedWith(unique, new FileOrderComparator<>());
        if (ordered.size() < 2) {
            listener.onException("dinger_invalid_file_operation", "at least two files are required");
            return;
        }
        if (!mergeRunning.compareAndSet(false, true)) {
            listener.onException("dinger_file_merge_running", "file merge is already running");
            return;
        }
        // Inputs are collected one file at a time into the LinkedHashMap. From here on, every
        // failure must go through failMergeTask so the flag is cleared.
        collectMergeInputs(ordered, 0, new LinkedHashMap<>(), listener);
    }

    /**
     * Collects the numeric ids of bound devices that are greater than zero: "123" is sent as 123,
     * while "abc" and "0" are skipped. The history query gets a null first argument, and the page
     * result passes through UnboundCloudFilesCallback.
     */
    public final void listCloudFiles(Long cursor, int pageSize, boolean filterFlag, Integer accountType,
            String accountId, Callback5<CloudMinutesFilePage> callback) {
        ArrayList<Long> deviceIds = new ArrayList<>();
        for (DeviceRecord2 device : BoundDeviceStorage.INSTANCE.getDevices()) {
            Long deviceId = StringsKt.toLongOrNull(device.devId);
            if (deviceId == null || deviceId.longValue() <= 0L) {
                deviceId = null;
            }
            if (deviceId != null) {
                deviceIds.add(deviceId);
            }
        }
        server.loadCloudFileHistory(null, cursor, deviceIds, filterFlag, accountType, accountId, pageSize,
                new UnboundCloudFilesCallback(callback));
    }

    /**
     * Filters and removes duplicates the same way mergeFiles does, deletes each file from the
     * store, sends a change for each deletion, and returns only the identities actually deleted.
     * Without a store nothing is deleted and an empty list is returned.
     */
    public final List<DingerFileIdentity> removeLocalAudio(List<DingerFileIdentity> files) {
        LocalFileRepository repository = createFileStore();
        if (repository == null) {
            return CollectionsKt.emptyList();
        }
        ArrayList<DingerFileIdentity> valid = new ArrayList<>();
        for (DingerFileIdentity file : files) {
            if (!StringChecks.isBlank(file.deviceId) && file.fid > 0L) {
                valid.add(file);
            }
        }
        HashSet<String> seen = new HashSet<>();
        ArrayList<DingerFileIdentity> unique = new ArrayList<>();
        for (DingerFileIdentity file : valid) {
            if (seen.add(file.deviceId + ":" + file.fid)) {
                unique.add(file);
            }
        }
        ArrayList<DingerFileIdentity> removed = new ArrayList<>();
        for (DingerFileIdentity file : unique) {
            boolean deleted = repository.deleteFile(file.deviceId, file.fid);
            if (deleted) {
                notifyFileUpdated$default(this, file.deviceId, file.fid, null, 4, null);
            }
            if (deleted) {
                removed.add(file);
            }
        }
        return removed;
    }

    /**
     * Listeners receive every event first. Per-file subscribers are then notified only for events
     * that name one file; FilesRemovedEvent has no single key and reaches listeners only.
     */
    public final void dispatchFileChange(CloudFileChangeEvent change) {
        Iterator<CloudFileChangeObserver> iterator = fileChangeListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onResult(change);
        }
        DingerFileIdentity key;
        if (change instanceof CloudFileChangeEvent.FilesRemovedEvent) {
            key = null;
        } else if (change instanceof CloudFileChangeEvent.FileInfoChangedEvent) {
            key = ((CloudFileChangeEvent.FileInfoChangedEvent) change).file;
        } else {
            if (!(change instanceof CloudFileChangeEvent.MinutesInfoChangedEvent)) {
                // Any new CloudFileChangeEvent subtype must be handled here; an unknown one throws.
                throw new NoWhenBranchMatchedException();
            }
            key = ((CloudFileChangeEvent.MinutesInfoChangedEvent) change).file;
        }
        if (key != null) {
            Set<Map.Entry<MinutesFileSubscription, FileLifecycleSubscription>> entries = fileObservers.entrySet();
            // Iterates a copy of the entries, so subscriptions added or removed during delivery do
            // not change which observers match. Each match is delivered later, on the executor.
            for (Map.Entry entry : CollectionsKt.toList(entries)) {
                MinutesFileSubscription observer = (MinutesFileSubscription) entry.getKey();
                FileLifecycleSubscription subscription = (FileLifecycleSubscription) entry.getValue();
                if (Intrinsics.areEqual(subscription.identity, key)) {
                    dispatchObserverEvent(observer, subscription);
                }
            }
        }
    }

    /** The targets in batches of one account (type and id), in the order each account first comes. */
    @NotNull
    public static List<List<FileOperationTarget>> groupByAccount(
            @NotNull List<FileOperationTarget> targets) {
        // LinkedHashMap keeps the batches in the order each account first appears.
        LinkedHashMap<String, List<FileOperationTarget>> byAccount = new LinkedHashMap<>();
        for (FileOperationTarget target : targets) {
            // The account key joins type and id, so targets A(1, x), B(2, y), C(1, x) become [[A,
            // C], [B]].
            String account = target.accountType + ":" + target.accountId;
            List<FileOperationTarget> batch = byAccount.get(account);
            if (batch == null) {
                batch = new ArrayList<>();
                byAccount.put(account, batch);
            }
            batch.add(target);
        }
        return new ArrayList<>(byAccount.values());
    }

    /**
     * One step of a chain that sends one batch per call; CloudFileGroupUpdateCallback is given the
     * lists, the last error and this index so it can continue. After the last batch, if no remote
     * batch succeeded and an error was recorded, the error is reported even when local-only files
     * were updated. Otherwise local and remote successes are returned together.
     */
    public final void updateGroupSequentially(LocalFileRepository repository,
            List<? extends List<FileOperationTarget>> batches, int index, long groupId,
            List<FileOperationTarget> localDone, List<FileOperationTarget> remoteDone, ValuePair<String, String> lastError,
            Callback5<List<FileOperationTarget>> callback) {
        if (index >= batches.size()) {
            if (remoteDone.isEmpty() && lastError != null) {
                callback.onException(lastError.first, lastError.second);
                return;
            }
            callback.onSuccess(CollectionsKt.plus((Collection) localDone, (Iterable) remoteDone));
            return;
        }
        // One server request per batch; the next batch starts from the batch callback
        List<FileOperationTarget> batch = batches.get(index);
        // Every target in a batch shares one account, so the first target's account type and id
        // stand for the whole batch.
        FileOperationTarget first = CollectionsKt.first(batch);
        DeviceRpcApi api = this.server;
        ArrayList<String> fileIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(batch, 10));
        for (FileOperationTarget target : batch) {
            fileIds.add(target.fileId);
        }
        int accountType = first.accountType;
        Integer boxedAccountType = accountType;
        // A negative account type is sent as null.
        Integer requestAccountType = accountType < 0 ? null : boxedAccountType;
        String accountId = first.accountId;
        CloudFileGroupUpdateCallback batchCallback = new CloudFileGroupUpdateCallback(batch, remoteDone, this, repository, batches, index,
                groupId, localDone, lastError, callback);
        api.updateCloudFileGroup(fileIds, groupId, requestAccountType, accountId, batchCallback);
    }

    /**
     * Returns false when no store is available or the store did not delete anything; a change is
     * sent only after a real deletion.
     */
    public final boolean deleteLocalFile(String deviceId, long fid) {
        LocalFileRepository repository = createFileStore();
        boolean deleted;
        if (repository != null) {
            deleted = repository.deleteFile(deviceId, fid);
        } else {
            deleted = false;
        }
        if (deleted) {
            notifyFileUpdated$default(this, deviceId, fid, null, 4, null);
        }
        return deleted;
    }

    /**
     * Every per-file update funnels through here: the identity and fileId are wrapped in a
     * FileInfoChangedEvent for listeners and matching subscribers.
     */
    public final void notifyFileUpdated(String deviceId, long fid, String fileId) {
        dispatchFileChange(new CloudFileChangeEvent.FileInfoChangedEvent(new DingerFileIdentity(deviceId, fid), fileId));
    }

    /**
     * Same one-batch-per-call chain as updateGroupSequentially. RECOVER goes to recoverCloudFiles
     * and every other operation to deleteCloudFiles, with RecycleStateCallback continuing the
     * chain; completeCloudOperation decides the final answer.
     */
    public final void applyCloudOperationSequentially(LocalFileRepository repository, FileOperation operation,
            List<? extends List<FileOperationTarget>> batches, int index, List<FileOperationTarget> localDone,
            List<FileOperationTarget> remoteDone, ValuePair<String, String> lastError,
            Callback5<List<FileOperationTarget>> callback) {
        if (index >= batches.size()) {
            completeCloudOperation(localDone, remoteDone, lastError, callback);
            return;
        }
        List<FileOperationTarget> batch = batches.get(index);
        FileOperationTarget first = CollectionsKt.first(batch);
        RecycleStateCallback batchCallback = new RecycleStateCallback(batch, remoteDone, this, repository, operation,
                batches, index, localDone, lastError, callback);
        FileOperation recover = FileOperation.RECOVER;
        Integer noAccountType = null;
        if (operation == recover) {
            DeviceRpcApi api = this.server;
            ArrayList<String> fileIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(batch, 10));
            for (FileOperationTarget target : batch) {
                fileIds.add(target.fileId);
            }
            int accountType = first.accountType;
            Integer boxedAccountType = accountType;
            api.recoverCloudFiles(fileIds, accountType >= 0 ? boxedAccountType : noAccountType, first.accountId,
                    (Callback5) batchCallback);
            return;
        }
        // DELETE_PERMANENTLY sends operation type 1; RECYCLE, the other operation that reaches
        // this point, sends 3.
        int operationType = operation == FileOperation.DELETE_PERMANENTLY ? 1 : 3;
        DeviceRpcApi api = this.server;
        ArrayList<String> fileIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(batch, 10));
        for (FileOperationTarget target : batch) {
            fileIds.add(target.fileId);
        }
        int accountType = first.accountType;
        Integer boxedAccountType = accountType;
        api.deleteCloudFiles(fileIds, operationType, accountType >= 0 ? boxedAccountType : noAccountType, first.accountId,
                (Callback5) batchCallback);
    }

    /**
     * Dispatches a validated target list. CLEAN_RED_DOT works only on the local index, for every
     * target including those with a cloud id, and answers synchronously. UPDATE_GROUP and the
     * three recycle operations answer through TargetFileCallback.
     */
    public final void applyOperation(FileOperation operation, List<FileOperationTarget> targets,
            LocalFileRepository repository, long groupId, Callback5<List<DingerFileIdentity>> callback) {
        ArrayList<DingerFileIdentity> keys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(targets, 10));
        for (FileOperationTarget target : targets) {
            keys.add(target.identity);
        }
        TargetFileCallback resultCallback = new TargetFileCallback(callback);
        switch (operation) {
            case CLEAN_RED_DOT:
                for (DingerFileIdentity key : keys) {
                    repository.audioIndex.clearRedDot(key.deviceId, key.fid);
                }
                for (DingerFileIdentity key : keys) {
                    notifyFileUpdated$default(this, key.deviceId, key.fid, null, 4, null);
                }
                callback.onSuccess(keys);
                return;
            case UPDATE_GROUP:
                updateGroupForFiles(repository, targets, groupId, (Callback5) resultCallback);
                return;
            case RECYCLE:
            case DELETE_PERMANENTLY:
            case RECOVER:
                applyRecycleOperation(repository, operation, targets, (Callback5) resultCallback);
                return;
            default:
                return;
        }
    }

    /**
     * Stores cloud DTOs locally. For each DTO the store reports as changed, it then updates the
     * minutes task state, runs incognito cleanup when needed and sends change events. Returns how
     * many DTOs changed, or zero when none did.
     */
    public final int syncCloudFiles(LocalFileRepository repository, List<FileDTO> files, DingerFileIdentity key) {
        DingerFileIdentity fallbackKey = key;
        List changed;
        // A single DTO with a known identity is saved under that identity, which covers DTOs that
        // carry no usable key of their own. It counts as changed only when saveCloudFile returns a
        // record.
        if (key != null && files.size() == 1) {
            FileDTO file = CollectionsKt.first(files);
            if (saveCloudFile(key.deviceId, key.fid, file) != null) {
                changed = CollectionsKt.listOf(file);
            } else {
                changed = null;
            }
            if (changed == null) {
                changed = CollectionsKt.emptyList();
            }
        } else {
            changed = repository.syncRemoteFiles(files);
        }
        if (changed.isEmpty()) {
            return 0;
        }
        for (FileDTO file : (List<FileDTO>) changed) {
            DingerFileIdentity fileKey = FileRecordRules.keyOf(file);
            // In the bulk path the fallback key is null, so DTOs without a usable key are skipped.
            if (fileKey == null) {
                if (key == null) {
                    continue;
                }
                fileKey = fallbackKey;
            }
            DingerCloudMinutesFile cloudFile = new DingerCloudMinutesFile(file, fileKey.deviceId, fileKey.fid, false, 8, null);
            // Minutes state 4 resumes GENERATING, 2 finishes as SUCCEEDED, and 3 or a file state
            // of 1 finishes as FAILED; other states leave the task status alone.
            if (cloudFile.getMinutesState() == 4) {
                generationStatus.restoreState(fileKey, MinutesTaskState.GENERATING);
            } else if (cloudFile.getMinutesState() == 2) {
                GenerationStatusStore.finish$default(generationStatus, fileKey, MinutesTaskState.SUCCEEDED, null, null, 12,
                        null);
            } else if (cloudFile.getMinutesState() == 3 || cloudFile.getState() == 1) {
                GenerationStatusStore.finish$default(generationStatus, fileKey, MinutesTaskState.FAILED, null, null, 12,
                        null);
            }
            // Files that still need incognito cleanup are cleaned as soon as their cloud copy is
            // known.
            AudioRecordEntry record = repository.findExistingRecord(cloudFile.getDeviceId(), cloudFile.getFid());
            if (record != null) {
                if (!FileRecordRules.needsIncognitoCleanup(record)) {
                    record = null;
                }
                if (record != null) {
                    cleanupIncognitoFile(repository, record, null);
                }
            }
            notifyFileUpdated(cloudFile.getDeviceId(), cloudFile.getFid(), cloudFile.getFileId());
            // A minutes change event follows only for state 4 or 2; every changed file still gets
            // the file update.
            if (cloudFile.getMinutesState() != 4 && cloudFile.getMinutesState() != 2) {
                continue;
            }
            dispatchFileChange(new CloudFileChangeEvent.MinutesInfoChangedEvent(new DingerFileIdentity(cloudFile.getDeviceId(), cloudFile.getFid()),
                    cloudFile.getFileId(), cloudFile.getMobileMinutesUrl(),
                    FileRecordRules.toMinutesStatus(cloudFile.getMinutesState())));
        }
        return changed.size();
    }

    /**
     * Asks the server for download information of the file in the given format, and
     * CloudFileDownloadCallback takes over from there. Callers treat the success value as a local
     * audio path.
     */
    public final void convertFileFormat(String fileId, String format, Integer accountType, String accountId,
            Callback5<String> callback) {
        if (StringChecks.isBlank(fileId)) {
            callback.onException("dinger_invalid_file_operation", "fileId is empty");
            return;
        }
        server.queryCloudFileDownloadInfo(fileId, format, accountType, accountId, new CloudFileDownloadCallback(callback, fileId, this));
    }

    /**
     * Sends two events in this order: a file update, then a minutes change with status
     * Transcribing and the given minutes URL.
     */
    public final void notifyMinutesTranscribing(String deviceId, long fid, String fileId, String minutesUrl) {
        notifyFileUpdated(deviceId, fid, fileId);
        dispatchFileChange(new CloudFileChangeEvent.MinutesInfoChangedEvent(new DingerFileIdentity(deviceId, fid), fileId, minutesUrl,
                MinutesStatus.Transcribing));
    }

    /**
     * Delivery is queued on the executor, so the snapshot is read off the caller's thread and
     * after any job already queued.
     */
    public final void dispatchObserverEvent(MinutesFileSubscription observer, FileLifecycleSubscription subscription) {
        DingerFileServiceImpl service = this;
        executor.execute(() -> deliverObserverSnapshot(subscription, service, observer));
    }

    /**
     * Forwards the group's new name, knowledge base id, keywords and settings to
     * server.updateCloudFileGroup.
     */
    public final void updateMinutesGroup(long id, String groupName, long knowledgeBaseId, List<String> keywords,
            KnowledgeSyncConfig knowledgeConfig, Callback5<Unit> callback) {
        server.updateCloudFileGroup(id, groupName, knowledgeBaseId, keywords, knowledgeConfig, callback);
    }

    /**
     * Downloads a cloud file into the current account's record audio folder and records its path.
     * A file with a local record is named after its fid; otherwise the name comes from the fileId
     * hash, so "abc" (hash 96354, hex 17862) gives cloud_17862.ogg. On success the record's path
     * is updated, a change sent and the absolute path returned.
     */
    public final void downloadCloudFileToLocal(String fileId, FileDownloadInfo info, Callback5<String> callback) {
        Context context = AppContextHolder.context;
        if (context == null) {
            callback.onException("dinger_local_store_unavailable", "local file store is unavailable");
            return;
        }
        LocalFileRepository repository = new LocalFileRepository(context, LocalFileRepository.Companion.currentAccountId());
        AudioRecordEntry existing = repository.findByFileId(fileId);
        String fileName;
        if (existing != null) {
            fileName = existing.fid + ".ogg";
        } else {
            fileName = "cloud_" + Integer.toHexString(fileId.hashCode()) + ".ogg";
        }
        File target = new File(
                LocalFileRepository.Companion.getRecordAudioDir(context, LocalFileRepository.Companion.currentAccountId()),
                fileName);
        // The download goes to a ".part" file that replaces the target only when complete
        File partFile = new File(target.getParentFile(), target.getName() + ".part");
        IOException failure;
        try {
            // Only HTTP-family connections pass. HTTPS connections are subclasses of
            // HttpURLConnection and are accepted, while other schemes fail as unsupported.
            URLConnection opened = new URL(info.url).openConnection();
            HttpURLConnection connection;
            if (opened instanceof HttpURLConnection) {
                connection = (HttpURLConnection) opened;
            } else {
                connection = null;
            }
            if (connection == null) {
                throw new IOException("unsupported download protocol");
            }
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            Map<String, String> headers = info.headers;
            Function2 headerSetter = new RequestHeaderSetter(connection);
            // Every header from the download info is set on the request before it is sent.
            headers.forEach((key, value) -> applyHeader(headerSetter, key, value));
            try {
                // Only status 200 counts; any other code, including other 2xx codes, fails with
                // the status in the message.
                if (connection.getResponseCode() != 200) {
                    throw new IOException("http " + connection.getResponseCode());
                }
                InputStream input = connection.getInputStream();
                try {
                    FileOutputStream output = new FileOutputStream(partFile);
                    try {
                        // Streams are closed on both paths; a failure while copying closes the
                        // output and the input, disconnects, and rethrows.
                        kotlin.io.ByteStreamsKt.copyTo(input, output, 4096);
                    } catch (Throwable copyFailure) {
                        CloseableKt.closeFinally(output, copyFailure);
                        throw copyFailure;
                    }
                    output.close();
                } catch (Throwable writeFailure) {
                    CloseableKt.closeFinally(input, writeFailure);
                    throw writeFailure;
                }
                CloseableKt.closeFinally(input, null);
            } catch (Throwable requestFailure) {
                connection.disconnect();
                throw requestFailure;
            }
            connection.disconnect();
            // An empty body is rejected before the existing file is touched.
            if (partFile.length() <= 0L) {
                throw new IOException("downloaded file is empty");
            }
            // The old file is removed first because File.renameTo onto an existing file depends on
            // the platform. If the deletion fails, the old file stays and the download is
            // discarded.
            if (target.exists() && !target.delete()) {
                throw new IOException("cannot replace existing local file");
            }
            if (!partFile.renameTo(target)) {
                throw new IOException("cannot commit downloaded file");
            }
            // The record is read again by fileId after the path update. If no record holds this
            // fileId, the download still succeeds but no change is sent.
            repository.updateFilePath(fileId, target);
            AudioRecordEntry updated = repository.findByFileId(fileId);
            if (updated != null) {
                notifyFileUpdated(updated.deviceId, updated.fid, fileId);
            }
            callback.onSuccess(target.getAbsolutePath());
            return;
        } catch (IOException e) {
            failure = e;
        }
        DingerLogger.logInfo("DingerFileService",
                StringBuilders.of("[downloadCloudFileToLocal] failed fileId=", fileId, ": ")
                        .append(failure.getClass().getSimpleName()).append(' ').append(failure.getMessage()).toString());
        // Failures remove the partial file, so a later attempt starts clean and never finds half a
        // download.
        partFile.delete();
        String message = failure.getMessage();
        callback.onException("dinger_cloud_file_download_failed", message == null ? "" : message);
    }

    /**
     * Files without a cloud id are regrouped in the local index at once and announced; files with
     * one are grouped per account and sent batch by batch. When no file has a cloud id, the local
     * list is returned straight away.
     */
    public final void updateGroupForFiles(LocalFileRepository repository, List<FileOperationTarget> targets, long groupId,
            Callback5<List<FileOperationTarget>> callback) {
        // Files without a cloud id are only updated locally
        ArrayList<FileOperationTarget> localOnly = new ArrayList<>();
        for (FileOperationTarget target : targets) {
            if (StringChecks.isBlank(target.fileId)) {
                localOnly.add(target);
            }
        }
        for (FileOperationTarget target : localOnly) {
            DingerFileIdentity identity = target.identity;
            repository.audioIndex.updateGroupId(identity.deviceId, identity.fid, groupId);
            DingerFileIdentity updated = target.identity;
            notifyFileUpdated$default(this, updated.deviceId, updated.fid, null, 4, null);
        }
        ArrayList<FileOperationTarget> inCloud = new ArrayList<>();
        for (FileOperationTarget target : targets) {
            if (!StringChecks.isBlank(target.fileId)) {
                inCloud.add(target);
            }
        }
        if (inCloud.isEmpty()) {
            callback.onSuccess(localOnly);
            return;
        }
        updateGroupSequentially(repository, groupByAccount(inCloud), 0, groupId, localOnly,
                new ArrayList<>(), null, callback);
    }

    /**
     * put replaces any earlier subscription of the same observer. A valid identity gets a first
     * snapshot on the executor; an invalid one is removed there and the observer is told null.
     */
    public final void subscribeFileObserver(String deviceId, long fid, MinutesFileSubscription observer) {
        FileLifecycleSubscription subscription = new FileLifecycleSubscription(new DingerFileIdentity(deviceId, fid));
        fileObservers.put(observer, subscription);
        if (!StringChecks.isBlank(deviceId) && fid > 0L) {
            dispatchObserverEvent(observer, subscription);
            return;
        }
        DingerFileServiceImpl service = this;
        executor.execute(() -> releaseInvalidObserver(service, observer, subscription));
    }

    /**
     * Targets without a cloud id get the operation locally right away. For DELETE_PERMANENTLY, the
     * cloud targets are also deleted from the active session's device before the cloud requests,
     * which then run one account batch at a time.
     */
    public final void applyRecycleOperation(LocalFileRepository repository, FileOperation operation,
            List<FileOperationTarget> targets, Callback5<List<FileOperationTarget>> callback) {
        ArrayList<FileOperationTarget> localOnly = new ArrayList<>();
        for (FileOperationTarget target : targets) {
            if (StringChecks.isBlank(target.fileId)) {
                localOnly.add(target);
            }
        }
        Iterator<FileOperationTarget> iterator = localOnly.iterator();
        while (iterator.hasNext()) {
            applyLocalOperation(repository, operation, iterator.next());
        }
        ArrayList<FileOperationTarget> inCloud = new ArrayList<>();
        for (FileOperationTarget target : targets) {
            if (!StringChecks.isBlank(target.fileId)) {
                inCloud.add(target);
            }
        }
        if (inCloud.isEmpty()) {
            callback.onSuccess(localOnly);
            return;
        }
        if (operation == FileOperation.DELETE_PERMANENTLY) {
            deleteDeviceFiles(inCloud);
        }
        applyCloudOperationSequentially(repository, operation, groupByAccount(inCloud), 0, localOnly,
                new ArrayList<>(), null, callback);
    }

    /**
     * Queues one upload per deviceId:fid. The queue gets two functions: the first registers the
     * key with minutesHub, and the second starts the upload with a completion function the queue
     * supplies, which UploadResultCallback receives. A key already queued is refused with
     * dinger_upload_already_running.
     */
    public final void enqueueUpload(AudioRecordEntry record, UploadTarget target, Callback5<DingerCloudMinutesFile> callback) {
        DingerFileIdentity key = new DingerFileIdentity(record.deviceId, record.fid);
        String queueKey = record.deviceId + ":" + record.fid;
        // Zero-argument function for the queue that calls minutesHub.startUpload for this file's
        // key.
        final class ReleaseUploadSlot extends kotlin.jvm.internal.Lambda implements Function0 {
            public ReleaseUploadSlot() {
                super(0);
            }

            public final void run() {
                DingerFileServiceImpl.access$getMinutesHub(DingerFileServiceImpl.this).startUpload(key);
            }

            /**
             * Adapts the Function0 call to run and returns Unit, as the Kotlin function type
             * expects.
             */
            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }
        }
        // One-argument function the queue calls with its completion function; it starts the upload
        // through startUpload.
        final class RunUpload extends kotlin.jvm.internal.Lambda implements Function1 {
            public RunUpload() {
                super(1);
            }

            public final void run(Function0<Unit> complete) {
                DingerFileServiceImpl service = DingerFileServiceImpl.this;
                DingerFileServiceImpl.access$startUpload(service, record, target,
                        new UploadResultCallback(service, key, complete, callback));
            }

            /**
             * Casts the argument to the completion function, runs, and returns Unit.
             */
            @Override
            public Object invoke(Object value) {
                run((Function0) value);
                return Unit.INSTANCE;
            }
        }
        if (!taskQueue.enqueue(queueKey, new ReleaseUploadSlot(), new RunUpload())) {
            DingerLogger.logInfo("DingerFileService", "[enqueueUpload] already queued key=".concat(queueKey));
            if (callback != null) {
                callback.onException("dinger_upload_already_running", "A1 file upload is already running");
            }
        }
    }

    /**
     * Final step of incognito cleanup, after the device copy is gone. A record without a cloud id
     * only loses its index row. Otherwise an updated copy goes to server.applyCloudFileEntry: on
     * success the server's version is saved, the index row deleted and the key released; on
     * failure only the key is released, so a later cleanup can try again.
     */
    public final void finishIncognitoCleanup(LocalFileRepository repository, AudioRecordEntry record, String cleanupKey) {
        if (StringChecks.isBlank(record.fileId)) {
            repository.audioIndex.deleteByFid(record.deviceId, record.fid);
            incognitoCleanupKeys.remove(cleanupKey);
            return;
        }
        AudioRecordEntry updated = AudioRecordEntry.copy$default(record, 0L, null, null, null, 0L, 0L, 0, null, 0L, null, null, null,
                null, null, null, null, null, 0, null, 0, 0, 0, 0, 2, 0, 0, 0, false, false, 0L, 1065353215, null);
        server.applyCloudFileEntry(updated, new Callback5<FileDTO>() {
            @Override
            public void onSuccess(FileDTO file) {
                DingerFileServiceImpl service = DingerFileServiceImpl.this;
                service.saveCloudFile(record.deviceId, record.fid, file);
                repository.audioIndex.deleteByFid(record.deviceId, record.fid);
                DingerFileServiceImpl.this.incognitoCleanupKeys.remove(cleanupKey);
                TraceHelper.appendAndLog(new StringBuilder("[incognitoCleanup] complete deviceId=").append(record.deviceId)
                        .append(" fid="), record.fid, "DingerFileService");
            }

            @Override
            public void onException(String code, String msg) {
                DingerFileServiceImpl.access$getIncognitoCleanupKeys(DingerFileServiceImpl.this).remove(cleanupKey);
                StringBuilder builder = new StringBuilder("[incognitoCleanup] update cloud failed deviceId=");
                builder.append(record.deviceId);
                builder.append(" fid=");
                builder.append(record.fid).append(" code=").append(code);
                TextBuilderUtils.appendAndLog(builder.append(" msg="), msg, "DingerFileService");
            }
        });
    }

    /**
     * Works like applyOperationToFiles, but the caller supplies the cloud id and account for each
     * file, so no local record is read to build targets. Targets must also have a non-blank
     * fileId, and of duplicates by deviceId:fid the first is kept.
     */
    public final void applyOperationToCloudTargets(FileOperation operation, List<CloudMinutesFileTarget> targets, long groupId,
            Callback5<List<DingerFileIdentity>> callback) {
        ArrayList<CloudMinutesFileTarget> valid = new ArrayList<>();
        for (CloudMinutesFileTarget target : targets) {
            if (!StringChecks.isBlank(target.deviceId) && target.fid > 0L && !StringChecks.isBlank(target.fileId)) {
                valid.add(target);
            }
        }
        HashSet<String> seen = new HashSet<>();
        ArrayList<CloudMinutesFileTarget> unique = new ArrayList<>();
        for (CloudMinutesFileTarget target : valid) {
            if (seen.add(target.deviceId + ":" + target.fid)) {
                unique.add(target);
            }
        }
        if (unique.isEmpty()) {
            callback.onException("dinger_invalid_file_operation", "file list is empty");
            return;
        }
        LocalFileRepository repository = createFileStore();
        if (repository == null) {
            callback.onException("dinger_local_store_unavailable", "local file store is unavailable");
            return;
        }
        ArrayList<FileOperationTarget> operationTargets =
                new ArrayList<>(CollectionsKt.collectionSizeOrDefault(unique, 10));
        for (CloudMinutesFileTarget target : unique) {
            operationTargets.add(new FileOperationTarget(new DingerFileIdentity(target.deviceId, target.fid), target.fileId,
                    target.accountType, target.accountId));
        }
        applyOperation(operation, operationTargets, repository, groupId, callback);
    }

    /**
     * Stores the fids of the device that still need syncing; nothing happens without a store.
     */
    public final void updateDeviceFids(String deviceId, List<Long> fids) {
        LocalFileRepository repository = createFileStore();
        if (repository != null) {
            repository.savePendingSyncFids(deviceId, fids);
        }
    }

    /**
     * A record that already has a cloud id is returned unchanged. Otherwise the identity is
     * claimed in creatingFiles before the server call, so concurrent requests for the same file
     * are refused. CloudCreateFileCallback receives the key and the fromUpload flag.
     */
    public final void createCloudFile(AudioRecordEntry record, boolean toCloudStorage, boolean fromUpload,
            Callback5<AudioRecordEntry> callback) {
        if (!StringChecks.isBlank(record.fileId)) {
            callback.onSuccess(record);
            return;
        }
        DingerFileIdentity key = new DingerFileIdentity(record.deviceId, record.fid);
        if (!creatingFiles.add(key)) {
            callback.onException("dinger_create_file_already_running", "A1 cloud file creation is already running");
            return;
        }
        server.uploadCloudFile(record, toCloudStorage, new CloudCreateFileCallback(record, this, key, callback, fromUpload));
    }

    /**
     * Validates the identities and removes duplicates, then builds a target from each local
     * record's cloud id and account. If any identity has no local record, the whole request fails
     * and nothing changes; for example, three unique files with only two records fail.
     */
    public final void applyOperationToFiles(FileOperation operation, List<DingerFileIdentity> files, long groupId,
            Callback5<List<DingerFileIdentity>> callback) {
        ArrayList<DingerFileIdentity> valid = new ArrayList<>();
        for (DingerFileIdentity file : files) {
            if (!StringChecks.isBlank(file.deviceId) && file.fid > 0L) {
                valid.add(file);
            }
        }
        HashSet<String> seen = new HashSet<>();
        ArrayList<DingerFileIdentity> unique = new ArrayList<>();
        for (DingerFileIdentity file : valid) {
            if (seen.add(file.deviceId + ":" + file.fid)) {
                unique.add(file);
            }
        }
        if (unique.isEmpty()) {
            callback.onException("dinger_invalid_file_operation", "file list is empty");
            return;
        }
        LocalFileRepository repository = createFileStore();
        if (repository == null) {
            callback.onException("dinger_local_store_unavailable", "local file store is unavailable");
            return;
        }
        ArrayList<FileOperationTarget> targets = new ArrayList<>();
        for (DingerFileIdentity file : unique) {
            AudioRecordEntry record = repository.findExistingRecord(file.deviceId, file.fid);
            FileOperationTarget target;
            if (record != null) {
                target = new FileOperationTarget(file, record.fileId, record.accountType, record.accountId);
            } else {
                target = null;
            }
            if (target != null) {
                targets.add(target);
            }
        }
        if (targets.size() != unique.size()) {
            callback.onException("dinger_invalid_file_operation", "file does not exist");
            return;
        }
        applyOperation(operation, targets, repository, groupId, callback);
    }

    /**
     * Uploads a file that already has a cloud record. Without an upload service the file is marked
     * failed at once. Otherwise it is marked for retry, announced and started in minutesHub before
     * the upload request. Progress goes to minutesHub; failure marks the file failed; success
     * saves the server DTO, marks the file uploaded and returns it as a cloud file.
     */
    public final void uploadA1File(AudioRecordEntry record, UploadTarget target, Callback5<DingerCloudMinutesFile> callback) {
        DingerFileIdentity key = new DingerFileIdentity(record.deviceId, record.fid);
        RequestHandler service = this.uploadService;
        if (service == null) {
            LocalFileRepository repository = createFileStore();
            if (repository != null) {
                repository.audioIndex.markUploadFailed(record.deviceId, record.fid);
            }
            notifyFileUpdated(record.deviceId, record.fid, record.fileId);
            callback.onException("dinger_upload_service_missing", "MinutesUploadService is not configured");
            return;
        }
        LocalFileRepository repository = createFileStore();
        if (repository != null) {
            repository.audioIndex.markUploadRetry(record.deviceId, record.fid);
        }
        notifyFileUpdated(record.deviceId, record.fid, record.fileId);
        minutesHub.startUpload(key);
        new FileUploadService(server, service).startUpload(new UploadFileRequest(record, target),
                new FileUploadCallback() {
                    @Override
                    public void onProgress(int progress) {
                        DingerFileServiceImpl.access$getMinutesHub(DingerFileServiceImpl.this).updateProgress(key, progress);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        LocalFileRepository store = DingerFileServiceImpl.access$createFileStore(DingerFileServiceImpl.this);
                        if (store != null) {
                            store.audioIndex.markUploadFailed(record.deviceId, record.fid);
                        }
                        DingerFileServiceImpl.this.notifyFileUpdated(record.deviceId, record.fid, record.fileId);
                        StringBuilder builder = new StringBuilder("[uploadA1File] failed fid=");
                        builder.append(record.fid).append(" code=").append(code);
                        TextBuilderUtils.appendAndLog(builder.append(" msg="), message, "DingerFileService");
                        callback.onException(code, message);
                    }

                    @Override
                    public void onSuccess(UploadedFile result) {
                        FileDTO file = result.file;
                        DingerFileServiceImpl.this.saveCloudFile(record.deviceId, record.fid, file);
                        LocalFileRepository store = DingerFileServiceImpl.this.createFileStore();
                        if (store != null) {
                            store.audioIndex.markUploaded(record.deviceId, record.fid);
                        }
                        DingerFileServiceImpl.this.notifyFileUpdated(record.deviceId, record.fid, record.fileId);
                        TextBuilderUtils.appendAndLog(new StringBuilder("[uploadA1File] success fid=").append(record.fid)
                                .append(" fileId="), record.fileId, "DingerFileService");
                        callback.onSuccess(new DingerCloudMinutesFile(file, record.deviceId, record.fid, false, 8, null));
                    }
                });
    }

    /**
     * Exports the record's own audio file; only an isEncrypt of 1 counts as encrypted.
     */
    public final void exportRecordAudio(AudioRecordEntry record, String type, ExportListener listener) {
        startAudioExport(record.filePath, record.deviceId, record.durationMs, record.isEncrypt == 1, type, listener);
    }

    /**
     * Empty list instead of null when there is no store or no stored list.
     */
    public final List<Long> listUnsyncedFids(String deviceId) {
        LocalFileRepository repository = createFileStore();
        List<Long> fids;
        if (repository != null) {
            fids = repository.audioIndex.getPendingSyncFids(deviceId);
        } else {
            fids = null;
        }
        return fids == null ? CollectionsKt.emptyList() : fids;
    }

    /**
     * Logs the request and wraps the callback in UploadFileCallback, then first checks whether the
     * file is already uploaded. An invalid identity also fails through the wrapper, so the wrapper
     * sees every outcome.
     */
    public final void startFileUpload(UploadFileRequest request, Callback5<ManagedMinutesFile> callback) {
        DingerLogger.logInfo("DingerFileService",
                "[uploadFile] start deviceId=" + request.deviceId + " fid=" + request.fid + " fileId=" + request.fileId);
        UploadFileCallback wrapped = new UploadFileCallback(request, callback);
        if (!StringChecks.isBlank(request.deviceId) && request.fid > 0L) {
            queryUploadedCloudFile(request, new CloudFileLookupCallback(wrapped, this, request));
            return;
        }
        wrapped.onException("dinger_invalid_file_operation", "file identity is invalid");
    }

    /**
     * Expects the caller to hold exportRunning; each failure here goes through failExportTask to
     * clear it. Duration is sent in whole seconds, clamped to the int range, so 90500 ms becomes
     * 90. onStarted fires before the job is queued.
     */
    public final void startAudioExport(String audioFilePath, String deviceId, long durationMs, boolean isEncrypted,
            String type, ExportListener listener) {
        String secret = BoundDeviceStorage.INSTANCE.getDeviceSecret(deviceId);
        if (secret == null) {
            secret = "";
        }
        if (isEncrypted && StringChecks.isBlank(secret)) {
            failExportTask("dinger_file_merge_secret_missing", "encrypted file device secret is missing", listener);
            return;
        }
        AudioFileParam param = new AudioFileParam();
        param.audioFilePath = audioFilePath;
        param.duration = (int) RangesKt.coerceIn(durationMs / 1000L, 0L, 2147483647L);
        param.isEncrypted = isEncrypted;
        param.secretMd5 = secret;
        listener.onStarted();
        DingerFileServiceImpl service = this;
        executor.execute(() -> runAudioExport(param, type, service, listener));
    }

    /**
     * Fails when the store or the record is missing; otherwise resolveClipSource uses the local
     * file or fetches the cloud copy.
     */
    public final void prepareClipSource(ClipRequest request, Callback5<ClipSource> callback) {
        LocalFileRepository repository = createFileStore();
        if (repository == null) {
            callback.onException("dinger_local_store_unavailable", "local file store is unavailable");
            return;
        }
        AudioRecordEntry record = repository.findExistingRecord(request.deviceId, request.fid);
        if (record == null) {
            callback.onException("dinger_invalid_file_operation", "clip source does not exist");
            return;
        }
        resolveClipSource(request, repository, record, callback);
    }

    /**
     * Marks the file as needing minutes, moves the task to UPLOADING, and uploads the file to
     * cloud storage or to temporary minutes storage, as toCloud chooses. A successful upload
     * continues to submitGenerateMinutes with the uploaded fileId; any error other than 1204 ends
     * the task as failed.
     */
    public final void uploadForMinutes(GenerateMinutesRequest request, boolean toCloud,
            Callback5<GenerateMinutesResult> callback) {
        LocalFileRepository repository = createFileStore();
        if (repository != null) {
            repository.audioIndex.markGenerateMinutesRequired(request.deviceId, request.fid);
        }
        generationStatus.advanceState(new DingerFileIdentity(request.deviceId, request.fid), MinutesTaskState.UPLOADING);
        startFileUpload(new UploadFileRequest(request.deviceId, request.fid,
                toCloud ? UploadTarget.CLOUD_STORAGE : UploadTarget.TEMPORARY_FOR_MINUTES, request.fileId,
                request.accountType, request.accountId), new Callback5<ManagedMinutesFile>() {
                    @Override
                    public void onSuccess(ManagedMinutesFile entry) {
                        // The request is copied with the uploaded entry's fileId, so the
                        // submission refers to that cloud file.
                        DingerFileServiceImpl.access$submitGenerateMinutes(DingerFileServiceImpl.this,
                                GenerateMinutesRequest.copy$default(request, null, 0L, entry.fileId, null, 0, null, 59, null),
                                callback);
                    }

                    @Override
                    public void onException(String code, String msg) {
                        // "1204": the file is not on the phone yet, so it is synced from the device first
                        if (code.equals("1204")) {
                            DingerFileServiceImpl.access$syncFromDevice(DingerFileServiceImpl.this, request, toCloud,
                                    callback);
                            return;
                        }
                        DingerFileServiceImpl.access$failGenerateMinutes(DingerFileServiceImpl.this, request, code, msg,
                                callback);
                    }
                });
    }

    /**
     * Uses the record's local audio when it exists. Otherwise the cloud copy is converted to ogg
     * and ClipSourceCallback continues; with neither a local file nor a cloud id, the request
     * fails.
     */
    public final void resolveClipSource(ClipRequest request, LocalFileRepository repository, AudioRecordEntry record,
            Callback5<ClipSource> callback) {
        if (!StringChecks.isBlank(record.filePath) && new File(record.filePath).isFile()) {
            completeClipSource(callback, request, record);
            return;
        }
        String fileId = record.fileId;
        if (StringChecks.isBlank(fileId)) {
            callback.onException("dinger_invalid_file_operation", "clip source is unavailable locally and in cloud");
            return;
        }
        convertFileFormat(fileId, "ogg", record.accountType, record.accountId,
                new ClipSourceCallback(repository, request, callback));
    }

    /**
     * Queued on the executor, so the record lookup and the enqueue run off the caller's thread.
     */
    public final void uploadSyncedFile(UploadFileRequest request, Callback5<ManagedMinutesFile> callback) {
        DingerFileServiceImpl service = this;
        executor.execute(() -> runSyncedUpload(service, request, callback));
    }

    /**
     * Final check before merging: every identity needs a prepared input whose file exists, and
     * every encrypted input needs a non-blank device secret. Each input's duration becomes whole
     * seconds for the native call while the millisecond total is kept: inputs of 61500 and 30200
     * ms are sent as 61 and 30, and the result reports 91700.
     */
    public final void startMerge(List<DingerFileIdentity> files, Map<String, MergeInput> prepared, LocalFileRepository repository,
            FileTransferCallback listener) {
        ArrayList<MergeInput> inputs = new ArrayList<>();
        for (DingerFileIdentity file : files) {
            MergeInput input = prepared.get(FileRecordRules.keyString(file));
            if (input != null) {
                inputs.add(input);
            }
        }
        // A count mismatch means some input was never prepared, which fails the whole merge.
        if (inputs.size() == files.size()) {
            if (!inputs.isEmpty()) {
                for (MergeInput input : inputs) {
                    if (!new File(input.filePath).isFile()) {
                        failMergeTask("dinger_invalid_file_operation", "merge file preparation is incomplete", listener);
                        return;
                    }
                }
            }
            MergeInput missingSecret = null;
            for (MergeInput input : inputs) {
                if (!input.encrypted) {
                    continue;
                }
                String secret = BoundDeviceStorage.INSTANCE.getDeviceSecret(input.identity.deviceId);
                if (secret == null || StringChecks.isBlank(secret)) {
                    missingSecret = input;
                    break;
                }
            }
            if (missingSecret != null) {
                failMergeTask("dinger_file_merge_secret_missing", "encrypted file device secret is missing", listener);
                return;
            }
            ArrayList<AudioFileParam> paramList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(inputs, 10));
            for (MergeInput input : inputs) {
                AudioFileParam param = new AudioFileParam();
                param.audioFilePath = input.filePath;
                String secret = BoundDeviceStorage.INSTANCE.getDeviceSecret(input.identity.deviceId);
                if (secret == null) {
                    secret = "";
                }
                param.secretMd5 = secret;
                param.isEncrypted = input.encrypted;
                param.duration = (int) RangesKt.coerceIn(input.durationMs / 1000L, 0L, 2147483647L);
                paramList.add(param);
            }
            AudioFileParam[] params = paramList.toArray(new AudioFileParam[0]);
            long totalDurationMs = 0L;
            for (MergeInput input : inputs) {
                totalDurationMs += input.durationMs;
            }
            listener.onStarted();
            DingerFileServiceImpl service = this;
            long duration = totalDurationMs;
            executor.execute(() -> runMerge(params, service, listener, repository, inputs, duration));
            return;
        }
        failMergeTask("dinger_invalid_file_operation", "merge file preparation is incomplete", listener);
    }

    /**
     * Expects the caller to hold exportRunning; every failure goes through failExportTask. Local
     * audio is exported directly. Otherwise the cloud copy is converted to ogg, the record is read
     * again with findRecord, and its now local audio is exported.
     */
    public final void exportDeviceFile(String deviceId, long fid, String type, ExportListener listener) {
        LocalFileRepository repository = createFileStore();
        AudioRecordEntry record;
        if (repository != null) {
            record = repository.findExistingRecord(deviceId, fid);
        } else {
            record = null;
        }
        if (record == null) {
            failExportTask("dinger_invalid_file_operation", "file does not exist", listener);
            return;
        }
        if (FileRecordRules.isLocalFileDeleted(record)) {
            failExportTask("dinger_invalid_file_operation", "local file does not exist", listener);
            return;
        }
        if (RecordFilters.hasLocalAudio(record)) {
            exportRecordAudio(record, type, listener);
            return;
        }
        if (StringChecks.isBlank(record.fileId)) {
            failExportTask("dinger_invalid_file_operation", "file is not available locally or in cloud", listener);
            return;
        }
        convertFileFormat(record.fileId, "ogg", record.accountType, record.accountId, new Callback5<String>() {
            @Override
            public void onSuccess(String path) {
                LocalFileRepository store = DingerFileServiceImpl.access$createFileStore(DingerFileServiceImpl.this);
                AudioRecordEntry downloaded;
                if (store != null) {
                    downloaded = store.findRecord(deviceId, fid);
                } else {
                    downloaded = null;
                }
                if (downloaded == null) {
                    DingerFileServiceImpl.this.failExportTask("dinger_invalid_file_operation",
                            "downloaded file cannot be read", listener);
                    return;
                }
                DingerFileServiceImpl.this.exportRecordAudio(downloaded, type, listener);
            }

            @Override
            public void onException(String code, String msg) {
                DingerFileServiceImpl.access$failExportTask(DingerFileServiceImpl.this, code, msg, listener);
            }
        });
    }

    /**
     * Returns the same wrapper that startFileUpload uses.
     */
    public final Callback5<ManagedMinutesFile> wrapUploadCallback(UploadFileRequest request,
            Callback5<ManagedMinutesFile> callback) {
        return new UploadFileCallback(request, callback);
    }

    /**
     * Prepares merge inputs one identity per call. Local audio is used directly and the next index
     * follows at once; missing audio is downloaded as ogg and CacheStoreCallback continues the
     * chain. When the index passes the end, startMerge runs with everything collected.
     */
    public final void collectMergeInputs(List<DingerFileIdentity> files, int index, Map<String, MergeInput> prepared,
            FileTransferCallback listener) {
        LocalFileRepository repository = createFileStore();
        if (repository == null) {
            failMergeTask("dinger_local_store_unavailable", "local file store is unavailable", listener);
            return;
        }
        if (index >= files.size()) {
            startMerge(files, prepared, repository, listener);
            return;
        }
        DingerFileIdentity file = files.get(index);
        AudioRecordEntry record = repository.findExistingRecord(file.deviceId, file.fid);
        if (record == null) {
            failMergeTask("dinger_invalid_file_operation", "merge file does not exist", listener);
            return;
        }
        String audioPath = record.filePath;
        long durationMs = record.durationMs;
        boolean encrypted;
        if (record.isEncrypt == 1) {
            encrypted = true;
        } else {
            encrypted = false;
        }
        if (!StringChecks.isBlank(audioPath) && new File(audioPath).isFile()) {
            prepared.put(FileRecordRules.keyString(file), new MergeInput(file, audioPath, durationMs, encrypted));
            // When every file is local, the chain recurses once per file on the caller's thread.
            collectMergeInputs(files, index + 1, prepared, listener);
            return;
        }
        String fileId = record.fileId;
        if (StringChecks.isBlank(fileId)) {
            failMergeTask("dinger_invalid_file_operation", "merge file is not available locally or in cloud", listener);
            return;
        }
        // Missing local audio is downloaded first; collection continues from the download callback
        convertFileFormat(fileId, "ogg", record.accountType, record.accountId,
                new CacheStoreCallback(prepared, file, durationMs, encrypted, this, files, index, listener));
    }

    /**
     * Answers from the local store only; a missing record is an error here, unlike in loadFile.
     */
    public final void queryFileInfo(String deviceId, long fid, Callback5<ManagedMinutesFile> callback) {
        ManagedMinutesFile entry = findFileInfo(deviceId, fid);
        if (entry != null) {
            callback.onSuccess(entry);
            return;
        }
        callback.onException("dinger_invalid_file_operation", "file does not exist");
    }

    /**
     * Queued on the executor; the native smart clip reports through handleSmartClipCallback.
     */
    public final void startSmartClip(AudioClipParam param, ClipListener listener) {
        DingerFileServiceImpl service = this;
        executor.execute(() -> runSmartClip(param, listener, service));
    }

    /**
     * Prefers the local record. On a miss, the server is asked only when fileId, account id and a
     * non-negative account type are all known, and CloudFileCallback is given the device id and
     * fid.
     */
    public final void queryFileInfoWithCloudFallback(String deviceId, long fid, String cloudFileId, int accountType,
            String accountId, Callback5<ManagedMinutesFile> callback) {
        if (!StringChecks.isBlank(deviceId) && fid > 0L) {
            ManagedMinutesFile entry = findFileInfo(deviceId, fid);
            if (entry != null) {
                callback.onSuccess(entry);
                return;
            }
            if (!StringChecks.isBlank(cloudFileId) && !StringChecks.isBlank(accountId) && accountType >= 0) {
                TextBuilderUtils.appendAndLog(new StringBuilder("[queryFileInfoWithCloudFallback] local miss, query server deviceId=")
                        .append(deviceId).append(" fid=").append(fid).append(" fileId="), cloudFileId, "DingerFileService");
                server.queryCloudFile(cloudFileId, accountType, accountId, new CloudFileCallback(callback, deviceId, fid));
                return;
            }
            callback.onException("dinger_invalid_file_operation", "file does not exist");
            return;
        }
        callback.onException("dinger_invalid_file_operation", "file identity is invalid");
    }

    /**
     * Refreshes one file from the cloud into the local store. Having no valid identity ends in
     * onSuccess, and so does a record without a cloud id, after logging.
     */
    public final void queryFileListRemote(List<DingerFileIdentity> files, Callback5<Unit> callback) {
        // Only the first valid file is queried
        DingerFileIdentity found = null;
        for (DingerFileIdentity file : files) {
            if (!StringChecks.isBlank(file.deviceId) && file.fid > 0L) {
                found = file;
                break;
            }
        }
        DingerFileIdentity file = found;
        if (file == null) {
            callback.onSuccess(Unit.INSTANCE);
            return;
        }
        LocalFileRepository repository = createFileStore();
        if (repository == null) {
            callback.onException("dinger_local_store_unavailable", "local file store is unavailable");
            return;
        }
        AudioRecordEntry record = repository.findExistingRecord(file.deviceId, file.fid);
        if (record != null && !StringChecks.isBlank(record.fileId)) {
            server.queryCloudFile(record.fileId, record.accountType, record.accountId, new Callback5<FileDTO>() {
                @Override
                public void onSuccess(FileDTO dto) {
                    // The file's identity is the fallback key, so the DTO is stored under it even
                    // when the DTO carries no usable key.
                    DingerFileServiceImpl.access$syncCloudFiles(DingerFileServiceImpl.this, repository,
                            CollectionsKt.listOf(dto), file);
                    StringBuilder builder = new StringBuilder("[queryFileListRemote] deviceId=").append(file.deviceId)
                            .append(" fid=").append(file.fid).append(" minutesStatus=");
                    MinutesDTO minutes = dto.minutes;
                    DingerLogger.logInfo("DingerFileService",
                            builder.append(minutes != null ? minutes.state : null).toString());
                    callback.onSuccess(Unit.INSTANCE);
                }

                @Override
                public void onException(String code, String msg) {
                    StringBuilder builder =
                            CheckedLogBuilder.create(code, "code", msg, "msg", "[queryFileListRemote] failed deviceId=");
                    builder.append(file.deviceId);
                    builder.append(" fid=");
                    builder.append(file.fid).append(" code=").append(code);
                    TextBuilderUtils.appendAndLog(builder.append(" msg="), msg, "DingerFileService");
                    callback.onException(code, msg);
                }
            });
            return;
        }
        TraceHelper.appendAndLog(new StringBuilder("[queryFileListRemote] no queryable file deviceId=").append(file.deviceId)
                .append(" fid="), file.fid, "DingerFileService");
        callback.onSuccess(Unit.INSTANCE);
    }

    /**
     * Needs a valid identity and a local record with a cloud id; the config request then carries
     * the record's account type and id.
     */
    public final void queryGenerateMinutesInfo(String deviceId, long fid, Callback5<GenerateConfig> callback) {
        if (!StringChecks.isBlank(deviceId) && fid > 0L) {
            LocalFileRepository repository = createFileStore();
            AudioRecordEntry record;
            if (repository != null) {
                record = repository.findExistingRecord(deviceId, fid);
            } else {
                record = null;
            }
            if (record != null && !StringChecks.isBlank(record.fileId)) {
                server.generateMinutesConfig(
                        new MinutesConfigRequest(deviceId, fid, record.fileId, record.accountType, record.accountId),
                        callback);
                return;
            }
            callback.onException("dinger_invalid_file_operation", "generate minutes fileId is empty");
            return;
        }
        callback.onException("dinger_invalid_file_operation", "generate minutes file identity is invalid");
    }

    /**
     * Lower-cases the type with Locale.ROOT, so MP3 passes as mp3 and ogg is refused. The type and
     * identity checks run before exportRunning is claimed. The cloud file is converted to ogg and
     * then exported like a local file, with the request's duration and encryption flag.
     */
    public final void exportAudioByType(CloudExportRequest request, String type, ExportListener listener) {
        String lowerType = type.toLowerCase(Locale.ROOT);
        if (!lowerType.equals("mp3") && !lowerType.equals("wav")) {
            listener.onFailure("dinger_invalid_file_operation", "invalid export type");
            return;
        }
        if (!StringChecks.isBlank(request.deviceId) && !StringChecks.isBlank(request.fileId)) {
            if (!exportRunning.compareAndSet(false, true)) {
                listener.onFailure("dinger_file_export_running", "file export is already running");
                return;
            }
            String fileId = request.fileId;
            int accountType = request.accountType;
            Integer boxedAccountType = accountType;
            convertFileFormat(fileId, "ogg", accountType < 0 ? null : boxedAccountType, request.accountId,
                    new Callback5<String>() {
                        @Override
                        public void onSuccess(String path) {
                            DingerFileServiceImpl service = DingerFileServiceImpl.this;
                            DingerFileServiceImpl.access$startAudioExport(service, path, request.deviceId,
                                    request.durationMs, request.encrypted, lowerType, listener);
                        }

                        @Override
                        public void onException(String code, String msg) {
                            DingerFileServiceImpl.access$failExportTask(DingerFileServiceImpl.this, code, msg, listener);
                        }
                    });
            return;
        }
        listener.onFailure("dinger_invalid_file_operation", "cloud export identity is invalid");
    }

    /**
     * The type is checked first, and then the export flag is claimed before the file is looked up,
     * so exportDeviceFile runs with the flag held.
     */
    public final void exportDeviceAudio(String deviceId, long fid, String type, ExportListener listener) {
        String lowerType = type.toLowerCase(Locale.ROOT);
        if (!lowerType.equals("mp3") && !lowerType.equals("wav")) {
            listener.onFailure("dinger_invalid_file_operation", "invalid export type");
            return;
        }
        if (!exportRunning.compareAndSet(false, true)) {
            listener.onFailure("dinger_file_export_running", "file export is already running");
            return;
        }
        exportDeviceFile(deviceId, fid, lowerType, listener);
    }

    /**
     * Returns null when neither size is wanted or the record is missing. A record whose local file
     * is deleted reports a local size of 0 instead of asking FileRecordRules.
     */
    public final DingerFileExportSizes estimateFileSize(String deviceId, long fid, boolean includeEstimatedSize,
            boolean includeLocalSize) {
        Long noValue = null;
        if (!includeEstimatedSize && !includeLocalSize) {
            return null;
        }
        LocalFileRepository repository = createFileStore();
        if (repository != null) {
            AudioRecordEntry record = repository.findExistingRecord(deviceId, fid);
            if (record != null) {
                Long estimatedSize = includeEstimatedSize ? Long.valueOf(FileRecordRules.estimatedSize(record)) : null;
                Long localSize = includeLocalSize
                        ? FileRecordRules.isLocalFileDeleted(record) ? Long.valueOf(0L)
                                : Long.valueOf(FileRecordRules.localSize(record))
                        : noValue;
                return new DingerFileExportSizes(estimatedSize, localSize);
            }
        }
        return null;
    }

    /**
     * Waveform decoding runs on the executor and answers through the callback.
     */
    public final void loadWaveform(ClipSource source, Callback5<ClipWaveform> callback) {
        executor.execute(() -> buildWaveform(source, callback));
    }

    /**
     * Needs a record for the minutes id with a non-blank audio path; the same path fills both path
     * fields of the result.
     */
    public final MinutesClipSource getMinutesSourceInfo(String minutesId) {
        LocalFileRepository repository = createFileStore();
        if (repository != null) {
            AudioRecordEntry record = repository.findByMinutesId(minutesId);
            if (record != null) {
                if (StringChecks.isBlank(record.filePath)) {
                    return null;
                }
                String audioPath = record.filePath;
                return new MinutesClipSource(record.minutesId, audioPath, audioPath, record.durationMs);
            }
        }
        return null;
    }

    /** The local audio and direction-of-arrival paths of the recording a minutes id was made from. */
    public final MinutesAudioPath getMinutesAudioPath(String minutesId) {
        LocalFileRepository repository = createFileStore();
        AudioRecordEntry record = repository == null ? null : repository.findByMinutesId(minutesId);
        // Without a store, a record or an audio path, there is no result.
        if (record == null || StringChecks.isBlank(record.filePath)) {
            return null;
        }
        return new MinutesAudioPath(record.minutesId, record.filePath, record.filePath, record.doaPath);
    }

    /**
     * Files saved as audio memos are returned unchanged without creating a cloud file; other files
     * go through createCloudFile as not coming from an upload.
     */
    @Override
    public void createFile(AudioRecordEntry entry, boolean toCloudStorage, Callback5<AudioRecordEntry> callback) {
        if (isAudioMemoFile(entry)) {
            TraceHelper.appendAndLog(new StringBuilder("[createFile] skip AudioMemo deviceId=").append(entry.deviceId)
                    .append(" fid="), entry.fid, "DingerFileService");
            callback.onSuccess(entry);
            return;
        }
        createCloudFile(entry, toCloudStorage, false, callback);
    }

    /**
     * Clears the flag before the listener runs, so the listener can start a new export.
     */
    public final void failExportTask(String code, String message, ExportListener listener) {
        exportRunning.set(false);
        listener.onFailure(code, message);
    }

    /**
     * Answers with the local entry when the record is already uploaded. Otherwise the server is
     * asked if fileId, account type and account id are known. If they are not, onSuccess(null)
     * tells the caller the file is not uploaded, which startGenerateMinutes takes as the cue to
     * upload.
     */
    public final void queryUploadedCloudFile(UploadFileRequest request, Callback5<ManagedMinutesFile> callback) {
        if (!StringChecks.isBlank(request.deviceId) && request.fid > 0L) {
            LocalFileRepository repository = createFileStore();
            if (repository != null) {
                AudioRecordEntry record = repository.findExistingRecord(request.deviceId, request.fid);
                if (record != null) {
                    if (!FileRecordRules.isUploaded(record)) {
                        record = null;
                    }
                    if (record != null) {
                        callback.onSuccess(DingerFileEntryKt.toEntry(record));
                        return;
                    }
                }
            }
            if (!StringChecks.isBlank(request.fileId) && request.accountType >= 0
                    && !StringChecks.isBlank(request.accountId)) {
                TextBuilderUtils.appendAndLog(new StringBuilder("[queryUploadedCloudFile] query server deviceId=")
                        .append(request.deviceId).append(" fid=").append(request.fid).append(" fileId="),
                        request.fileId, "DingerFileService");
                server.queryCloudFile(request.fileId, request.accountType, request.accountId,
                        new UploadedCloudFileCallback(callback, this, request));
                return;
            }
            callback.onSuccess(null);
            return;
        }
        callback.onException("dinger_invalid_file_operation", "file identity is invalid");
    }

    /**
     * Queued on the executor; loadFilesByFilter does the work.
     */
    @Override
    public void listFilesByFilter(String filter, Callback5<List<AudioRecordEntry>> callback) {
        DingerFileServiceImpl service = this;
        executor.execute(() -> loadFilesByFilter(service, callback, filter));
    }

    /**
     * Clears the flag before telling the listener, the same way failExportTask does.
     */
    public final void failMergeTask(String code, String message, FileTransferCallback listener) {
        mergeRunning.set(false);
        listener.onException(code, message);
    }

    /**
     * Stores each device's reported last synced fid, then compares it with the newest fid the
     * store holds; only when the store is ahead is that fid reported to the server. A device at
     * 120 with local files up to 135 reports 135; with local files only up to 110, nothing is
     * sent.
     */
    public final void syncDeviceWatermarks(List<DeviceRecord2> devices) {
        LocalFileRepository repository = createFileStore();
        if (repository != null) {
            for (DeviceRecord2 device : devices) {
                repository.audioIndex.updateLastSyncFid(device.devId, device.lastSyncFid);
                long lastSyncFid = repository.getLatestFid(device.devId);
                if (lastSyncFid > device.lastSyncFid) {
                    reportSyncedFid(device.devId, lastSyncFid);
                }
            }
        }
    }

    @Override
    public void uploadFile(UploadFileRequest request, Callback5<ManagedMinutesFile> callback) {
        startFileUpload(request, callback);
    }

    /**
     * Passes the optional group id to server.queryFileGroups.
     */
    public final void queryFileGroups(Long groupId, Callback5<FileGroupList> callback) {
        server.queryFileGroups(groupId, callback);
    }

    /**
     * Writes the server DTO into the local record for deviceId and fid and returns the stored
     * record, or null without a store.
     */
    @Override
    public AudioRecordEntry saveCloudFile(String deviceId, long fid, FileDTO fileDTO) {
        LocalFileRepository repository = createFileStore();
        if (repository != null) {
            return repository.syncFromRemote(deviceId, fid, fileDTO);
        }
        return null;
    }

    /**
     * Local lookup only; null when there is no store or no record.
     */
    public final ManagedMinutesFile findFileInfo(String deviceId, long fid) {
        LocalFileRepository repository = createFileStore();
        if (repository != null) {
            AudioRecordEntry record = repository.findExistingRecord(deviceId, fid);
            if (record != null) {
                return DingerFileEntryKt.toEntry(record);
            }
        }
        return null;
    }

    public final void removeFileObserver(CloudFileChangeObserver observer) {
        fileChangeListeners.remove(observer);
    }

    @Override
    public void generateMinutes(GenerateMinutesRequest request, boolean toCloud,
            Callback5<GenerateMinutesResult> callback) {
        startGenerateMinutes(request, toCloud, callback);
    }

    public final void addFileObserver(CloudFileChangeObserver observer) {
        fileChangeListeners.add(observer);
    }

    public final ManagedMinutesFile getMinutesInfo(String minutesId) {
        LocalFileRepository repository = createFileStore();
        if (repository != null) {
            AudioRecordEntry record = repository.findByMinutesId(minutesId);
            if (record != null) {
                return DingerFileEntryKt.toEntry(record);
            }
        }
        return null;
    }

    /**
     * Removes the observer. A snapshot already queued for it is skipped, because its subscription
     * no longer matches.
     */
    public final void unsubscribeFileObserver(MinutesFileSubscription observer) {
        fileObservers.remove(observer);
    }

    @Override
    public void getFile(DingerFileIdentity file, Callback5<AudioRecordEntry> callback) {
        DingerFileServiceImpl service = this;
        executor.execute(() -> loadFile(service, callback, file));
    }

    public final void addUploadObserver(UploadObserver observer) {
        minutesHub.addObserver(observer);
    }

    /**
     * Without a store the answer is an empty page built with -1 and false.
     */
    public final DingerFilePage queryFilePage(DingerFileQuery query) {
        LocalFileRepository repository = createFileStore();
        if (repository != null) {
            return repository.queryFiles(query);
        }
        return new DingerFilePage(CollectionsKt.emptyList(), -1L, false);
    }

    public final void removeUploadObserver(UploadObserver observer) {
        minutesHub.removeObserver(observer);
    }

    @Override
    public void listAllFiles(Callback5<List<AudioRecordEntry>> callback) {
        DingerFileServiceImpl service = this;
        executor.execute(() -> loadAllFiles(service, callback));
    }

    public final void addUploadListener(UploadListener listener) {
        minutesHub.addListener(listener);
    }

    public final List<UploadTaskSnapshot> listUploadSnapshots() {
        return minutesHub.getTaskSnapshots();
    }

    public final void removeUploadListener(UploadListener listener) {
        minutesHub.removeListener(listener);
    }

    @Override
    public void queryFiles(boolean synced, String filter, Callback5<List<AudioRecordEntry>> callback) {
        DingerFileServiceImpl service = this;
        executor.execute(() -> loadFilesBySyncState(service, callback, synced, filter));
    }

    public final void addMinutesTaskListener(MinutesTaskListener listener) {
        generationStatus.addListener(listener);
    }

    /**
     * The error is reported only when nothing succeeded, locally or remotely, and an error was
     * recorded; any success at all returns the combined list.
     */
    public final void completeCloudOperation(List<FileOperationTarget> localDone, List<FileOperationTarget> remoteDone,
            ValuePair<String, String> lastError, Callback5<List<FileOperationTarget>> callback) {
        Collection merged = CollectionsKt.plus((Collection) localDone, (Iterable) remoteDone);
        if (merged.isEmpty() && lastError != null) {
            callback.onException(lastError.first, lastError.second);
            return;
        }
        ((Callback5) callback).onSuccess(merged);
    }

    public final void removeMinutesTaskListener(MinutesTaskListener listener) {
        generationStatus.removeListener(listener);
    }

    /**
     * Applies one operation to one local-only target and then always announces the file, even for
     * operations this switch leaves unchanged. RECYCLE and RECOVER flip the recycle-bin flag, and
     * DELETE_PERMANENTLY removes the record.
     */
    public final void applyLocalOperation(LocalFileRepository repository, FileOperation operation,
            FileOperationTarget target) {
        switch (operation) {
            case CLEAN_RED_DOT:
                {
                    DingerFileIdentity identity = target.identity;
                    repository.audioIndex.clearRedDot(identity.deviceId, identity.fid);
                    break;
                }
            case RECYCLE:
                {
                    DingerFileIdentity identity = target.identity;
                    repository.audioIndex.updateRecycleBinState(identity.deviceId, identity.fid, true);
                    break;
                }
            case DELETE_PERMANENTLY:
                {
                    DingerFileIdentity identity = target.identity;
                    repository.deleteFile(identity.deviceId, identity.fid);
                    break;
                }
            case RECOVER:
                {
                    DingerFileIdentity identity = target.identity;
                    repository.audioIndex.updateRecycleBinState(identity.deviceId, identity.fid, false);
                    break;
                }
            default:
                break;
        }
        DingerFileIdentity identity = target.identity;
        notifyFileUpdated(identity.deviceId, identity.fid, target.fileId);
    }

    /**
     * Records the FAILED state with code and message before telling the caller.
     */
    public final void failGenerateMinutes(GenerateMinutesRequest request, String code, String message,
            Callback5<GenerateMinutesResult> callback) {
        generationStatus.finish(new DingerFileIdentity(request.deviceId, request.fid), MinutesTaskState.FAILED, code, message);
        callback.onException(code, message);
    }

    /**
     * Deletes only the index row; no change event is sent.
     */
    public final void removeFileRecord(String deviceId, long fid) {
        LocalFileRepository repository = createFileStore();
        if (repository != null) {
            repository.audioIndex.deleteByFid(deviceId, fid);
        }
    }

    /**
     * Returns false when no export is running. The flag is cleared only if the native cancel
     * reports success; otherwise the export keeps holding it.
     */
    public final boolean cancelExport() {
        if (!exportRunning.get()) {
            return false;
        }
        boolean cancelled = DingerAudioTools.CancelExportAudio();
        if (cancelled) {
            exportRunning.set(false);
        }
        return cancelled;
    }

    /**
     * Entry point for minutes generation. After validating the identity it marks the file as
     * needing minutes and checks the stored minutes state: 2 returns the stored minutes and 4
     * resumes a running task. Otherwise the task is claimed with tryStart; an uploaded file is
     * submitted at once, and a file not yet uploaded goes through uploadForMinutes.
     */
    public final void startGenerateMinutes(GenerateMinutesRequest request, boolean toCloud,
            Callback5<GenerateMinutesResult> callback) {
        DingerLogger.logInfo("DingerFileService", "[generateMinutes] start deviceId=" + request.deviceId + " fid="
                + request.fid + " fileId=" + request.fileId);
        GenerateMinutesCallback wrapped = new GenerateMinutesCallback(request, callback);
        Callback5 resultCallback = wrapped;
        if (!StringChecks.isBlank(request.deviceId)) {
            long fid = request.fid;
            if (fid > 0L) {
                DingerFileIdentity key = new DingerFileIdentity(request.deviceId, fid);
                LocalFileRepository repository = createFileStore();
                if (repository != null) {
                    repository.audioIndex.markGenerateMinutesRequired(request.deviceId, request.fid);
                }
                if (repository != null) {
                    AudioRecordEntry record = repository.findExistingRecord(request.deviceId, request.fid);
                    if (record != null) {
                        int minutesState = record.minutesStatus;
                        if (minutesState == 2) {
                            // Finished minutes are returned from the record without a new task.
                            wrapped.onSuccess(new GenerateMinutesResult(record.minutesId, record.mobileMinutesUrl, false, 4, null));
                            return;
                        }
                        if (minutesState == 4) {
                            // A task still generating is resumed in the status store and reported
                            // as asynchronous, without a new request.
                            generationStatus.restoreState(key, MinutesTaskState.GENERATING);
                            wrapped.onSuccess(new GenerateMinutesResult(record.minutesId, record.mobileMinutesUrl, true));
                            return;
                        }
                    }
                }
                // Only one generation per file; a second request while the first runs is refused.
                if (!generationStatus.tryStart(key)) {
                    wrapped.onException("dinger_generate_minutes_already_running", "generate minutes is already running");
                    return;
                }
                queryUploadedCloudFile(new UploadFileRequest(request.deviceId, request.fid,
                        UploadTarget.TEMPORARY_FOR_MINUTES, request.fileId, request.accountType, request.accountId),
                        new Callback5<ManagedMinutesFile>() {
                            @Override
                            public void onSuccess(ManagedMinutesFile entry) {
                                // A null entry means the file is not uploaded yet, so it is
                                // uploaded before submission.
                                if (entry != null) {
                                    DingerFileServiceImpl.access$submitGenerateMinutes(DingerFileServiceImpl.this,
                                            GenerateMinutesRequest.copy$default(request, null, 0L, entry.fileId, null, 0,
                                                    null, 59, null),
                                            resultCallback);
                                    return;
                                }
                                DingerFileServiceImpl.access$uploadForMinutes(DingerFileServiceImpl.this, request, toCloud,
                                        resultCallback);
                            }

                            @Override
                            public void onException(String code, String msg) {
                                DingerFileServiceImpl.access$failGenerateMinutes(DingerFileServiceImpl.this, request, code,
                                        msg, resultCallback);
                            }
                        });
                return;
            }
        }
        wrapped.onException("dinger_invalid_file_operation", "file identity is invalid");
    }

    /**
     * Trims the name and rejects an empty result. A file without a cloud id is renamed locally
     * only. A file with one is renamed on the server first, and the server's version is then saved
     * and announced.
     */
    public final void renameFile(String deviceId, long fid, String fileName, Callback5<ManagedMinutesFile> callback) {
        String trimmedName = StringsKt.trim((CharSequence) fileName).toString();
        if (trimmedName.length() == 0) {
            callback.onException("dinger_invalid_file_operation", "file name is empty");
            return;
        }
        LocalFileRepository repository = createFileStore();
        // The lookup runs only when a store exists, so the store check below still decides first.
        AudioRecordEntry record = repository != null ? repository.findExistingRecord(deviceId, fid) : null;
        if (repository == null) {
            callback.onException("dinger_local_store_unavailable", "local file store is unavailable");
            return;
        }
        if (record == null) {
            callback.onException("dinger_invalid_file_operation", "file does not exist");
            return;
        }
        AudioRecordEntry renamed = AudioRecordEntry.copy$default(record, 0L, null, trimmedName, null, 0L, 0L, 0, null, 0L, null, null,
                null, null, null, null, null, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, false, false, 0L, 1073741819, null);
        if (StringChecks.isBlank(renamed.fileId)) {
            repository.saveEntry(renamed);
            notifyFileUpdated$default(this, deviceId, fid, null, 4, null);
            callback.onSuccess(DingerFileEntryKt.toEntry(renamed));
            return;
        }
        server.applyCloudFileEntry(renamed, new Callback5<FileDTO>() {
            @Override
            public void onSuccess(FileDTO dto) {
                AudioRecordEntry saved = DingerFileServiceImpl.this.saveCloudFile(deviceId, fid, dto);
                DingerFileServiceImpl service = DingerFileServiceImpl.this;
                String fileId = dto.fileId;
                // The change is announced even when saving failed, so listeners read again
                // whatever the store holds.
                service.notifyFileUpdated(deviceId, fid, fileId == null ? "" : fileId);
                if (saved == null) {
                    callback.onException("dinger_local_store_unavailable", "renamed file cannot be read");
                    return;
                }
                callback.onSuccess(DingerFileEntryKt.toEntry(saved));
            }

            @Override
            public void onException(String code, String msg) {
                callback.onException(code, msg);
            }
        });
    }

    /**
     * Same pattern as cancelExport, applied to the merge flag.
     */
    public final boolean cancelMerge() {
        if (!mergeRunning.get()) {
            return false;
        }
        boolean cancelled = DingerAudioTools.CancelMergeFiles();
        if (cancelled) {
            mergeRunning.set(false);
        }
        return cancelled;
    }

    public final Callback5<GenerateMinutesResult> wrapGenerateMinutesCallback(GenerateMinutesRequest request,
            Callback5<GenerateMinutesResult> callback) {
        return new GenerateMinutesCallback(request, callback);
    }

    /**
     * Reports deviceId and fid to the server's last-sync record; LastSyncFidReportCallback handles
     * the result.
     */
    public final void reportSyncedFid(String deviceId, long fid) {
        server.setDeviceLastSync(deviceId, fid, new LastSyncFidReportCallback(deviceId, fid));
    }

    /**
     * Returns true as soon as a clip is running and the native cancel has been requested;
     * clipRunning is left for the clip result handlers to clear.
     */
    public final boolean cancelClip() {
        if (!clipRunning.get()) {
            return false;
        }
        DingerAudioTools.CancelSmartClip();
        return true;
    }

    public final List<GenerateMinutesTaskSnapshot> listMinutesTaskSnapshots() {
        return generationStatus.getSnapshots();
    }

    /**
     * A result that is neither async nor carrying a minutes id is rejected as invalid. An async
     * result announces Transcribing; a synchronous one saves the minutes id and URL and announces
     * the file. After the success report, the record gets incognito cleanup if it needs it.
     */
    public final void createGenerateMinutesTask(GenerateMinutesRequest request,
            Callback5<GenerateMinutesResult> callback) {
        server.createGenerateMinutesTask(request, new Callback5<GenerateMinutesResult>() {
            @Override
            public void onSuccess(GenerateMinutesResult result) {
                if (StringChecks.isBlank(result.minutesId) && !result.async) {
                    DingerFileServiceImpl.reportCreateMinutesTask$default(DingerFileServiceImpl.this, request, false,
                            "dinger_minutes_invalid_response", null, 8, null);
                    callback.onException("dinger_minutes_invalid_response",
                            "createGenerateMinutesTask response is invalid");
                    return;
                }
                if (result.async) {
                    DingerFileServiceImpl.access$notifyMinutesTranscribing(DingerFileServiceImpl.this, request.deviceId,
                            request.fid, request.fileId, result.minutesUrl);
                } else {
                    LocalFileRepository repository = DingerFileServiceImpl.access$createFileStore(DingerFileServiceImpl.this);
                    if (repository != null) {
                        repository.saveMinutes(request.deviceId, request.fid, result.minutesId, result.minutesUrl);
                    }
                    DingerFileServiceImpl.this.notifyFileUpdated(request.deviceId, request.fid, request.fileId);
                }
                DingerFileServiceImpl.reportCreateMinutesTask$default(DingerFileServiceImpl.this, request, true, null, null,
                        12, null);
                LocalFileRepository repository = DingerFileServiceImpl.this.createFileStore();
                if (repository != null) {
                    AudioRecordEntry record = repository.findExistingRecord(request.deviceId, request.fid);
                    if (record != null) {
                        DingerFileServiceImpl.cleanupIncognitoFile$default(DingerFileServiceImpl.this, repository, record,
                                null, 4, null);
                    }
                }
                callback.onSuccess(result);
            }

            @Override
            public void onException(String code, String msg) {
                DingerFileServiceImpl.access$reportCreateMinutesTask(DingerFileServiceImpl.this, request, false, code, msg);
                callback.onException(code, msg);
            }
        });
    }

    /**
     * Acts only on records that FileRecordRules marks for cleanup, and runs only one cleanup per
     * file at a time. The local incognito audio is deleted first. The device copy is deleted only
     * when a running session of the same device is at hand, and then finishIncognitoCleanup
     * updates the cloud. Without such a session the key is released and the file waits for a later
     * call.
     */
    public final void cleanupIncognitoFile(LocalFileRepository repository, AudioRecordEntry record, DingerSessionImpl session) {
        if (FileRecordRules.needsIncognitoCleanup(record)) {
            String cleanupKey = record.deviceId + ":" + record.fid;
            // The key set keeps one cleanup per file in flight
            if (this.incognitoCleanupKeys.add(cleanupKey)) {
                AudioRecordEntry incognitoFile = repository.deleteIncognitoAudio(record.deviceId, record.fid);
                if (session == null) {
                    session = activeSessionProvider.invoke();
                }
                if (incognitoFile != null && session != null && session.isRunning()
                        && Intrinsics.areEqual(session.getDeviceId(), record.deviceId)) {
                    session.fileService.deleteFile(record.fid, new Callback5<Unit>() {
                        @Override
                        public void onSuccess(Unit unit) {
                            DingerFileServiceImpl.access$finishIncognitoCleanup(DingerFileServiceImpl.this, repository,
                                    incognitoFile, cleanupKey);
                        }

                        @Override
                        public void onException(String code, String msg) {
                            // A failed device delete releases the key, so cleanup can be tried
                            // again.
                            DingerFileServiceImpl.access$getIncognitoCleanupKeys(DingerFileServiceImpl.this)
                                    .remove(cleanupKey);
                            StringBuilder builder =
                                    new StringBuilder("[incognitoCleanup] delete device failed deviceId=");
                            builder.append(record.deviceId);
                            builder.append(" fid=");
                            builder.append(record.fid).append(" code=").append(code);
                            TextBuilderUtils.appendAndLog(builder.append(" msg="), msg, "DingerFileService");
                        }
                    });
                    return;
                }
                this.incognitoCleanupKeys.remove(cleanupKey);
                TraceHelper.appendAndLog(new StringBuilder("[incognitoCleanup] wait device deviceId=").append(record.deviceId)
                        .append(" fid="), record.fid, "DingerFileService");
                return;
            }
        }
    }

    /**
     * Maps the stored minutes state, or null when there is no store or record, through
     * FileRecordRules.toMinutesStatus.
     */
    public final MinutesStatus getMinutesStatus(DingerFileIdentity file) {
        LocalFileRepository repository = createFileStore();
        AudioRecordEntry record;
        Integer minutesState;
        if (repository != null && (record = repository.findExistingRecord(file.deviceId, file.fid)) != null) {
            minutesState = record.minutesStatus;
        } else {
            minutesState = null;
        }
        return FileRecordRules.toMinutesStatus(minutesState);
    }

    /**
     * A record that isLegacyPlaceholder accepts has its minutes cleared in the index and is
     * returned as an updated copy; any other record is returned unchanged.
     */
    public final AudioRecordEntry restoreLegacyPlaceholder(AudioRecordEntry record) {
        if (!isLegacyPlaceholder(record)) {
            return record;
        }
        LocalFileRepository repository = createFileStore();
        if (repository != null) {
            repository.audioIndex.clearMinutes(record.deviceId, record.fid);
        }
        TraceHelper.appendAndLog(new StringBuilder("[restoreLegacyPlaceholder] deviceId=").append(record.deviceId)
                .append(" fid="), record.fid, "DingerFileService");
        return AudioRecordEntry.copy$default(record, 0L, null, null, null, 0L, 0L, 0, null, 0L, null, null, null, null, null,
                null, "", "", 0, null, 0, 0, 0, 0, 0, 0, 0, 0, false, false, 0L, 1073119231, null);
    }

    /**
     * Combines whether the record has a non-blank dentryUuid with the upload state and progress
     * that minutesHub holds for the file.
     */
    public final FileUploadState getFileLifecycle(DingerFileIdentity file) {
        LocalFileRepository repository = createFileStore();
        boolean hasDentry = false;
        if (repository != null) {
            AudioRecordEntry record = repository.findExistingRecord(file.deviceId, file.fid);
            if (record != null) {
                String dentryUuid = record.dentryUuid;
                if (dentryUuid != null && !StringChecks.isBlank(dentryUuid)) {
                    hasDentry = true;
                }
            }
        }
        return FileRecordRules.lifecycleOf(hasDentry, minutesHub.getUploadState(file), minutesHub.progressOf(file));
    }

    /**
     * Queued on the executor; runIncognitoCleanup does the work.
     */
    public final void cleanupIncognitoFiles(DingerSessionImpl session) {
        DingerFileServiceImpl service = this;
        executor.execute(() -> runIncognitoCleanup(service, session));
    }

    /**
     * The source must be a regular file with a positive duration, and encrypted sources need a
     * device secret. Both ends are clamped into 0..duration before the length check. With a 10000
     * ms source, -500..2500 becomes 0..2500 and is refused as under 3000 ms, while 1000..12000
     * becomes 1000..10000 and passes.
     */
    public final void clipAudio(ClipSource source, long startMs, long endMs, boolean smartClip, ClipListener listener) {
        if (new File(source.localPath).isFile() && source.durationMs > 0L) {
            if (source.encrypted) {
                String secret = BoundDeviceStorage.INSTANCE.getDeviceSecret(source.deviceId);
                if (secret == null || StringChecks.isBlank(secret)) {
                    listener.onFailure("dinger_file_merge_secret_missing", "encrypted file device secret is missing");
                    return;
                }
            }
            long start = RangesKt.coerceIn(startMs, 0L, source.durationMs);
            long end = RangesKt.coerceIn(endMs, 0L, source.durationMs);
            if (end > start && end - start >= 3000L) {
                // A source already produced by smart clipping cannot be smart clipped again.
                if (smartClip && source.smartClipped) {
                    listener.onFailure("dinger_invalid_file_operation", "smart clip can only be applied once");
                    return;
                }
                // The clip flag is claimed only after every check, so rejected requests never
                // leave it set.
                if (!clipRunning.compareAndSet(false, true)) {
                    listener.onFailure("dinger_file_clip_running", "audio clip is already running");
                    return;
                }
                String secret = BoundDeviceStorage.INSTANCE.getDeviceSecret(source.deviceId);
                AudioClipParam param = buildClipParam(new AudioFileParam(source.localPath, secret == null ? "" : secret,
                        source.encrypted, (int) RangesKt.coerceIn(source.durationMs, 0L, 2147483647L)), start, end);
                listener.onStarted();
                // Both kinds of clip run on the executor; the smart one goes through
                // startSmartClip.
                if (smartClip) {
                    startSmartClip(param, listener);
                    return;
                }
                DingerFileServiceImpl service = this;
                executor.execute(() -> runAudioClip(param, service, listener));
                return;
            }
            listener.onFailure("dinger_invalid_file_operation", "clip duration must be at least 3 seconds");
            return;
        }
        listener.onFailure("dinger_invalid_file_operation", "clip source is invalid");
    }

    /**
     * Handles pushed file events; a null or empty file list does nothing. Otherwise each DTO is
     * logged and all are synced into the store. For removal events, the identities that can be
     * derived are sent in one FilesRemovedEvent.
     */
    public final void handleFileEvent(FileEventDTO event) {
        List files = event.files;
        if (files == null) {
            files = CollectionsKt.emptyList();
        }
        if (!files.isEmpty()) {
            for (Object item : files) {
                FileDTO file = (FileDTO) item;
                StringBuilder builder = new StringBuilder("[handleFileEvent] fileId=").append(file.fileId)
                        .append(" deviceId=").append(file.deviceId).append(" subType=").append(event.subType)
                        .append(" state=").append(file.state).append(" minutesStatus=");
                MinutesDTO minutes = file.minutes;
                Integer minutesState = null;
                if (minutes != null) {
                    minutesState = minutes.state;
                }
                DingerLogger.logInfo("DingerFileService", builder.append(minutesState).toString());
            }
            LocalFileRepository repository = createFileStore();
            if (repository != null) {
                syncCloudFiles(repository, files, null);
            }
            // Removal is announced even when no store is available, since it depends only on the
            // event.
            if (FileRecordRules.isRemovalEvent(event.subType, files)) {
                ArrayList<DingerFileIdentity> keys = new ArrayList<>();
                for (FileDTO file : (Iterable<FileDTO>) files) {
                    DingerFileIdentity key = FileRecordRules.keyOf(file);
                    if (key != null) {
                        keys.add(key);
                    }
                }
                dispatchFileChange(new CloudFileChangeEvent.FilesRemovedEvent(keys));
            }
            return;
        }
    }

    /**
     * Without an application context, no file counts as an audio memo.
     */
    public final boolean isAudioMemoFile(AudioRecordEntry record) {
        Context context = AppContextHolder.context;
        if (context == null) {
            return false;
        }
        return new AudioMemoStore(context, null, 2, null).isSaved(record.deviceId, record.fid,
                record.filePath);
    }

    /**
     * Checks the store, the source record and a non-empty output file on the caller's thread, then
     * saves on the executor.
     */
    public final void saveClipResult(ClipSource source, DingerClipResult result, Callback5<ManagedMinutesFile> callback) {
        LocalFileRepository repository = createFileStore();
        if (repository == null) {
            callback.onException("dinger_local_store_unavailable", "clip source metadata is unavailable");
            return;
        }
        AudioRecordEntry record = repository.findExistingRecord(source.deviceId, source.fid);
        if (record == null) {
            callback.onException("dinger_invalid_file_operation", "clip source does not exist");
            return;
        }
        File file = new File(result.outputPath);
        if (file.isFile() && file.length() > 0L) {
            DingerFileServiceImpl service = this;
            executor.execute(() -> persistClipResult(repository, record, file, result, service, callback));
            return;
        }
        callback.onException("dinger_file_clip_failed", "clip result is empty");
    }

    /**
     * False for an invalid identity, a missing store or a missing record.
     */
    public final boolean isFileSynced(String deviceId, long fid) {
        if (!StringChecks.isBlank(deviceId) && fid > 0L) {
            LocalFileRepository repository = createFileStore();
            if (repository != null) {
                AudioRecordEntry record = repository.findExistingRecord(deviceId, fid);
                if (record != null) {
                    return FileRecordRules.isSynced(record);
                }
            }
        }
        return false;
    }

    /**
     * Both sizes come from the arguments alone: the estimated size through FileRecordRules, and
     * the local size as durationMs times 32, so 60000 ms gives 1920000.
     */
    public final DingerFileExportSizes estimateSize(long sizeBytes, long durationMs, boolean includeEstimatedSize,
            boolean includeLocalSize) {
        Long noValue = null;
        if (!includeEstimatedSize && !includeLocalSize) {
            return null;
        }
        return new DingerFileExportSizes(
                includeEstimatedSize ? Long.valueOf(FileRecordRules.estimatedSizeFor(sizeBytes, durationMs)) : null,
                includeLocalSize ? Long.valueOf(durationMs * 32L) : noValue);
    }

    public final boolean isGeneratingMinutes(DingerFileIdentity file) {
        return generationStatus.isGenerating(file);
    }

    /**
     * Creates or replaces the local record for the synced file. A record with no bytes is logged,
     * and null is returned without an event.
     */
    public final AudioRecordEntry saveSyncedFile(String deviceId, DingerSyncedFile record, boolean replace) {
        LocalFileRepository repository = createFileStore();
        if (repository == null) {
            return null;
        }
        TextBuilderUtils.appendAndLog(new StringBuilder("[fileSync] saveSyncedFile fid=").append(record.fid).append(" audioPath="),
                record.audioPath, "DingerFileService");
        AudioRecordEntry saved = repository.createRecordForDevice(deviceId, record, replace);
        if (saved.fileSize <= 0L) {
            TextBuilderUtils.appendAndLog(new StringBuilder("[saveSyncedFile] skip empty file fid=").append(saved.fid)
                    .append(" path="), saved.filePath, "DingerFileService");
            return null;
        }
        notifyFileUpdated(saved.deviceId, saved.fid, saved.fileId);
        return saved;
    }

    /**
     * Fetches the cloud list and keeps the DTOs whose numeric device id, as text, equals deviceId
     * exactly; "42" matches 42, but "042" does not. Matches are synced into the store and returned
     * as cloud files.
     */
    public final void listCloudFilesForDevice(String deviceId, Callback5<List<DingerCloudMinutesFile>> callback) {
        server.listCloudFiles((Callback5) new Callback5() {
            public void onSuccess(List<FileDTO> files) {
                ArrayList<FileDTO> deviceFiles = new ArrayList<>();
                for (FileDTO file : files) {
                    Long fileDeviceId = file.deviceId;
                    if (Intrinsics.areEqual(fileDeviceId != null ? String.valueOf(fileDeviceId) : null, deviceId)) {
                        deviceFiles.add(file);
                    }
                }
                LocalFileRepository repository = DingerFileServiceImpl.access$createFileStore(DingerFileServiceImpl.this);
                if (repository != null) {
                    DingerFileServiceImpl.syncCloudFiles$default(DingerFileServiceImpl.this, repository, deviceFiles, null,
                            4, null);
                }
                DingerLogger.logInfo("DingerFileService",
                        "[cloudFiles] success deviceId=" + deviceId + " count=" + deviceFiles.size());
                Collection<DingerCloudMinutesFile> cloudFiles =
                        new ArrayList<>(CollectionsKt.collectionSizeOrDefault(deviceFiles, 10));
                for (FileDTO file : deviceFiles) {
                    cloudFiles.add(new DingerCloudMinutesFile(file, null, 0L, false, 14, null));
                }
                ((Callback5) callback).onSuccess(cloudFiles);
            }

            @Override
            public void onException(String code, String msg) {
                StringBuilder builder = CheckedLogBuilder.create(code, "code", msg, "msg", "[cloudFiles] failed deviceId=");
                StringAppendUtil.appendAll(builder, deviceId, " code=", code, " msg=");
                TextBuilderUtils.appendAndLog(builder, msg, "DingerFileService");
                callback.onException(code, msg);
            }

            // Untyped entry point that casts to the list overload.
            @Override
            public void onSuccess(Object value) {
                onSuccess((List) value);
            }
        });
    }

    public final boolean isMinutesFailed(DingerFileIdentity file) {
        return generationStatus.isFailed(file);
    }

    /**
     * Overwrites the stored watermark, and reports the same fid to the server even when no store
     * exists.
     */
    public final void resetSyncWatermark(String deviceId, long fid) {
        LocalFileRepository repository = createFileStore();
        if (repository != null) {
            repository.audioIndex.updateLastSyncFid(deviceId, fid);
        }
        reportSyncedFid(deviceId, fid);
    }

    /**
     * True for a finished minutes state with no mobile URL and a purely numeric minutes id. For
     * example, state 2 with an empty URL and id 12345 is a placeholder, while id m-1 is not.
     */
    public final boolean isLegacyPlaceholder(AudioRecordEntry record) {
        return record.minutesStatus == 2 && StringChecks.isBlank(record.mobileMinutesUrl)
                && StringsKt.toLongOrNull(record.minutesId) != null;
    }

    /**
     * Audio memo files are answered as already uploaded without any request. Other records first
     * have any legacy placeholder cleared; they are then returned if already uploaded, or sent
     * through createAndUpload.
     */
    public final void startUpload(AudioRecordEntry record, UploadTarget target, Callback5<DingerCloudMinutesFile> callback) {
        if (isAudioMemoFile(record)) {
            DingerLogger.logInfo("DingerFileService", "[startUpload] AudioMemo file is owned by AudioMemo upload flow deviceId="
                    + record.deviceId + " fid=" + record.fid + " path=" + record.filePath);
            callback.onSuccess(toCloudFile(record));
            return;
        }
        AudioRecordEntry restored = restoreLegacyPlaceholder(record);
        if (FileRecordRules.isUploaded(restored)) {
            callback.onSuccess(toCloudFile(restored));
            return;
        }
        createAndUpload(restored, target, callback);
    }

    /**
     * The service is stored first, so queued uploads that startNext releases can find it;
     * minutesHub is told last.
     */
    public final void setUploadService(RequestHandler service) {
        uploadService = service;
        taskQueue.startNext();
        minutesHub.onServiceConfigured();
    }

    /**
     * 0 when there is no store.
     */
    public final long getLastSyncFid(String deviceId) {
        LocalFileRepository repository = createFileStore();
        if (repository != null) {
            return repository.getLatestFid(deviceId);
        }
        return 0L;
    }

    /**
     * Marks the file as needing minutes and fails the task when fileId is blank. Otherwise it
     * moves the task to SUBMITTING and creates the server task, with SyncStateUpdateCallback
     * handling the outcome.
     */
    public final void submitGenerateMinutes(GenerateMinutesRequest request,
            Callback5<GenerateMinutesResult> callback) {
        LocalFileRepository repository = createFileStore();
        if (repository != null) {
            repository.audioIndex.markGenerateMinutesRequired(request.deviceId, request.fid);
        }
        if (StringChecks.isBlank(request.fileId)) {
            failGenerateMinutes(request, "dinger_invalid_file_operation", "generate minutes fileId is empty", callback);
            return;
        }
        generationStatus.advanceState(new DingerFileIdentity(request.deviceId, request.fid), MinutesTaskState.SUBMITTING);
        createGenerateMinutesTask(request, new SyncStateUpdateCallback(request, this, callback));
    }

    /**
     * A non-blank dentryUuid means the upload already happened, so the record is returned as a
     * cloud file.
     */
    public final void uploadCreatedFile(AudioRecordEntry record, UploadTarget target, Callback5<DingerCloudMinutesFile> callback) {
        if (!StringChecks.isBlank(record.dentryUuid)) {
            callback.onSuccess(toCloudFile(record));
            return;
        }
        uploadA1File(record, target, callback);
    }

    /**
     * Empty set instead of null when there is no store.
     */
    public final Set<Long> getSyncedFids(String deviceId) {
        LocalFileRepository repository = createFileStore();
        Set<Long> fids;
        if (repository != null) {
            fids = repository.getFileIdSet(deviceId);
        } else {
            fids = null;
        }
        return fids == null ? kotlin.collections.EmptySet.INSTANCE : fids;
    }

    /**
     * Syncs one file from the device over BLE, tagged as a minutes sync. TransferListener gets a
     * fresh flag for this transfer, along with the request.
     */
    public final void syncDeviceFile(DingerSessionImpl device, FileItem file, GenerateMinutesRequest request, boolean toCloud,
            Callback5<GenerateMinutesResult> callback) {
        AtomicBoolean completed = new AtomicBoolean(false);
        device.fileService.syncFile(file, ConnectivityType.BLE, new TransferListener(completed, this, request, toCloud, callback), SyncSource.GENERATE_MINUTES);
    }

    /**
     * FileRecordRules.clipRange turns the requested range into a pair checked against the source
     * duration, and the pair's two values become the clip start and end.
     */
    public final AudioClipParam buildClipParam(AudioFileParam param, long startMs, long endMs) {
        ValuePair range = FileRecordRules.clipRange(param.duration, startMs, endMs);
        return new AudioClipParam(param, ((Number) range.first).longValue(), ((Number) range.second).longValue());
    }

    public final LocalMinutesFile findMinutesTask(String taskUuid) {
        LocalFileRepository repository = createFileStore();
        if (repository != null) {
            return repository.getTaskFile(taskUuid);
        }
        return null;
    }

    /**
     * Needs a protocol-connected session of the request's device, or the task fails with 1101. The
     * device is asked for the range fid..fid. No matching entry, or a query error, fails the task
     * with 1202; a match is synced with syncDeviceFile.
     */
    public final void syncFromDevice(GenerateMinutesRequest request, boolean toCloud,
            Callback5<GenerateMinutesResult> callback) {
        DingerFileIdentity key = new DingerFileIdentity(request.deviceId, request.fid);
        DingerSessionImpl device = activeSessionProvider.invoke();
        if (device != null && device.connection.isProtocolConnected() && Intrinsics.areEqual(device.deviceId, request.deviceId)) {
            generationStatus.advanceState(key, MinutesTaskState.SYNCING);
            long fid = request.fid;
            device.fileService.fetchFileListInRange(new TimeRange(fid, fid), (Callback5) new Callback5() {
                public void onSuccess(List<FileItem> deviceFiles) {
                    FileItem match = null;
                    for (FileItem file : deviceFiles) {
                        if (file.fid == request.fid) {
                            match = file;
                            break;
                        }
                    }
                    if (match == null) {
                        DingerFileServiceImpl.access$failGenerateMinutes(DingerFileServiceImpl.this, request, "1202",
                                "file does not exist", callback);
                        return;
                    }
                    DingerFileServiceImpl.access$syncDeviceFile(DingerFileServiceImpl.this, device, match, request,
                            toCloud, callback);
                }

                @Override
                public void onException(String code, String msg) {
                    StringBuilder builder = CheckedLogBuilder.create(code, "code", msg, "msg",
                            "[generateMinutes] query device file failed deviceId=");
                    builder.append(request.deviceId);
                    builder.append(" fid=");
                    builder.append(request.fid).append(" code=").append(code);
                    DingerLogger.logError("DingerFileService", builder.append(" message=").append(msg).toString());
                    DingerFileServiceImpl.access$failGenerateMinutes(DingerFileServiceImpl.this, request, "1202",
                            "file does not exist", callback);
                }

                @Override
                public void onSuccess(Object value) {
                    onSuccess((List) value);
                }
            });
            return;
        }
        failGenerateMinutes(request, "1101", "device not connected", callback);
    }

    /**
     * Creates the cloud record first, for cloud storage when the target is CLOUD_STORAGE, then
     * uploads the created record.
     */
    public final void createAndUpload(AudioRecordEntry record, UploadTarget target, Callback5<DingerCloudMinutesFile> callback) {
        createCloudFile(record, target == UploadTarget.CLOUD_STORAGE, true, new Callback5<AudioRecordEntry>() {
            @Override
            public void onSuccess(AudioRecordEntry created) {
                DingerFileServiceImpl.access$uploadCreatedFile(DingerFileServiceImpl.this, created, target, callback);
            }

            @Override
            public void onException(String code, String msg) {
                callback.onException(code, msg);
            }
        });
    }

    /**
     * Builds a new repository on each call, for the account that is current at that moment. It
     * returns null without an application context, and callers then fail, return an empty value or
     * skip their local step.
     */
    public final LocalFileRepository createFileStore() {
        Context context = AppContextHolder.context;
        if (context != null) {
            return new LocalFileRepository(context, LocalFileRepository.Companion.currentAccountId());
        }
        return null;
    }

    /**
     * Builds a cloud-file view from the local record alone, without a request. Values of zero or
     * below, or below zero where zero is allowed, become null: create time, duration, size,
     * account type, source and minutes state. Recycle-bin records get state 3, and other records
     * 0.
     */
    public final DingerCloudMinutesFile toCloudFile(AudioRecordEntry record) {
        FileDTO dto = new FileDTO();
        dto.fileId = record.fileId;
        dto.deviceId = StringsKt.toLongOrNull(record.deviceId);
        dto.fileName = record.fileName;
        dto.groupId = StringsKt.toLongOrNull(record.groupId);
        dto.dentryUuid = record.dentryUuid;
        dto.spaceId = record.spaceId;
        dto.updateTime = record.getUpdateTime();
        boolean deleted = record.isInRecycleBin;
        dto.state = deleted ? Integer.valueOf(3) : Integer.valueOf(0);
        Integer accountType = record.accountType;
        dto.accountType = accountType >= 0 ? accountType : null;
        dto.accountId = record.accountId;
        Integer source = DingerFileEntryKt.getSource(record);
        dto.source = source >= 0 ? source : null;
        Long createTime = record.createTime;
        // A create time of 0 or less is dropped; 1000 s is sent as 1000000 ms.
        if (!(createTime > 0L)) {
            createTime = null;
        }
        // Local create time is in seconds, the cloud expects milliseconds
        dto.createTime = createTime != null ? Long.valueOf(createTime * 1000L) : null;
        Long durationMs = record.durationMs;
        dto.duration = durationMs > 0L ? durationMs : null;
        Long fileSize = record.fileSize;
        dto.fileSize = fileSize > 0L ? fileSize : null;
        dto.md5 = record.md5;
        LinkedHashMap attributes = new LinkedHashMap<>();
        // The attributes always carry the fid. The incognito and encryption flags are added only
        // when non-negative, with encryption written as true or false text.
        attributes.put("fid", String.valueOf(record.fid));
        int incognitoStatus = record.isIncognito;
        if (incognitoStatus >= 0) {
            attributes.put("incognitoStatus", String.valueOf(incognitoStatus));
        }
        int encrypted = record.isEncrypt;
        if (encrypted >= 0) {
            attributes.put("isEncrypted", String.valueOf(encrypted == 1));
        }
        dto.attributes = attributes;
        MinutesDTO minutes = new MinutesDTO();
        minutes.minutesId = record.minutesId;
        minutes.mobileMinutesUrl = record.mobileMinutesUrl;
        Integer minutesState = record.minutesStatus;
        minutes.state = minutesState >= 0 ? minutesState : null;
        dto.minutes = minutes;
        return new DingerCloudMinutesFile(dto, record.deviceId, record.fid, false, 8, null);
    }

    /**
     * Bit 2 of the mask substitutes a provider with no session, and bit 4 the registrar of the
     * backend's file pushes (DingerEventPushDispatcher).
     */
    public DingerFileServiceImpl(DeviceRpcApi server, Function0 activeSessionProvider,
            Function1 fileEventListenerRegistrar, int mask, DefaultConstructorMarker marker) {
        // With that provider every device-side step is skipped: syncFromDevice fails with 1101,
        // deleteDeviceFiles deletes nothing, and incognito cleanup never reaches a device.
        this(server, (mask & 2) != 0 ? (Function0) () -> null : activeSessionProvider,
                (mask & 4) != 0 ? FileEventListenerRegistrar.INSTANCE : fileEventListenerRegistrar);
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {}
    }

    /**
     * Compared by reference only, since it overrides neither equals nor hashCode. Every subscribe
     * creates a new instance, which is how deliverObserverSnapshot and releaseInvalidObserver
     * detect stale work.
     */
    public static final class FileLifecycleSubscription {
        public final DingerFileIdentity identity;

        public FileLifecycleSubscription(DingerFileIdentity identity) {
            this.identity = identity;
        }

        public final DingerFileIdentity getIdentity() {
            return identity;
        }
    }

    /**
     * One file to operate on: its identity, cloud id and owning account. A negative accountType is
     * sent to the server as null. equals and hashCode use all four fields.
     */
    public static final class FileOperationTarget {
        public final DingerFileIdentity identity;
        public final String fileId;
        public final int accountType;
        public final String accountId;

        public FileOperationTarget(DingerFileIdentity identity, String fileId, int accountType, String accountId) {
            this.identity = identity;
            this.fileId = fileId;
            this.accountType = accountType;
            this.accountId = accountId;
        }

        /**
         * Mask bits 1, 2, 4 and 8 keep the current identity, fileId, accountType and accountId.
         * Mask 2 keeps the fileId and takes the other three from the arguments.
         */
        public static FileOperationTarget copy$default(FileOperationTarget target, DingerFileIdentity identity, String fileId,
                int accountType, String accountId, int mask, Object marker) {
            return target.copy((mask & 1) != 0 ? target.identity : identity, (mask & 2) != 0 ? target.fileId : fileId,
                    (mask & 4) != 0 ? target.accountType : accountType, (mask & 8) != 0 ? target.accountId : accountId);
        }

        public final DingerFileIdentity component1() {
            return identity;
        }

        public final String component2() {
            return fileId;
        }

        public final int component3() {
            return accountType;
        }

        public final String component4() {
            return accountId;
        }

        public final FileOperationTarget copy(DingerFileIdentity identity, String fileId, int accountType, String accountId) {
            return new FileOperationTarget(identity, fileId, accountType, accountId);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof FileOperationTarget)) {
                return false;
            }
            FileOperationTarget target = (FileOperationTarget) other;
            if (!Intrinsics.areEqual(identity, target.identity)) {
                return false;
            }
            if (!Intrinsics.areEqual(fileId, target.fileId)) {
                return false;
            }
            if (accountType != target.accountType) {
                return false;
            }
            if (!Intrinsics.areEqual(accountId, target.accountId)) {
                return false;
            }
            return true;
        }

        public final String getAccountId() {
            return accountId;
        }

        public final int getAccountType() {
            return accountType;
        }

        @Override
        public int hashCode() {
            int identityHash = identity.hashCode() * 31;
            int withFileId = HashUtils.combine(fileId, identityHash, 31);
            int withAccountType = HashUtils.combine(accountType, withFileId, 31);
            return accountId.hashCode() + withAccountType;
        }

        public final String getDeviceId() {
            return identity.deviceId;
        }

        public final long getFid() {
            return identity.fid;
        }

        public final String getFileId() {
            return fileId;
        }

        public final DingerFileIdentity getIdentity() {
            return identity;
        }

        @Override
        public String toString() {
            return StringBuilders.finish(new StringBuilder("FileOperationTarget(identity=").append(identity)
                    .append(", fileId=").append(fileId).append(", accountType=").append(accountType)
                    .append(", accountId="), accountId, ')');
        }
    }

    /**
     * One prepared merge input: the file it belongs to, its local audio path, its duration in
     * milliseconds and whether it is encrypted.
     */
    public static final class MergeInput {
        public final DingerFileIdentity identity;
        public final String filePath;
        public final long durationMs;
        public final boolean encrypted;

        public MergeInput(DingerFileIdentity identity, String filePath, long durationMs, boolean encrypted) {
            this.identity = identity;
            this.filePath = filePath;
            this.durationMs = durationMs;
            this.encrypted = encrypted;
        }

        /**
         * Mask bits 1, 2, 4 and 8 keep the current identity, filePath, durationMs and encrypted;
         * any bit left clear takes that argument instead.
         */
        public static MergeInput copy$default(MergeInput input, DingerFileIdentity identity, String filePath, long durationMs,
                boolean encrypted, int mask, Object marker) {
            return input.copy((mask & 1) != 0 ? input.identity : identity, (mask & 2) != 0 ? input.filePath : filePath,
                    (mask & 4) != 0 ? input.durationMs : durationMs, (mask & 8) != 0 ? input.encrypted : encrypted);
        }

        public final DingerFileIdentity component1() {
            return identity;
        }

        public final String component2() {
            return filePath;
        }

        public final long component3() {
            return durationMs;
        }

        public final boolean component4() {
            return encrypted;
        }

        public final MergeInput copy(DingerFileIdentity identity, String filePath, long durationMs, boolean encrypted) {
            return new MergeInput(identity, filePath, durationMs, encrypted);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MergeInput)) {
                return false;
            }
            MergeInput input = (MergeInput) other;
            if (!Intrinsics.areEqual(identity, input.identity)) {
                return false;
            }
            if (!Intrinsics.areEqual(filePath, input.filePath)) {
                return false;
            }
            if (durationMs != input.durationMs) {
                return false;
            }
            return encrypted == input.encrypted;
        }

        public final long getDurationMs() {
            return durationMs;
        }

        public final boolean getEncrypted() {
            return encrypted;
        }

        @Override
        public int hashCode() {
            int identityHash = identity.hashCode() * 31;
            int withPath = HashUtils.combine(filePath, identityHash, 31);
            int withDuration = HashUtils.combine(durationMs, withPath, 31);
            int encryptedHash = encrypted ? 1 : 0;
            return withDuration + (encryptedHash != 0 ? 1 : encryptedHash);
        }

        public final String getFilePath() {
            return filePath;
        }

        public final DingerFileIdentity getIdentity() {
            return identity;
        }

        @Override
        public String toString() {
            return StringBuilders.finish(new StringBuilder("MergeInput(identity=").append(identity)
                    .append(", filePath=").append(filePath).append(", durationMs=").append(durationMs)
                    .append(", encrypted="), encrypted, ')');
        }
    }
}
