/*
 * Binds to one MinutesItem and turns its task into two observable streams: the task itself and a
 * derived detail status. From the task it derives a file key, asks the cloud file service for that
 * file's info, and caches a matching result. The string and number getters read task fields first
 * and fall back to the cached info. attach must run before anything is published, and detach or a
 * new attach undoes the binding. All state changes run under the sync lock. requestSeq, together
 * with currentKey and attached, lets late service callbacks be recognised and dropped.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.obtaren.qwnote.paas.detail.rpc.model.HardwareFileInfoModel;
import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;

import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nMinutesItemViewModel.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesItemViewModel.kt\ncom/obtaren/qwnote/saas/home/MinutesItemViewModel\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,354:1\n1#2:355\n*E\n")
public final class MinutesItemViewModel {

    /**
     * Invoked once per attach. It may yield null, and every service-dependent step then becomes a
     * no-op.
     */
    @NotNull
    public final Function0<CloudFileService> dingerProvider;

    /**
     * Lock shared by attach, detach, the listener entry points and the fetch callbacks, so a
     * callback never interleaves with a key change or reset.
     */
    @NotNull
    public final Object sync = new Object();

    /**
     * Written only by publishLiveData and exposed read-only through itemData.
     */
    @NotNull
    public final MutableState<PortalTaskModel> itemLive = new MutableState<>();

    /**
     * Written only by publishLiveData; its value comes from computeStatus for the same task pushed
     * to itemLive.
     */
    @NotNull
    public final MutableState<DetailUiState> statusLive = new MutableState<>();

    /**
     * Volatile because the getters read it without taking the lock.
     */
    @Nullable
    public volatile MinutesItem minutesItem;

    @Nullable
    public volatile CloudFileService dinger;

    public volatile boolean attached;

    /**
     * File key for the bound task, or null when the task yields none; set only by updateCurrentKey
     * and cleared by reset.
     */
    @Nullable
    public DingerFileIdentity currentKey;

    /**
     * File info from the last successful fetch whose device id and fid matched the requested key.
     * Any key change, reset or failed fetch clears it.
     */
    @Nullable
    public volatile ManagedMinutesFile cachedInfo;

    // Bumped on every key change, reset or fetch so that late callbacks can be ignored.
    public long requestSeq;

    /**
     * The listeners are kept in fields so that the same instances registered in attach and
     * updateCurrentKey are the ones handed back to the item and service in reset.
     */
    @NotNull
    public final MinutesItem.Listener itemListener;

    @NotNull
    public final MinutesFileSubscription infoListener;

    @NotNull
    public final MinutesTaskListener listListener;

    @NotNull
    public final LiveData<PortalTaskModel> itemData;

    @NotNull
    public final LiveData<DetailUiState> statusData;

    public MinutesItemViewModel(@NotNull Function0<? extends CloudFileService> dingerProvider) {
        Intrinsics.checkNotNullParameter(dingerProvider, "dingerProvider");
        this.dingerProvider = (Function0<CloudFileService>) dingerProvider;
        // Each lambda forwards to a static helper whose target method takes the sync lock, so the
        // listeners can be called from any thread.
        this.itemListener = it -> onItemChanged(this, it);
        this.infoListener = it -> onInfoChanged(this, it);
        this.listListener = it -> onListChanged(this, it);
        this.itemData = this.itemLive;
        this.statusData = this.statusLive;
    }

    /**
     * The payload is only null-checked; the helper rereads minutesItem.task under the lock rather
     * than trusting the passed model.
     */
    public static final void onItemChanged(MinutesItemViewModel this$0, PortalTaskModel it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        this$0.applyItemIfAttached();
    }

    /**
     * Any file-info change triggers a fresh fetch instead of using the delivered object.
     */
    public static final void onInfoChanged(MinutesItemViewModel this$0, ManagedMinutesFile it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.reloadInfoIfAttached();
    }

    /**
     * A list change only republishes, and only when a key is set.
     */
    public static final void onListChanged(MinutesItemViewModel this$0, List it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        this$0.refreshIfAttached();
    }

    @NotNull
    public final LiveData<PortalTaskModel> getItemData() {
        return this.itemData;
    }

    @NotNull
    public final LiveData<DetailUiState> getStatusData() {
        return this.statusData;
    }

    /**
     * A callback is still wanted only if the model is attached, the key is unchanged and no later
     * fetch, key change or reset has bumped the sequence. Example: a fetch starts with seq 5 and
     * the key then changes, making requestSeq 6, so the seq-5 result is dropped.
     */
    public final boolean isCurrentRequest(DingerFileIdentity key, long seq) {
        return this.attached && Intrinsics.areEqual(this.currentKey, key) && seq == this.requestSeq;
    }

    public final boolean isWorking() {
        return getStatus().isBusy();
    }

    /**
     * The six listed statuses settle the answer directly. Any other status defers to the task's
     * own in-progress check, and false is returned when no task is bound.
     */
    public final boolean isTranscribing() {
        switch (getStatus()) {
            case TRANSCRIBING:
                return true;
            case TRANSCRIPTION_FAILED:
            case TRANSCRIPTION_COMPLETED:
            case SUMMARY_GENERATING:
            case SUMMARY_COMPLETED:
            case SUMMARY_FAILED:
                return false;
            default:
                PortalTaskModel item = getItem();
                if (item != null) {
                    return PortalTaskStatusKt.isInProgress(item);
                }
                return false;
        }
    }

    /** Not yet handed to transcription (created, or still recording). */
    public final boolean isWaiting() {
        DetailUiState status = getStatus();
        return status == DetailUiState.CREATED || status == DetailUiState.RECORDING;
    }

    public final boolean isFinished() {
        return getStatus().isTerminal();
    }

    /**
     * True when the status is TRANSCRIPTION_FAILED, or otherwise when the bound task reports
     * itself failed; false with no task.
     */
    public final boolean isSummaryReady() {
        if (getStatus() != DetailUiState.TRANSCRIPTION_FAILED) {
            PortalTaskModel item = getItem();
            if (item == null || !PortalTaskStatusKt.isFailed(item)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Requires a key as well as attachment, so a task without a file key is not republished from
     * list changes.
     */
    public final void refreshIfAttached() {
        synchronized (this.sync) {
            if (this.attached && this.currentKey != null) {
                publishLiveData();
            }
        }
    }

    public final void reloadInfoIfAttached() {
        synchronized (this.sync) {
            if (this.attached) {
                fetchInfo();
            }
        }
    }

    /**
     * The key is updated before publishing so that a changed file starts its info fetch and the
     * published status uses the new key's service state.
     */
    public final void applyItemIfAttached() {
        synchronized (this.sync) {
            if (this.attached) {
                MinutesItem minutesItem = this.minutesItem;
                PortalTaskModel portalTaskModel = minutesItem != null ? minutesItem.task : null;
                if (portalTaskModel == null) {
                    return;
                }
                updateCurrentKey(portalTaskModel);
                publishLiveData();
            }
        }
    }

    /**
     * Callers hold sync. Does nothing when no task is bound; otherwise it pushes the task and then
     * its freshly computed status.
     */
    public final void publishLiveData() {
        MinutesItem minutesItem = this.minutesItem;
        PortalTaskModel portalTaskModel = minutesItem != null ? minutesItem.task : null;
        if (portalTaskModel == null) {
            return;
        }
        this.itemLive.update(portalTaskModel);
        this.statusLive.update(computeStatus(portalTaskModel));
    }

    /**
     * Needs both a service and a key. Bumping requestSeq before the call means any fetch still in
     * flight fails isCurrentRequest when it returns, so only the newest response can land.
     */
    public final void fetchInfo() {
        CloudFileService cloudFileService = this.dinger;
        if (cloudFileService != null) {
            final DingerFileIdentity key = this.currentKey;
            if (key == null) {
                return;
            }
            long next = this.requestSeq + 1;
            this.requestSeq = next;
            final long seq = next;
            cloudFileService.syncDeviceFile(key.deviceId, key.fid, new Callback5<ManagedMinutesFile>() {
                @Override
                public void onSuccess(@NotNull ManagedMinutesFile t) {
                    Intrinsics.checkNotNullParameter(t, "t");
                    MinutesItemViewModel minutesItemViewModel = MinutesItemViewModel.this;
                    Object lock = minutesItemViewModel.sync;
                    DingerFileIdentity fileKey = key;
                    long expectedSeq = seq;
                    synchronized (lock) {
                        if (minutesItemViewModel.isCurrentRequest(fileKey, expectedSeq)) {
                            // The response is cached only when its device id and fid equal the
                            // requested key; a mismatching response clears the cache instead of
                            // being kept.
                            minutesItemViewModel.cachedInfo = Intrinsics.areEqual(t.deviceId, fileKey.deviceId) && t.fid == fileKey.fid ? t : null;
                            minutesItemViewModel.publishLiveData();
                        }
                    }
                }

                @Override
                public void onException(@NotNull String code, @NotNull String msg) {
                    Intrinsics.checkNotNullParameter(code, "code");
                    Intrinsics.checkNotNullParameter(msg, "msg");
                    MinutesItemViewModel minutesItemViewModel = MinutesItemViewModel.this;
                    Object lock = minutesItemViewModel.sync;
                    DingerFileIdentity fileKey = key;
                    long expectedSeq = seq;
                    synchronized (lock) {
                        if (minutesItemViewModel.isCurrentRequest(fileKey, expectedSeq)) {
                            // On error the cache is dropped and the status republished, so the
                            // getters fall back to task fields alone.
                            minutesItemViewModel.cachedInfo = null;
                            minutesItemViewModel.publishLiveData();
                        }
                    }
                }
            });
        }
    }

    /**
     * Transfer state is read only when both a key and a service exist; otherwise both flags stay
     * false and the status depends on the task alone.
     */
    public final DetailUiState computeStatus(PortalTaskModel item) {
        DingerFileIdentity fileKey = PortalTaskKeys.toFileKey(item);
        CloudFileService cloudFileService = this.dinger;
        boolean transferFailed = false;
        boolean transferring = (fileKey == null || cloudFileService == null) ? false : cloudFileService.getFileInfo(fileKey) == FileUploadState.Uploading;
        if (fileKey != null && cloudFileService != null) {
            transferFailed = cloudFileService.getFileInfo(fileKey) == FileUploadState.UploadFailed;
        }
        return PortalTaskKeys.toDetailState(item, transferring, transferFailed);
    }

    /**
     * Returns "" when no item is bound or its key is null.
     */
    @NotNull
    public final String getItemId() {
        String itemId;
        MinutesItem minutesItem = this.minutesItem;
        return (minutesItem == null || (itemId = minutesItem.key) == null) ? "" : itemId;
    }

    /**
     * A blank task title counts as missing, so "  " falls through to the cached file name, then to
     * "".
     */
    @NotNull
    public final String getTitle() {
        PortalTaskModel item = getItem();
        String title = item != null ? item.title : null;
        if (title == null) {
            title = "";
        }
        if (!StringUtils6.isBlank(title)) {
            return title;
        }
        title = null;
        ManagedMinutesFile managedMinutesFile = this.cachedInfo;
        if (managedMinutesFile != null) {
            title = managedMinutesFile.fileName;
        }
        return title == null ? "" : title;
    }

    /**
     * A task device id is used only when positive. For example, 0 or a negative id is treated as
     * absent, and the cached info's deviceId, or "", is returned instead.
     */
    @NotNull
    public final String getDeviceId() {
        Long deviceId;
        PortalTaskModel item = getItem();
        String deviceIdText = null;
        if (item != null) {
            HardwareFileInfoModel hardwareFileInfoModel = item.hardwareFileInfoModel;
            if (hardwareFileInfoModel == null) {
                deviceId = null;
            } else {
                deviceId = hardwareFileInfoModel.deviceId;
            }
            if (deviceId != null) {
                if (deviceId.longValue() <= 0) {
                    deviceId = null;
                }
                if (deviceId != null) {
                    deviceIdText = deviceId.toString();
                }
            }
        }
        String taskDeviceId = deviceIdText != null ? deviceIdText : "";
        if (!StringUtils6.isBlank(taskDeviceId)) {
            return taskDeviceId;
        }
        ManagedMinutesFile managedMinutesFile = this.cachedInfo;
        if (managedMinutesFile != null) {
            deviceIdText = managedMinutesFile.deviceId;
        }
        return deviceIdText == null ? "" : deviceIdText;
    }

    /**
     * Same fallback order as the other string getters: a non-blank task file id, then the cached
     * fileId, then "".
     */
    @NotNull
    public final String getFileId() {
        String taskFileId;
        PortalTaskModel item = getItem();
        if (item != null) {
            HardwareFileInfoModel hardwareFileInfoModel = item.hardwareFileInfoModel;
            taskFileId = hardwareFileInfoModel == null ? null : hardwareFileInfoModel.fileId;
        } else {
            taskFileId = null;
        }
        String fileId = taskFileId != null ? taskFileId : "";
        if (!StringUtils6.isBlank(fileId)) {
            return fileId;
        }
        fileId = null;
        ManagedMinutesFile managedMinutesFile = this.cachedInfo;
        if (managedMinutesFile != null) {
            fileId = managedMinutesFile.fileId;
        }
        return fileId == null ? "" : fileId;
    }

    /**
     * A non-blank task account id wins; otherwise the cached accountId, or "".
     */
    @NotNull
    public final String getAccountId() {
        String taskAccountId;
        PortalTaskModel item = getItem();
        if (item != null) {
            HardwareFileInfoModel hardwareFileInfoModel = item.hardwareFileInfoModel;
            taskAccountId = hardwareFileInfoModel == null ? null : hardwareFileInfoModel.accountId;
        } else {
            taskAccountId = null;
        }
        String accountId = taskAccountId != null ? taskAccountId : "";
        if (!StringUtils6.isBlank(accountId)) {
            return accountId;
        }
        accountId = null;
        ManagedMinutesFile managedMinutesFile = this.cachedInfo;
        if (managedMinutesFile != null) {
            accountId = managedMinutesFile.accountId;
        }
        return accountId == null ? "" : accountId;
    }

    /**
     * Task text is parsed as an int, so "2" gives 2. Missing or unparsable text such as "abc"
     * falls to the cached accountType, and -1 is returned when nothing is cached.
     */
    public final int getAccountType() {
        PortalTaskModel item = getItem();
        if (item != null) {
            HardwareFileInfoModel hardwareFileInfoModel = item.hardwareFileInfoModel;
            String accountTypeText = hardwareFileInfoModel == null ? null : hardwareFileInfoModel.accountType;
            if (accountTypeText != null) {
                Integer accountType = NumberParseKt.toIntOrNull(accountTypeText);
                if (accountType != null) {
                    return accountType.intValue();
                }
            }
        }
        ManagedMinutesFile managedMinutesFile = this.cachedInfo;
        if (managedMinutesFile != null) {
            return managedMinutesFile.accountType;
        }
        return -1;
    }

    /**
     * Returns 0 when neither the task nor the cache provides a duration.
     */
    public final long getDuration() {
        Long duration = findDuration();
        if (duration != null) {
            return duration.longValue();
        }
        return 0L;
    }

    /**
     * A task duration is preferred whenever it is non-null, even 0; only a null one falls back to
     * the cached durationMs.
     */
    @Nullable
    public final Long findDuration() {
        PortalTaskModel item = getItem();
        if (item != null) {
            Long l = item.duration;
            if (l != null) {
                return l;
            }
        }
        ManagedMinutesFile managedMinutesFile = this.cachedInfo;
        if (managedMinutesFile != null) {
            return managedMinutesFile.durationMs;
        }
        return null;
    }

    /**
     * Only a parsed, positive task fid is used. "-3", "0" or unparsable text falls back to the
     * cached fid, then to 0.
     */
    public final long getFidNumber() {
        PortalTaskModel item = getItem();
        if (item != null) {
            HardwareFileInfoModel hardwareFileInfoModel = item.hardwareFileInfoModel;
            String fidText = hardwareFileInfoModel == null ? null : hardwareFileInfoModel.fid;
            if (fidText != null) {
                Long fid = NumberParseKt.toLongOrNull(fidText);
                if (fid != null) {
                    if (fid.longValue() <= 0) {
                        fid = null;
                    }
                    if (fid != null) {
                        return fid.longValue();
                    }
                }
            }
        }
        ManagedMinutesFile managedMinutesFile = this.cachedInfo;
        if (managedMinutesFile != null) {
            return managedMinutesFile.fid;
        }
        return 0L;
    }

    /**
     * A non-null task start time wins; otherwise the start time is derived from the cached info,
     * or 0 is returned.
     */
    public final long getStartTime() {
        PortalTaskModel item = getItem();
        Long startTime = item == null ? null : item.startTime;
        if (startTime != null) {
            return startTime.longValue();
        }
        ManagedMinutesFile managedMinutesFile = this.cachedInfo;
        if (managedMinutesFile != null) {
            return PortalTaskKeys.startTimeOf(managedMinutesFile);
        }
        return 0L;
    }

    @Nullable
    public final ManagedMinutesFile getCachedInfo() {
        return this.cachedInfo;
    }

    /**
     * Derived fresh from the current task, so it can differ from currentKey until updateCurrentKey
     * runs again.
     */
    @Nullable
    public final DingerFileIdentity getKey() {
        PortalTaskModel item = getItem();
        if (item != null) {
            return PortalTaskKeys.toFileKey(item);
        }
        return null;
    }

    /** The bound task's uuid, "" when none is bound (the summary page's search asks by it). */
    @NotNull
    public final String getTaskUuid() {
        PortalTaskModel item = getItem();
        return item != null && item.uuid != null ? item.uuid : "";
    }

    @Nullable
    public final PortalTaskModel getItem() {
        MinutesItem minutesItem = this.minutesItem;
        if (minutesItem != null) {
            return minutesItem.task;
        }
        return null;
    }

    /**
     * Reports CREATED when no task is bound; otherwise it recomputes the status, including a
     * service lookup, on every call.
     */
    @NotNull
    public final DetailUiState getStatus() {
        PortalTaskModel item = getItem();
        return item != null ? computeStatus(item) : DetailUiState.CREATED;
    }

    /**
     * reset runs first, so attaching again drops the previous item's listeners, key, cache and
     * service. The service is stored before updateCurrentKey, which needs it to register for the
     * file and fetch its info.
     */
    public final void attach(@NotNull MinutesItem minutesItem) {
        Intrinsics.checkNotNullParameter(minutesItem, "minutesItem");
        synchronized (this.sync) {
            reset();
            this.minutesItem = minutesItem;
            PortalTaskModel portalTaskModel = minutesItem.task;
            this.attached = true;
            minutesItem.addListener(this.itemListener);
            // A null service is stored as null; the item is still bound and published, just
            // without transfer state or file info.
            CloudFileService service = this.dingerProvider.invoke();
            if (service != null) {
                service.addAudioSearchListener(this.listListener);
            } else {
                service = null;
            }
            this.dinger = service;
            updateCurrentKey(portalTaskModel);
            publishLiveData();
        }
    }

    /**
     * Repeated calls are harmless. attached is cleared before reset, so callbacks that arrive
     * later fail isCurrentRequest.
     */
    public final void detach() {
        synchronized (this.sync) {
            if (this.attached) {
                this.attached = false;
                reset();
            }
        }
    }

    /**
     * Hands both service listeners back to the service and removes the item listener before
     * clearing the fields, because the clearing drops the references needed for those calls. The
     * sequence bump makes in-flight fetches stale. It does not touch attached; callers manage
     * that.
     */
    public final void reset() {
        CloudFileService cloudFileService = this.dinger;
        if (cloudFileService != null) {
            cloudFileService.addFileChangeObserver(this.infoListener);
        }
        CloudFileService cloudFileService2 = this.dinger;
        if (cloudFileService2 != null) {
            cloudFileService2.cancelTask(this.listListener);
        }
        MinutesItem minutesItem = this.minutesItem;
        if (minutesItem != null) {
            minutesItem.removeListener(this.itemListener);
        }
        this.minutesItem = null;
        this.currentKey = null;
        this.cachedInfo = null;
        this.requestSeq++;
        this.dinger = null;
    }

    /**
     * With an unchanged key, it only retries the fetch when a key exists and nothing is cached
     * yet, for example after a failed fetch. With a new key, it clears the cache, bumps the
     * sequence, then registers infoListener for that file and fetches, provided both a service and
     * a key exist.
     */
    public final void updateCurrentKey(PortalTaskModel item) {
        DingerFileIdentity fileKey = PortalTaskKeys.toFileKey(item);
        if (Intrinsics.areEqual(this.currentKey, fileKey)) {
            if (fileKey != null && this.cachedInfo == null) {
                fetchInfo();
                return;
            }
            return;
        }
        CloudFileService cloudFileService = this.dinger;
        if (cloudFileService != null) {
            cloudFileService.addFileChangeObserver(this.infoListener);
        }
        this.currentKey = fileKey;
        this.cachedInfo = null;
        this.requestSeq++;
        if (cloudFileService == null || fileKey == null) {
            return;
        }
        cloudFileService.formatFile(fileKey.deviceId, fileKey.fid, this.infoListener);
        fetchInfo();
    }

    /**
     * Applies the default status to the bound task in place and notifies the item with that same
     * object, which reaches this view model's itemListener while it is registered.
     */
    public final void removeItem() {
        synchronized (this.sync) {
            MinutesItem minutesItem = this.minutesItem;
            PortalTaskModel portalTaskModel = minutesItem != null ? minutesItem.task : null;
            if (portalTaskModel == null) {
                return;
            }
            PortalTaskStatusKt.applyDefaultStatus(portalTaskModel);
            MinutesItem minutesItem2 = this.minutesItem;
            if (minutesItem2 != null) {
                minutesItem2.notifyChanged(portalTaskModel);
            }
        }
    }
}
