/*
 * Runs recording-file sync for one device session, either over BLE one file at a time or by
 * handing a whole batch to a WiFi transfer manager, and keeps a published snapshot of the current
 * batch. A sync request first passes a gate (OTA off, session running, device audio idle), then
 * resolves which files to fetch from the device's file list, then fills transferQueue; a non-empty
 * queue marks a batch in progress, and new batches are refused as busy. Per-file results from BLE
 * or WiFi flow back into onFileSyncSuccess or onFileSyncFailed. These save the record, update the
 * task, report to the batch's SyncCallback, start the next BLE file and close the batch when
 * nothing is pending. Every queue change is republished as a FileSyncState to state listeners, and
 * per-file and per-batch completion events go to batch listeners.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.stream.Collectors;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Coordinates file sync across BLE and WiFi transport, then reports file-level results.
 * <p>
 * 当App调用同步相关API进行文件同步时，该协调器会委托给BLE或WiFi协议栈完成文件的实际同步；
 * 在传输过程中，此类会对同步进度、异常、文件同步完成等进行状态更新和回调。
 */
public final class DingerDeviceFileService {

    public static final String LOG_TAG = "DingerDeviceFileService";
    /**
     * Codes are strings so callbacks receive them on the same onException/onFailure channel as
     * codes forwarded from the device.
     */
    public static final String ERR_NOT_CONNECTED_CODE = "3";
    public static final String MSG_NOT_CONNECTED = "session not connected";
    public static final String ERR_INVALID_RANGE = "dinger_invalid_file_range";
    public static final String ERR_BUSY_CODE = "4";
    public static final String MSG_BUSY = "file sync busy";
    public static final String ERR_RECORDING_CODE = "409";
    public static final String MSG_RECORDING = "device is recording";
    public static final String ERR_SYNC_CANCELLED = "dinger_file_sync_cancelled";
    public static final String MSG_SYNC_CANCELLED = "file sync cancelled";
    public static final String ERR_SAVE_FAILED = "dinger_file_sync_save_failed";
    public static final String MSG_SAVE_FAILED = "file sync record cannot be saved";
    public static final String MSG_SYNC_SKIPPED = "file sync skipped";
    public static final String ERR_SYNC_SKIPPED = "dinger_file_sync_skipped";
    public static final String ERR_OTA_CODE = "1103";
    public static final String MSG_OTA_ACTIVE = "OTA mode, don't execute ble";
    public static final String STATE_IDLE = "idle";
    /**
     * Delay in milliseconds before a skipped BLE file is reported as failed; see cancelSync.
     */
    public static final long SKIP_DELAY_MS = 300L;
    public static final int EXTRA_ACCEPTED_CODE = 201;
    /**
     * Cursor for the first file-list page; page requests ask for fids from cursor + 1, so the walk
     * begins at s_fid 1.
     */
    public static final long START_FID = 0L;
    /**
     * Sent as the "recently" field of each full-list page request.
     */
    public static final int RECENTLY_WINDOW = 300;
    /**
     * Upper bound on page requests in one fetchFileList walk: pages 0 through 19.
     */
    public static final int MAX_PAGES = 20;
    public static final Companion Companion = new Companion();
    /**
     * Response codes passed with every device command. File-list queries pass a new list made by
     * adding EXTRA_ACCEPTED_CODE, leaving this fixed-size list unchanged.
     */
    public static final List<Integer> ACCEPTED_CODES =
            Arrays.asList(200, 100, 202, 653, 654);

    private final Context context;
    /**
     * Package-visible so WifiTransferListener can read the serial number for its logs.
     */
    final DingerSession session;
    private final LocalFileRepository fileService;
    /**
     * Called with each record only after it has been saved, and with each offline memo record.
     */
    private final Function1<? super DingerSyncedFile, Unit> onLocalFileReady;
    /**
     * Checked before every device request; when it returns true, the request fails with
     * ERR_OTA_CODE.
     */
    private final Function0<Boolean> isOtaActive;
    private final BleTransfer bleTransfer;

    /**
     * Replaced as a whole by publishState or reset and never changed in place; volatile so
     * getSyncState sees the newest snapshot without locking.
     */
    @NotNull
    private volatile FileSyncState syncState;
    private final Object stateLock = new Object();
    /**
     * Copy-on-write sets let listeners be added or removed while a notification loop is iterating.
     */
    private final CopyOnWriteArraySet<FileSyncStateListener> stateListeners =
            new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<FileSyncListener> batchListeners =
            new CopyOnWriteArraySet<>();

    // Guards the transfer queue.
    private final Object queueLock = new Object();
    /**
     * Tasks of the current batch, in fid order. A non-empty list means the service is busy, and it
     * stays filled until finishBatch, a cancel, an interrupt or a stop clears it.
     */
    private final List<FileSyncTask> transferQueue = new ArrayList<>();

    /**
     * Main-looper handler, used only to post the delayed skip report in cancelSync.
     */
    private final Handler handler;
    /**
     * WiFi manager of the running WiFi session, or null when none runs; WifiTransferListener
     * clears it on a connect failure or a disconnect.
     */
    @Nullable
    public volatile WifiTransferManager wifiTransfer;
    /**
     * Caller's WiFi listener, set by switchToWifiSync and wrapped in a new WifiTransferListener
     * for each WiFi session.
     */
    @Nullable
    public WifiConnectCallback wifiListener;
    /**
     * Callback of the batch in progress. It is set when a batch is queued and cleared when the
     * batch completes, is cancelled or is interrupted.
     */
    @Nullable
    public SyncCallback syncCallback;

    public DingerDeviceFileService(@NotNull Context context,
                                   @NotNull DingerSession session,
                                   @NotNull LocalFileRepository fileService,
                                   @NotNull Function1<? super DingerSyncedFile, Unit> onLocalFileReady,
                                   @NotNull Function0<Boolean> isOtaActive) {
        this.context = context;
        this.session = session;
        this.fileService = fileService;
        this.onLocalFileReady = onLocalFileReady;
        this.isOtaActive = isOtaActive;
        this.bleTransfer = new BleTransfer(session);
        this.syncState = FileSyncState.EMPTY;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Uses OtaActiveDefault, which always reports OTA as inactive, so only the session and idle
     * checks gate requests.
     */
    public DingerDeviceFileService(@NotNull Context context,
                                   @NotNull DingerSession session,
                                   @NotNull LocalFileRepository fileService,
                                   @NotNull Function1<? super DingerSyncedFile, Unit> onLocalFileReady) {
        this(context, session, fileService, onLocalFileReady, OtaActiveDefault.INSTANCE);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At call sites T is inferred as RuntimeException, so the unchecked cast lets the original
        // checked exception be thrown unchanged. The RuntimeException return type lets callers
        // write throw rethrow(e), which tells the compiler that branch ends and that the local is
        // definitely assigned afterwards.
        throw (T) thrown;
    }

    /**
     * Starts the BLE transfer of one queued task, passing its 1-based position and the queue size;
     * for the second of three tasks it sends 2 and 3. Every listener event is routed back into
     * this service with the WiFi flag false, so a completion or failure moves the queue on to the
     * next pending file.
     */
    private void startBleTransfer(FileSyncTask task) {
        List<FileSyncTask> queue = transferQueue;
        int index = queue.indexOf(task);
        int count = queue.size();
        DingerLogger.logError(LOG_TAG, "[fileSync] bleTransfer start" +
                " index=" + index + ", count = " + count + ", fid = " + task.file.fid);
        bleTransfer.start(task.file.fid, index + 1, count,
                new FileTransferListener() {
                    @Override
                    public void onProgress(long fid, int currentIndex,
                                          int totalSegments, int progress, long totalBytes) {
                        onFileSyncProgress(fid, progress, totalBytes);
                    }

                    @Override
                    public void onComplete(int completed, int total,
                                          @NotNull DingerSyncedFile record) {
                        onFileSyncSuccess(record, false, false);
                    }

                    @Override
                    public void onError(long fid, int errCode, int curIdx,
                                         @NotNull String code, @NotNull String msg) {
                        onFileSyncFailed(fid, code, msg, false);
                    }
                });
    }

    /**
     * Starts a batch after the idle gate has passed. An empty file list completes at once with (0,
     * 0) and leaves state untouched, and a queue that still holds tasks rejects the request with
     * ERR_BUSY_CODE.
     */
    private void syncFilesWhenIdle(@NotNull List<FileItem> files,
                                   @NotNull ConnectivityType mode,
                                   @Nullable SyncCallback callback,
                                   @NotNull SyncSource source) {
        DingerLogger.logError(LOG_TAG, "[fileSync] syncFilesWhenIdle sn=" + session.getSerialNumber() + " mode=" + mode);
        if (files.isEmpty()) {
            DingerLogger.logError(LOG_TAG, "[fileSync] syncFilesWhenIdle completed sn=" + session.getSerialNumber()
                    + " mode=" + mode + " success=0 total=0");
            if (callback != null) {
                callback.onComplete(0, 0);
            }
            return;
        }
        if (!transferQueue.isEmpty()) {
            DingerLogger.logError(LOG_TAG, "[fileSync] syncFilesWhenIdle failed sn=" + session.getSerialNumber()
                    + " mode=" + mode + " code=" + ERR_BUSY_CODE);
            if (callback != null) {
                callback.onFailure(ERR_BUSY_CODE, MSG_BUSY);
            }
            return;
        }

        // The callback is stored before queuing so that results of the first transfer can reach
        // it.
        syncCallback = callback;
        enqueueFiles(files, mode, source);
        DingerLogger.logError(LOG_TAG, "[fileSync] start sn=" + session.getSerialNumber() + " deviceId=" + session.getDeviceId() + " count=" + files.size() + " fids=" + files.stream().map(file -> file.fid).collect(Collectors.toList()) + " mode=" + mode + " source=" + source);

        // WiFi receives every queued fid at once, in queue order, and drives the batch itself. BLE
        // starts only the first pending task, and each result chains the next one.
        if (mode == ConnectivityType.WIFI) {
            List<Long> fids = new ArrayList<>();
            for (FileSyncTask queueTask : copyTransferQueue()) {
                fids.add(queueTask.file.fid);
            }
            beginWifiSession(context, fids, wifiListener);
            return;
        }

        FileSyncTask pending = findPendingTransfer();
        if (pending != null) {
            startBleTransfer(pending);
        }
    }

    /**
     * Fires onBatchCompleted with the given fids; for a finished batch these are only the fids
     * that succeeded.
     */
    private void notifyBatchListeners(List<Long> fids,
                                      ConnectivityType mode,
                                      SyncSource source) {
        LocalFileEvent event = new LocalFileEvent(
                session.getDeviceId(), fids, mode, source);
        for (FileSyncListener listener : batchListeners) {
            listener.onBatchCompleted(event);
        }
    }

    /**
     * Fires onFileCompleted for one file, on every registered listener, both for queued files and
     * for files finished outside a batch.
     */
    private void notifySingleFileListeners(long fid,
                                           ConnectivityType mode,
                                           SyncSource source) {
        FileSyncCompletedEvent event = new FileSyncCompletedEvent(
                session.getDeviceId(), fid, mode, source);
        for (FileSyncListener listener : batchListeners) {
            listener.onFileCompleted(event);
        }
    }

    /**
     * A state is active while any task is not SUCCEEDED, FAILED or CANCELLED. [SUCCEEDED, PENDING]
     * gives active, while [SUCCEEDED, FAILED] or an empty list gives inactive.
     */
    private FileSyncState createSyncState(ConnectivityType transferMode,
                                          List<SyncTask> tasks,
                                          SyncSource source) {
        boolean active = tasks.stream()
                .anyMatch(task -> !isTerminalStatus(task.status));
        return new FileSyncState(active, transferMode, tasks, source);
    }

    private boolean isTerminalStatus(TaskStatus status) {
        return status == TaskStatus.SUCCEEDED
                || status == TaskStatus.FAILED
                || status == TaskStatus.CANCELLED;
    }

    /**
     * Fetches the full device list, then keeps only the given pending fids that the device still
     * lists.
     */
    private void loadPendingSyncFiles(List<Long> pendingFids,
                                      @NotNull Callback5<List<FileItem>> callback) {
        DingerLogger.logError(LOG_TAG, "[loadPendingSyncFiles] pending=" + pendingFids.size());
        fetchFileList(new PendingFilesCallback(pendingFids, callback));
    }

    /**
     * Linear search under queueLock. It returns the first task with the fid, or null when the fid
     * is not queued.
     */
    private FileSyncTask findTransferByFid(long fid) {
        synchronized (queueLock) {
            for (FileSyncTask queueTask : transferQueue) {
                if (queueTask.file.fid == fid) return queueTask;
            }
        }
        return null;
    }

    /**
     * Replaces any WiFi manager with a new one that writes into the current account's WiFi audio
     * folder, then starts it with the given fids. The source is read from the state that
     * enqueueFiles has just published and falls back to AUTOMATIC; the wrapping listener feeds
     * WiFi events back into this service.
     */
    private void beginWifiSession(Context context, List<Long> fids, WifiConnectCallback listener) {
        SyncSource source = syncState.source;
        if (source == null) source = SyncSource.AUTOMATIC;
        WifiTransferManager current = wifiTransfer;
        // The old manager is stopped first so its session does not keep running beside the new
        // one.
        if (current != null) current.stop();
        WifiTransferManager manager = new WifiTransferManager(
                context, session,
                LocalFileRepository.Companion.getWifiAudioDir(
                        context, LocalFileRepository.Companion.currentAccountId()),
                new WifiTransferListener(listener, this, source));
        wifiTransfer = manager;
        manager.start(fids);
    }

    /**
     * Moves sync to WiFi. After the idle gate passes, BLE and WiFi stop and the queue empties,
     * then a fresh WiFi sync is requested with the same batch callback and source. The source is
     * read before stopping, and stopAllTransfers leaves syncCallback in place, so the caller of
     * the interrupted batch keeps receiving results. A failed gate is reported through
     * listener.onConnecting.
     */
    public void switchToWifiSync(@NotNull WifiConnectCallback listener) {
        DingerLogger.logError(LOG_TAG, "[startWifiTransfer] request sn=" + session.getSerialNumber());
        runWhenDeviceIdle(() -> {
            SyncSource source = syncState.source;
            if (source == null) source = SyncSource.AUTOMATIC;
            stopAllTransfers();
            wifiListener = listener;
            requestFileSync(ConnectivityType.WIFI, syncCallback, source);
            return Unit.INSTANCE;
        }, (code, msg) -> {
            DingerLogger.logError(LOG_TAG, "[wifiFileSync] failed sn=" + session.getSerialNumber() + " code=" + code + " msg=" + msg);
            listener.onConnecting(code, msg);
            return Unit.INSTANCE;
        });
    }

    /**
     * When BLE has a file in flight, the outcome of cancelling it goes to the callback; otherwise
     * the callback succeeds at once. A null callback is allowed.
     */
    private void stopBleTransfer(@Nullable Callback5<Unit> callback) {
        DingerLogger.logError(LOG_TAG, "[stopBleTransfer] sn=" + session.getSerialNumber() + " pending=" + copyTransferQueue().size());
        if (bleTransfer.hasPending()) {
            bleTransfer.cancel(callback);
            return;
        }
        if (callback != null) callback.onSuccess(Unit.INSTANCE);
    }

    /**
     * Fetches the full device list, then keeps only the files that FileListCodec.filterFilesAfter
     * accepts against the latest fid stored for this device.
     */
    private void loadFullSyncFiles(@NotNull Callback5<List<FileItem>> callback) {
        fetchFileList(new Callback5<List<FileItem>>() {
            @Override
            public void onSuccess(@NotNull List<FileItem> files) {
                List<FileItem> pending = filterNewFiles(files);
                DingerLogger.logError(LOG_TAG, "[loadFullSyncFiles] lastSyncFid=" + fileService.getLatestFid(session.getDeviceId()) + " pending=" + pending.size() + " total=" + files.size());
                callback.onSuccess(pending);
            }

            @Override
            public void onException(@NotNull String code, @NotNull String msg) {
                callback.onException(code, msg);
            }
        });
    }

    /**
     * Gate used before every sync. The checks run in order: OTA (ERR_OTA_CODE), then session
     * running (ERR_NOT_CONNECTED_CODE), then a device status query through IdleCheckCallback. That
     * query runs onIdle only when the audio state is idle and otherwise reports
     * ERR_RECORDING_CODE.
     */
    private void runWhenDeviceIdle(Function0<Unit> onIdle,
                                   Function2<? super String, ? super String, Unit> onError) {
        if (isOtaActive.invoke()) {
            onError.invoke(ERR_OTA_CODE, MSG_OTA_ACTIVE);
            return;
        }
        if (!session.isRunning()) {
            onError.invoke(ERR_NOT_CONNECTED_CODE, MSG_NOT_CONNECTED);
            return;
        }
        session.checkPermission(new IdleCheckCallback(onIdle, onError));
    }

    /**
     * Removes duplicate fids, keeping first-seen order, then matches them against the full device
     * list; any fid the device lacks fails the whole request. Example: [4, 4, 9] becomes [4, 9],
     * and a device listing only 4 gives FILE_NOT_EXIST.
     */
    private void resolveDeviceFiles(List<Long> fids,
                                    @NotNull Callback5<List<FileItem>> callback) {
        List<Long> distinctFids = CollectionsKt.distinct(fids);
        fetchFileList(new ResolveFilesCallback(distinctFids, callback));
    }

    /**
     * Runs the idle gate for a file list that is already resolved, then queues it; gate failures
     * go to callback.onFailure.
     */
    private void requestSyncFiles(List<FileItem> files,
                                  @NotNull ConnectivityType mode,
                                  @Nullable SyncCallback callback,
                                  @NotNull SyncSource source) {
        DingerLogger.logError(LOG_TAG, "[fileSync] request sn=" + session.getSerialNumber() + " deviceId=" + session.getDeviceId() + " count=" + files.size() + " fids=" + files.stream().map(file -> file.fid).collect(Collectors.toList()) + " mode=" + mode + " source=" + source);
        runWhenDeviceIdle(() -> {
            syncFilesWhenIdle(files, mode, callback, source);
            return Unit.INSTANCE;
        }, (code, msg) -> {
            DingerLogger.logError(LOG_TAG, "[fileSync] syncFiles failed sn=" + session.getSerialNumber() + " mode=" + mode + " code=" + code + " msg=" + msg);
            if (callback != null) callback.onFailure(code, msg);
            return Unit.INSTANCE;
        });
    }

    private void savePendingFids(List<Long> fids) {
        fileService.savePendingSyncFids(session.getDeviceId(), fids);
    }

    private List<FileItem> filterNewFiles(List<FileItem> files) {
        return FileListCodec.filterFilesAfter(files, fileService.getLatestFid(session.getDeviceId()));
    }

    /**
     * Indexes this device's local file records by fid, in listing order; when two records share a
     * fid, the later one replaces the earlier.
     */
    private Map<Long, LocalMinutesFile> loadLocalFileMap() {
        Map<Long, LocalMinutesFile> byFid = new LinkedHashMap<>();
        for (LocalMinutesFile entry : fileService.listFileInfos(session.getDeviceId())) {
            byFid.put(entry.fid, entry);
        }
        return byFid;
    }

    /**
     * Returns the first PENDING task in queue order, which is fid order because enqueueFiles
     * sorts; null means nothing is left to start.
     */
    private FileSyncTask findPendingTransfer() {
        for (FileSyncTask queueTask : transferQueue) {
            if (queueTask.getState().status == TaskStatus.PENDING) return queueTask;
        }
        return null;
    }

    /**
     * Copy taken under queueLock so callers can iterate it while the queue changes.
     */
    private List<FileSyncTask> copyTransferQueue() {
        synchronized (queueLock) {
            return new ArrayList<>(transferQueue);
        }
    }

    private void enqueueFiles(List<FileItem> files, ConnectivityType mode, SyncSource source) {
        // Keep the first file for each fid, then order by fid.
        HashSet<Long> seen = new HashSet<>();
        List<FileItem> unique = new ArrayList<>();
        for (FileItem file : files) {
            if (seen.add(file.fid)) {
                unique.add(file);
            }
        }
        List<FileItem> sorted = CollectionsKt.sortedWith(unique, new FidComparatorThird<>());
        // The pending list is saved from the input exactly as given, before the queue is filled.
        // For [7, 3, 7] it saves [7, 3, 7], while the queue gets tasks for 3 and then 7.
        List<Long> fids = new ArrayList<>();
        for (FileItem file : files) {
            fids.add(file.fid);
        }
        savePendingFids(fids);
        for (FileItem file : sorted) {
            transferQueue.add(new FileSyncTask(file));
        }
        // Publishing with the batch's mode and source records them in syncState; finishBatch later
        // requires the mode to be present.
        publishState(mode, source);
    }

    private void clearQueue() {
        synchronized (queueLock) {
            transferQueue.clear();
        }
    }

    /**
     * Closes the batch once no task is pending. It reports the succeeded count and the queue size
     * to the batch callback, drops the callback, tells batch listeners which fids succeeded and
     * empties the queue. Example: with two tasks succeeded and one failed or cancelled, the
     * callback gets (2, 3).
     */
    private void finishBatch() {
        List<FileSyncTask> snapshot = copyTransferQueue();
        List<Long> fids = new ArrayList<>();
        for (FileSyncTask queueTask : snapshot) {
            if (queueTask.getState().status == TaskStatus.SUCCEEDED) {
                fids.add(queueTask.file.fid);
            }
        }
        int failCount = (int) snapshot.stream()
                .filter(task -> task.getState().status == TaskStatus.FAILED)
                .count();
        ConnectivityType mode = syncState.transferMode;
        // The mode comes from the last publishState call that supplied one; without it the batch
        // cannot be reported, so this throws IllegalStateException.
        if (mode == null) {
            throw new IllegalStateException(
                    "file sync transfer mode is missing when the batch completes");
        }
        SyncSource source = syncState.source;

        DingerLogger.logError(LOG_TAG, "[fileSync] onFileSyncAllCompleted sn=" + session.getSerialNumber() + " success=" + fids.size() + " failed=" + failCount + " total=" + snapshot.size());
        SyncCallback callback = syncCallback;
        if (callback != null) {
            callback.onComplete(fids.size(), snapshot.size());
        }
        syncCallback = null;
        notifyBatchListeners(fids, mode, source);
        clearQueue();
    }

    /**
     * Applies a progress update from BLE or WiFi to the matching queued task and republishes
     * state; fids that are not queued are ignored.
     */
    void onFileSyncProgress(long fid, int progress, long totalBytes) {
        FileSyncTask target = findTransferByFid(fid);
        if (target == null) return;
        if (transferQueue.indexOf(target) < 0) return;
        target.updateProgress(fid, progress, totalBytes);
        if (syncCallback != null) {
            transferQueue.size();
        }
        publishState();
    }

    /**
     * Marks a queued file failed, reports its 0-based queue index and the queue size to the batch
     * callback and republishes state. It then either starts the next pending BLE file or closes
     * the batch. Fids that are not queued are logged and otherwise ignored. With restartWifi true,
     * no BLE transfer starts, because the WiFi manager was given the whole batch.
     */
    private void onFileSyncFailed(long fid,
                                  @NotNull String code,
                                  @NotNull String msg,
                                  boolean restartWifi) {
        FileSyncTask target = findTransferByFid(fid);
        DingerLogger.logError(LOG_TAG, "[fileSync] failed sn=" + session.getSerialNumber() + " deviceId=" + session.getDeviceId() + " fid=" + fid + " mode=" + syncState.transferMode + " source=" + syncState.source + " code=" + code + " msg=" + msg);
        if (target == null) return;
        List<FileSyncTask> queue = transferQueue;
        int fileIndex = queue.indexOf(target);
        if (fileIndex < 0) return;
        target.fail(code, msg);
        SyncCallback callback = syncCallback;
        if (callback != null) {
            callback.onFileFailed(target.file.fid, fileIndex, queue.size(), code, msg);
        }
        publishState();
        FileSyncTask next = findPendingTransfer();
        if (next != null) {
            if (!restartWifi) startBleTransfer(next);
        } else {
            finishBatch();
        }
    }

    /**
     * Entry point for a transferred file. The record is saved first, and if createRecord returns
     * null the file is handled as a failure with ERR_SAVE_FAILED. onLocalFileReady runs only after
     * a successful save. WifiTransferListener passes restartWifi true; the BLE paths here pass
     * false.
     */
    void onFileSyncSuccess(@NotNull DingerSyncedFile record,
                           boolean incognito,
                           boolean restartWifi) {
        long fid = record.fid;
        AudioRecordEntry saved = fileService.createRecord(session.getDeviceId(), record, incognito);
        DingerLogger.logError(LOG_TAG, "[fileSync] onFileSyncSuccess sn=" + session.getSerialNumber() + " fid=" + fid + " saved=" + (saved != null));
        if (saved == null) {
            onFileSyncFailed(fid, ERR_SAVE_FAILED, MSG_SAVE_FAILED, restartWifi);
            return;
        }
        onLocalFileReady.invoke(record);
        finishFileSync(fid, record, restartWifi);
    }

    /**
     * Records a successful file: it marks the file downloaded, calls clearFile for it and fires
     * the per-file event with mode WIFI or BLE taken from restartWifi. A file that is not in the
     * queue also gets a one-file batch event with source AUTOMATIC, and the queue and callback are
     * left alone.
     */
    private void finishFileSync(long fid,
                                DingerSyncedFile record,
                                boolean restartWifi) {
        FileSyncTask target = findTransferByFid(fid);
        ConnectivityType mode = restartWifi
                ? ConnectivityType.WIFI
                : ConnectivityType.BLE;
        SyncSource source = target == null
                ? SyncSource.AUTOMATIC
                : syncState.source;
        fileService.markDownloaded(session.getDeviceId(), fid);
        markFileDeleted(fid);
        notifySingleFileListeners(fid, mode, source);
        if (target == null) {
            notifyBatchListeners(Collections.singletonList(fid), mode, source);
            DingerLogger.logError(LOG_TAG, "[fileSync] success sn=" + session.getSerialNumber() + " deviceId=" + session.getDeviceId() + " fid=" + fid + " mode=" + syncState.transferMode + " source=" + syncState.source);
            return;
        }
        List<FileSyncTask> queue = transferQueue;
        int fileIndex = queue.indexOf(target);
        // Progress is forced to 100 with the task's last known byte total before the task is
        // completed from the record.
        target.updateProgress(fid, 100, target.getState().totalBytes);
        target.completeFromRecord(record);
        DingerLogger.logError(LOG_TAG, "[fileSync] success sn=" + session.getSerialNumber() + " deviceId=" + session.getDeviceId() + " fid=" + fid + " mode=" + syncState.transferMode + " source=" + syncState.source);
        SyncCallback callback = syncCallback;
        if (callback != null) {
            callback.onFileSynced(fileIndex, queue.size(), record);
        }
        publishState();
        FileSyncTask next = findPendingTransfer();
        if (next != null) {
            if (!restartWifi) startBleTransfer(next);
        } else {
            finishBatch();
        }
    }

    /**
     * Republishes the queue with the previous mode and source kept.
     */
    private void publishState() {
        publishState(null, null);
    }

    /** Latest file sync state. */
    @NotNull
    public FileSyncState getSyncState() {
        return syncState;
    }

    /**
     * Only forwards to bleTransfer; no queue or state change happens here.
     */
    public void dropFileSession(@Nullable String fileName) {
        bleTransfer.handleProgressMessage(fileName);
    }

    public void onFileAck(@Nullable String fileName) {
        bleTransfer.handleFileSyncResponse(fileName);
    }

    /**
     * Returns true when bleTransfer claims the record for its own transfer. Otherwise the record
     * is saved and finished here as a BLE success, and the method returns false.
     */
    public boolean saveRecordIfNew(@NotNull DingerSyncedFile record, boolean incognito) {
        if (bleTransfer.handleRecordFile(record)) {
            return true;
        }
        onFileSyncSuccess(record, incognito, false);
        return false;
    }

    /**
     * True only when a WiFi manager exists and its handleConvertResult accepts the file name.
     */
    public boolean isWifiTransferFor(@Nullable String fileName) {
        WifiTransferManager manager = wifiTransfer;
        return manager != null && manager.handleConvertResult(fileName);
    }

    /**
     * Abandons the batch because the device is recording. Unfinished tasks are cancelled with
     * ERR_RECORDING_CODE, both transports stop and the queue empties. The batch callback is
     * captured before it is cleared, and it gets onFailure only when at least one task was still
     * unfinished.
     */
    public void interruptForRecording() {
        List<FileSyncTask> active = new ArrayList<>();
        for (FileSyncTask queueTask : copyTransferQueue()) {
            if (!isTerminalStatus(queueTask.getState().status)) {
                active.add(queueTask);
            }
        }
        SyncCallback callback = syncCallback;
        DingerLogger.logError(LOG_TAG, "[interruptForRecording] sn=" + session.getSerialNumber() + " pending=" + active.size());
        bleTransfer.clearPending();
        WifiTransferManager manager = wifiTransfer;
        if (manager != null) {
            manager.stop();
        }
        wifiTransfer = null;
        syncCallback = null;
        wifiListener = null;
        for (FileSyncTask queueTask : active) {
            queueTask.cancel(ERR_RECORDING_CODE, MSG_RECORDING);
        }
        if (!active.isEmpty()) {
            publishState();
        }
        clearQueue();
        if (!active.isEmpty() && callback != null) {
            callback.onFailure(ERR_RECORDING_CODE, MSG_RECORDING);
        }
    }

    /**
     * Builds a snapshot from the queue's task states, where a null mode or source keeps the
     * previous value. The mode and source therefore change only when a caller supplies them, as
     * enqueueFiles does, or on reset. The new state is swapped in under stateLock, and listeners
     * are then called outside the lock on the calling thread.
     */
    private void publishState(@Nullable ConnectivityType connectivityType,
                              @Nullable SyncSource source) {
        List<SyncTask> tasks = copyTransferQueue().stream()
                .map(FileSyncTask::getState)
                .collect(Collectors.toList());
        FileSyncState state = createSyncState(
                connectivityType != null
                        ? connectivityType
                        : syncState.transferMode,
                tasks,
                source != null ? source : syncState.source);

        synchronized (stateLock) {
            syncState = state;
        }
        for (FileSyncStateListener listener : stateListeners) {
            listener.onStateChanged(state);
        }
    }

    /**
     * Calls fileService.clearFile for this device and fid; used after a file is saved and when a
     * file is skipped.
     */
    private void markFileDeleted(long fid) {
        fileService.clearFile(session.getDeviceId(), fid);
    }

    /**
     * Resolves one fid against the device list and syncs it as a MANUAL request. single() cannot
     * fail here, because ResolveFilesCallback succeeds only when every requested fid matched,
     * which gives exactly one item.
     */
    public void syncFileById(long fid, @NotNull ConnectivityType mode,
                             @Nullable SyncCallback callback) {
        resolveDeviceFiles(Collections.singletonList(fid), new Callback5<List<FileItem>>() {
            @Override
            public void onSuccess(@NotNull List<FileItem> resolved) {
                syncFile(CollectionsKt.single(resolved), mode, callback,
                        SyncSource.MANUAL);
            }

            @Override
            public void onException(@NotNull String code, @NotNull String msg) {
                DingerLogger.logError(LOG_TAG, "[fileSync] failed sn=" + session.getSerialNumber() + " mode=" + mode + " fid=" + fid + " code=" + code + " msg=" + msg);
                if (callback != null) callback.onFailure(code, msg);
            }
        });
    }

    public void syncFile(@NotNull FileItem file,
                         @NotNull ConnectivityType mode,
                         @Nullable SyncCallback callback,
                         @NotNull SyncSource source) {
        requestSyncFiles(Collections.singletonList(file), mode, callback, source);
    }

    /**
     * Sends FILE_DELETE with the fid as a decimal string after the OTA and connection checks.
     * Unlike sync, it does not wait for the device audio to be idle.
     */
    public void deleteFile(long fid, @NotNull Callback5<Unit> callback) {
        DingerLogger.logError(LOG_TAG, "[deleteFile] fid=" + fid + " sn=" + session.getSerialNumber());
        if (isOtaActive.invoke()) {
            callback.onException(ERR_OTA_CODE, MSG_OTA_ACTIVE);
            return;
        }
        if (!session.isRunning()) {
            callback.onException(ERR_NOT_CONNECTED_CODE, MSG_NOT_CONNECTED);
            return;
        }
        JSONObject body;
        try {
            body = new JSONObject().put("fid", String.valueOf(fid));
        } catch (JSONException e) {
            throw rethrow(e);
        }
        session.dispatchCommand(DeviceCommand.FILE_DELETE.code, body,
                new DeleteFileCallback(callback), ACCEPTED_CODES);
    }

    /**
     * 同步设备本地离线录音文件
     * @param callback 同步结果回调
     */
    public void syncOfflineAudioMemos(@NotNull Callback5<Unit> callback) {
        // Pulls offline memos over BLE without touching the transfer queue or the sync state.
        DingerLogger.logError(LOG_TAG, "[offlineAudioMemoSync] request sn=" + session.getSerialNumber());
        if (isOtaActive.invoke()) {
            DingerLogger.logError(LOG_TAG, "[offlineAudioMemoSync] failed sn=" + session.getSerialNumber() + " code=" + ERR_OTA_CODE);
            callback.onException(ERR_OTA_CODE, MSG_OTA_ACTIVE);
            return;
        }
        if (!session.isRunning()) {
            DingerLogger.logError(LOG_TAG, "[offlineAudioMemoSync] failed sn=" + session.getSerialNumber() + " code=" + ERR_NOT_CONNECTED_CODE);
            callback.onException(ERR_NOT_CONNECTED_CODE, MSG_NOT_CONNECTED);
            return;
        }
        bleTransfer.startOfflineAudioMemos(new Callback5<List<DingerSyncedFile>>() {
            @Override
            public void onSuccess(@NotNull List<DingerSyncedFile> records) {
                Context appContext = AppContextHolder.context;
                // The store is built only when an application context has been registered. Without
                // one, the records still reach onLocalFileReady but are not marked saved.
                AudioMemoStore store = appContext != null
                        ? new AudioMemoStore(appContext, null, 2, null)
                        : null;
                for (DingerSyncedFile record : records) {
                    if (store != null) {
                        store.markSaved(
                                session.getDeviceId(), record.fid, record.audioPath);
                    }
                    onLocalFileReady.invoke(record);
                }
                DingerLogger.logError(LOG_TAG, "[offlineAudioMemoSync] succeeded sn=" + session.getSerialNumber() + " count=" + records.size());
                callback.onSuccess(Unit.INSTANCE);
            }

            @Override
            public void onException(@NotNull String code, @NotNull String msg) {
                DingerLogger.logError(LOG_TAG, "[offlineAudioMemoSync] failed sn=" + session.getSerialNumber() + " code=" + code + " msg=" + msg);
                callback.onException(code, msg);
            }
        });
    }

    /**
     * 拉取设备当前可同步的全量文件列表，并结合本地记录标记同步状态。
     * @param callback 返回可同步的文件列表
     */
    public void fetchFileList(@NotNull Callback5<List<FileItem>> callback) {
        // Starts the paged walk at START_FID with an empty accumulator. The local file map is read
        // once here and shared by every page.
        if (isOtaActive.invoke()) {
            callback.onException(ERR_OTA_CODE, MSG_OTA_ACTIVE);
            return;
        }
        if (!session.isRunning()) {
            callback.onException(ERR_NOT_CONNECTED_CODE, MSG_NOT_CONNECTED);
            return;
        }

        DingerLogger.logError(LOG_TAG, "[fetchFileList] start sn=" + session.getSerialNumber());
        fetchFileListPage(START_FID, 0, new LinkedHashMap<>(), loadLocalFileMap(), callback);
    }

    /** 拉取指定范围内的设备文件列表 */
    public void fetchFileListInRange(@NotNull TimeRange range,
                                     @NotNull Callback5<List<FileItem>> callback) {
        // Range validation runs before the OTA and connection checks, so an empty range or a start
        // of 0 or below is rejected even while disconnected. One request is sent with no paging.
        if (range.isEmpty() || range.start <= 0) {
            callback.onException(ERR_INVALID_RANGE, "file range is invalid");
            return;
        }
        if (isOtaActive.invoke()) {
            callback.onException(ERR_OTA_CODE, MSG_OTA_ACTIVE);
            return;
        }
        if (!session.isRunning()) {
            callback.onException(ERR_NOT_CONNECTED_CODE, MSG_NOT_CONNECTED);
            return;
        }

        JSONObject body = FileListCodec.buildRangeQuery(range);
        Map<Long, LocalMinutesFile> localFiles = loadLocalFileMap();
        DingerLogger.logError(LOG_TAG, "[fetchFileList] sn=" + session.getSerialNumber()
                + " range=" + range.start + ".."
                + range.end);
        session.dispatchCommand(DeviceCommand.GET_FILE_LIST.code, body,
                new DeviceFileListCallback(callback, localFiles),
                CollectionsKt.plus(ACCEPTED_CODES, EXTRA_ACCEPTED_CODE));
    }

    /**
     * 同步指定 fid 集合
     * @param fids 将要同步的文件fid
     * @param mode 同步模式
     * @param callback 同步结果回调
     */
    public void syncFilesByFid(@NotNull List<Long> fids, @NotNull ConnectivityType mode,
                               @Nullable SyncCallback callback,
                               @NotNull SyncSource source) {
        // An empty fid list completes at once with (0, 0) without contacting the device; otherwise
        // every fid must exist on the device before the batch is queued.
        if (fids.isEmpty()) {
            DingerLogger.logError(LOG_TAG, "[fileSync] completed sn=" + session.getSerialNumber() + " mode=" + mode + " success=0 total=0");
            if (callback != null) {
                callback.onComplete(0, 0);
            }
            return;
        }

        resolveDeviceFiles(fids, new Callback5<List<FileItem>>() {
            @Override
            public void onSuccess(@NotNull List<FileItem> resolved) {
                requestSyncFiles(resolved, mode, callback, source);
            }

            @Override
            public void onException(@NotNull String code, @NotNull String msg) {
                DingerLogger.logError(LOG_TAG, "[fileSync] failed sn=" + session.getSerialNumber() + " mode=" + mode + " code=" + code + " msg=" + msg);
                if (callback != null) callback.onFailure(code, msg);
            }
        });
    }

    /** 同步设备录音文件 */
    public void requestFileSync(@NotNull ConnectivityType mode,
                                @Nullable SyncCallback callback,
                                @NotNull SyncSource source) {
        // Full-sync entry point. The idle gate runs here, and it runs again in requestSyncFiles
        // once the file list is known.
        DingerLogger.logError(LOG_TAG, "[fileSync] request sn=" + session.getSerialNumber() + " deviceId=" + session.getDeviceId() + " mode=" + mode + " source=" + source);
        runWhenDeviceIdle(() -> {
            startSyncFromDevice(mode, callback, source);
            return Unit.INSTANCE;
        }, (code, msg) -> {
            DingerLogger.logError(LOG_TAG, "[fileSync] failed sn=" + session.getSerialNumber() + " mode=" + mode + " code=" + code + " msg=" + msg);
            if (callback != null) {
                callback.onFailure(code, msg);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Chooses what to sync. If fileService.listFileIds returns fids for this device, those the
     * device still lists are synced and the rest are dropped. Only when that list is empty are the
     * new files from the full device list used.
     */
    private void startSyncFromDevice(@NotNull ConnectivityType mode,
                                     @Nullable SyncCallback callback,
                                     @NotNull SyncSource source) {
        List<Long> pendingFids = fileService.listFileIds(session.getDeviceId());
        if (!pendingFids.isEmpty()) {
            loadPendingSyncFiles(pendingFids, new Callback5<List<FileItem>>() {
                @Override
                public void onSuccess(@NotNull List<FileItem> files) {
                    requestSyncFiles(files, mode, callback, source);
                }

                @Override
                public void onException(@NotNull String code, @NotNull String msg) {
                    DingerLogger.logError(LOG_TAG, "[fileSync] failed sn=" + session.getSerialNumber() + " mode=" + mode + " code=" + code + " msg=" + msg);
                    if (callback != null) callback.onFailure(code, msg);
                }
            });
            return;
        }

        loadFullSyncFiles(new Callback5<List<FileItem>>() {
            @Override
            public void onSuccess(@NotNull List<FileItem> files) {
                requestSyncFiles(files, mode, callback, source);
            }

            @Override
            public void onException(@NotNull String code, @NotNull String msg) {
                DingerLogger.logError(LOG_TAG, "[fileSync] failed sn=" + session.getSerialNumber() + " mode=" + mode + " code=" + code + " msg=" + msg);
                if (callback != null) callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Requests one page of fids after the cursor (s_fid is cursor + 1). FetchFileListPageCallback
     * merges the page into acc and calls back here with the largest fid seen and page + 1 until
     * the walk ends.
     */
    void fetchFileListPage(long cursor, int page,
                           LinkedHashMap<Long, FileItem> acc,
                           Map<Long, LocalMinutesFile> localFiles,
                           Callback5<List<FileItem>> callback) {
        JSONObject body;
        try {
            body = new JSONObject()
                    .put("s_fid", String.valueOf(cursor + 1))
                    .put("e_fid", "0")
                    .put("recently", RECENTLY_WINDOW);
        } catch (JSONException e) {
            throw rethrow(e);
        }
        session.dispatchCommand(DeviceCommand.GET_FILE_LIST.code, body,
                new FetchFileListPageCallback(cursor, acc, localFiles, page, this, callback),
                CollectionsKt.plus(ACCEPTED_CODES, EXTRA_ACCEPTED_CODE));
    }

    /** 分页 */
    public void fetchFilePage(long cursor, int pageSize,
                              @NotNull Callback5<FilePage> callback) throws JSONException {
        // Fetches a single page built by FileListCodec.buildQuery with the current time in epoch
        // seconds; the pageSize that is logged is read back from the body's "recently" field.
        if (isOtaActive.invoke()) {
            callback.onException(ERR_OTA_CODE, MSG_OTA_ACTIVE);
            return;
        }
        if (!session.isRunning()) {
            callback.onException(ERR_NOT_CONNECTED_CODE, MSG_NOT_CONNECTED);
            return;
        }

        long nowSeconds = System.currentTimeMillis() / 1000L;
        JSONObject body = FileListCodec.buildQuery(cursor, pageSize, nowSeconds);
        Map<Long, LocalMinutesFile> localFiles = loadLocalFileMap();
        DingerLogger.logError(LOG_TAG, "[fetchFilePage] sn=" + session.getSerialNumber() + " cursor=" + cursor + " pageSize=" + body.optInt("recently"));
        session.dispatchCommand(DeviceCommand.GET_FILE_LIST.code, body,
                new FilePageCallback(callback, localFiles),
                CollectionsKt.plus(ACCEPTED_CODES, EXTRA_ACCEPTED_CODE));
    }

    /**
     * Skips only the file BLE is transferring right now; with no BLE file in flight it does
     * nothing, and WiFi transfers are not touched.
     */
    public void skipCurrentFile() {
        Long pendingBleFid = bleTransfer.getPendingFileId();
        if (pendingBleFid == null) {
            return;
        }
        long fid = pendingBleFid;
        DingerLogger.logError(LOG_TAG, "[skipCurrentFile] fid=" + fid + " sn=" + session.getSerialNumber());
        cancelSync(fid);
    }

    /**
     * Cancels the whole batch without notifying its callback. Unfinished tasks get
     * ERR_SYNC_CANCELLED, the callback reference is dropped, WiFi stops, and the queue and the
     * saved pending list are emptied. Finally the given callback receives the outcome of stopping
     * BLE.
     */
    public void cancelAllSync(@Nullable Callback5<Unit> callback) {
        List<FileSyncTask> snapshot = copyTransferQueue();
        List<FileSyncTask> active = snapshot.stream()
                .filter(task -> !isTerminalStatus(task.getState().status))
                .collect(Collectors.toList());
        for (FileSyncTask queueTask : active) {
            queueTask.cancel(ERR_SYNC_CANCELLED, MSG_SYNC_CANCELLED);
        }
        if (!active.isEmpty()) publishState();
        syncCallback = null;
        WifiTransferManager manager = wifiTransfer;
        if (manager != null) manager.stop();
        wifiTransfer = null;
        clearQueue();
        fileService.savePendingSyncFids(session.getDeviceId(), new ArrayList<>());
        stopBleTransfer(callback);
    }

    /**
     * clearFile runs for the fid in every case, but the BLE cancel happens only when this fid is
     * the one in flight. A successful cancel reports the file failed with ERR_SYNC_SKIPPED after
     * SKIP_DELAY_MS on the main thread, which moves the batch on or closes it; a failed cancel
     * reports the cancel's own code immediately.
     */
    private void cancelSync(long fid) {
        DingerLogger.logError(LOG_TAG, "[cancelSync] fid=" + fid + " sn=" + session.getSerialNumber());
        markFileDeleted(fid);
        Long bleFid = bleTransfer.getPendingFileId();
        if (bleFid == null || bleFid.longValue() != fid) {
            return;
        }

        bleTransfer.cancel(new Callback5<Unit>() {
            @Override
            public void onSuccess(@NotNull Unit result) {
                handler.postDelayed(() -> onFileSyncFailed(fid,
                        ERR_SYNC_SKIPPED, MSG_SYNC_SKIPPED, false), SKIP_DELAY_MS);
            }

            @Override
            public void onException(@NotNull String code, @NotNull String msg) {
                onFileSyncFailed(fid, code, msg, false);
            }
        });
    }

    /**
     * Stops BLE and WiFi without restarting either, empties the queue and publishes a state with
     * no tasks, which is inactive. syncCallback and the saved pending list are kept.
     */
    public void stopAllTransfers() {
        synchronized (queueLock) {
            stopBleTransfer(null);
            stopWifiTransfer(false);
            clearQueue();
            publishState();
        }
    }

    /**
     * Stops WiFi, then requests a BLE sync with source AUTOMATIC and the current batch callback.
     */
    public void stopWifiTransfer() {
        stopWifiTransfer(true);
    }

    /**
     * stopAllTransfers passes false, so no new sync starts from there.
     */
    public void stopWifiTransfer(boolean restartBle) {
        DingerLogger.logError(LOG_TAG, "[stopWifiTransfer] sn=" + session.getSerialNumber() + ", restartBle: " + restartBle);
        WifiTransferManager manager = wifiTransfer;
        if (manager != null) manager.stop();
        wifiTransfer = null;
        clearQueue();
        publishState();
        if (restartBle) {
            requestFileSync(ConnectivityType.BLE, syncCallback, SyncSource.AUTOMATIC);
        }
    }

    /**
     * Returns the service to its starting state: it stops the transports, empties the queue and
     * sets EMPTY without notifying listeners, then removes every listener.
     */
    public void reset() {
        WifiTransferManager manager = wifiTransfer;
        if (manager != null) {
            manager.stop();
        }
        wifiTransfer = null;
        bleTransfer.clearPending();
        clearQueue();
        syncState = FileSyncState.EMPTY;
        stateListeners.clear();
        batchListeners.clear();
    }

    /**
     * Like stopAllTransfers, but it also saves an empty pending fid list for this device.
     */
    public void prepareForUnbind() {
        DingerLogger.logError(LOG_TAG, "[prepareForUnbind] sn=" + session.getSerialNumber());
        stopAllTransfers();
        fileService.savePendingSyncFids(session.getDeviceId(), new ArrayList<>());
    }

    public void addStateListener(@NotNull FileSyncStateListener listener) {
        stateListeners.add(listener);
    }

    public void removeStateListener(@NotNull FileSyncStateListener listener) {
        stateListeners.remove(listener);
    }

    public void addBatchListener(@NotNull FileSyncListener listener) {
        batchListeners.add(listener);
    }

    public void removeBatchListener(@NotNull FileSyncListener listener) {
        batchListeners.remove(listener);
    }

    /**
     * Exposes ACCEPTED_CODES through getAcceptedCodes.
     */
    public static final class Companion {
        public Companion() {}

        @NotNull
        public final List<Integer> getAcceptedCodes() {
            return ACCEPTED_CODES;
        }
    }
}
