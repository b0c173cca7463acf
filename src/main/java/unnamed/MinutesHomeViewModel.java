/*
 * Drives a realtime-minutes home screen: it watches a device service for bound devices, running
 * recording sessions, connection changes and takeover prompts, and turns them into LiveData for
 * the UI (title, active recording, permission step, prompts, open requests, bound device). start()
 * captures the service from dingerProvider, registers listeners and seeds state from the cached
 * device list; stop() and onCleared() undo this. Each listener hops to the main thread and then
 * reuses the same steps, chiefly applyDeviceList and refreshSession. Flags such as started,
 * bluetoothReady, realtimeActive, dismissed and subscribed decide when the bound-device
 * subscription opens and when the runtime-permission step is requested.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

public final class MinutesHomeViewModel extends BaseViewModel {

    /**
     * Tag and module values used for this class's Logger2 calls.
     */
    @Deprecated
    public static final String LOG_TAG = "RealtimeMinutes";

    @Deprecated
    public static final String LOG_MODULE = "MinutesHome";

    /**
     * Raw audioStatus values recognised by applySessionStatus: recording and rec_streaming mean
     * active, paused and pause mean active but paused.
     */
    @Deprecated
    public static final String STATUS_RECORDING = "recording";

    @Deprecated
    public static final String STATUS_REC_STREAMING = "rec_streaming";

    @Deprecated
    public static final String STATUS_PAUSED = "paused";

    @Deprecated
    public static final String STATUS_PAUSE = "pause";

    @Deprecated
    public static final int DEFAULT_FLAGS = 1;

    public static final Companion INSTANCE = new Companion(null);

    /**
     * Written by start, stop and onCleared and read inside callbacks; volatile makes a write on
     * one thread visible to reads on another.
     */
    public volatile boolean started;
    public volatile boolean cleared;

    /**
     * Service captured by start() and nulled by stop(); listener registration, subscription and
     * several lookups use this field, while other methods call dingerProvider afresh.
     */
    public CloudFileService dinger;

    /**
     * Session whose status listener is attached; sessionListener holds that listener object so
     * detachSession can remove exactly it.
     */
    public DingerSession currentSession;

    public ResultListener sessionListener;

    /**
     * One of the gates for startSubscription, and when a device is unavailable it makes
     * updatePermissionRequest suspend instead of requesting permissions.
     */
    public boolean realtimeActive;

    /**
     * Set by dismissRealtime; while true, startSubscription and onDevicesBound do nothing.
     */
    public boolean dismissed;

    /**
     * True between the setEqualization registration in startSubscription and the stopAutoDiscover
     * call in unsubscribe, so neither call repeats.
     */
    public boolean subscribed;

    /**
     * Set by setBluetoothReady; while false no subscription opens, onDevicesBound ignores results
     * and the permission step is cleared.
     */
    public boolean bluetoothReady;
    /**
     * Set by markSuspended; while true updatePermissionRequest changes nothing, and start() clears
     * it again.
     */
    public boolean suspended;
    /**
     * True while the runtime-permission step is requested; updateRealtimeState re-evaluates
     * permissions only when it is set, and suspending a pending request restarts auto connecting.
     */
    public boolean requestPending;

    /**
     * Snapshot of devIds from refreshDeviceIds; while non-null, the next device list is scanned
     * for a newly seen 4G device, after which notifyDeviceIdsCleared sets it back to null.
     */
    public Set<String> deviceIds;

    /**
     * The three function fields come from the constructor; the mask constructor puts the default
     * singletons in place of any that are omitted.
     */
    public final Function0<CloudFileService> dingerProvider;

    public final Function0<Boolean> bluetoothEnabledProvider;

    public final Function1<Long, String> defaultTitleBuilder;

    /**
     * Last list passed through applyDeviceList; several lookups fall back to it when the service
     * gives no list.
     */
    public final MutableState<List<DeviceRecord2>> devicesState;

    public final MutableState<DeviceRecording> activeRecordingState;

    public final MutableState<String> titleState;

    public final MutableState<Event<TakeoverPrompt>> promptState;

    public final MutableState<Event<OpenRequest>> openRequestState;

    public final MutableState<DiscoveredDevice> boundDeviceState;

    /**
     * A null value means no step is shown; updatePermissionRequest sets
     * REQUEST_RUNTIME_PERMISSIONS.
     */
    public final MutableState<SetupStep> permissionState;

    public final MutableState<Event<Unit>> clearedState;

    /**
     * Listener objects are kept in fields so stop() can remove the same instances start()
     * registered.
     */
    public final EventListener3 sessionCreatedListener;

    public final DingerStateListener deviceStateListener;

    public final DeviceListObserver devicesListener;

    public final DiscoverCallback boundDevicesListener;

    public final TakeoverPromptListener promptListener;

    /**
     * Read-only views of the MutableState fields, aliased in the constructor.
     */
    public final LiveData<DiscoveredDevice> boundDeviceLive;

    public final LiveData<SetupStep> permissionLive;

    public final LiveData<DeviceRecording> activeRecordingLive;

    public final LiveData<String> titleLive;

    public final LiveData<Event<TakeoverPrompt>> promptLive;

    public final LiveData<Event<OpenRequest>> openRequestLive;

    public final LiveData<Event<Unit>> clearedLive;

    /**
     * Mask 7 sets bits 1, 2 and 4, so all three dependencies take their defaults.
     */
    public MinutesHomeViewModel() {
        this(null, null, null, 7, null);
    }

    /**
     * With bit 1 of flag set, the service argument is replaced by a fresh dingerProvider result.
     */
    public static DingerSession findActiveSessionDefault(MinutesHomeViewModel viewModel, CloudFileService cloudFileService, int flag, Object receiver$iv) {
        CloudFileService cloudFileService1 = cloudFileService;
        if ((flag & 1) != 0) {
            cloudFileService1 = viewModel.dingerProvider.invoke();
        }
        return viewModel.findActiveSession(cloudFileService1);
    }

    public static final void onPromptChanged(MinutesHomeViewModel this$0, TakeoverPrompt prompt) {
        // 仅手动切换或当前没有可用设备时才展示提示
        boolean showPrompt = true;
        // The device check asks dingerProvider for the service, not the captured dinger field.
        if (prompt.trigger != SwitchMode.MANUAL && selectActiveDeviceDefault(this$0, null, 1, null) != null) {
            showPrompt = false;
        }
        // Besides the trigger rule, a prompt is emitted only while started, not cleared and with
        // bluetoothEnabledProvider returning true; otherwise it is dropped, not queued.
        if (this$0.started && !this$0.cleared
                && this$0.bluetoothEnabledProvider.invoke().booleanValue() && showPrompt) {
            this$0.promptState.setValue(new Event<>(prompt));
        }
    }

    /**
     * Bit 1 of mask substitutes the current wall-clock time for timeMs.
     */
    public static long getRecordingPositionDefault(MinutesHomeViewModel minutesHomeViewModel, long timeMs, int mask, Object unused) {
        if ((mask & 1) != 0) {
            timeMs = System.currentTimeMillis();
        }
        return minutesHomeViewModel.getRecordingPosition(timeMs);
    }

    /**
     * A new session from the service may replace the running one, so the session binding is
     * rebuilt before the title is recomputed from the last published list.
     */
    public static final void onSessionChanged(MinutesHomeViewModel this$0, DingerSession session) {
        this$0.refreshSession();
        updateTitleDefault(this$0, null, 1, null);
    }

    /**
     * Handles results of the setEqualization subscription: the first acceptable device is
     * published once and the subscription closes, and later results are ignored while
     * boundDeviceState holds a value.
     */
    public static final void onDevicesBound(MinutesHomeViewModel this$0, List<DiscoveredDevice> devices) {
        if (this$0.started) {
            if (!this$0.bluetoothReady) {
                return;
            }
            if (this$0.dismissed || this$0.boundDeviceState.getValue() != null) {
                return;
            }

            // 在已绑定的设备中取优先级最高的一个
            Sequence filtered = SequencesKt.filterNot(CollectionsKt.asSequence(devices), BoundStateProperty.INSTANCE);
            // Keeps devices whose isBound() is false and returns the one with the greatest rssi;
            // only a strictly larger rssi replaces the current best, so on ties the earlier device
            // stays. Example: rssi -70, -50, -50 picks the first -50 device. An empty result
            // leaves state untouched.
            Iterator iterator = filtered.iterator();
            Object best = null;
            if (iterator.hasNext()) {
                Object next = iterator.next();
                if (iterator.hasNext()) {
                    int bestPriority = ((DiscoveredDevice) next).rssi;
                    do {
                        Object candidate = iterator.next();
                        int priority = ((DiscoveredDevice) candidate).rssi;
                        if (bestPriority < priority) {
                            bestPriority = priority;
                            next = candidate;
                        }
                    } while (iterator.hasNext());
                }
                best = next;
            }
            DiscoveredDevice bound = (DiscoveredDevice) best;
            if (bound == null) {
                return;
            }
            this$0.boundDeviceState.setValue(bound);
            // startSubscription stays off afterwards because boundDeviceState is now non-null.
            this$0.unsubscribe();
        }
    }

    public static void updatePermissionRequestDefault(MinutesHomeViewModel minutesHomeViewModel, List<DeviceRecord2> list, int mask, Object unused) {
        if ((mask & 1) != 0) {
            // Without an argument the last published list is used, or CollectionsKt.emptyList() if none was published.
            list = minutesHomeViewModel.devicesState.getValue();
            if (list == null) {
                list = CollectionsKt.emptyList();
            }
        }
        minutesHomeViewModel.updatePermissionRequest(list);
    }

    /**
     * Bit 1 of mask sends a null request, which still emits an OpenRequest event.
     */
    public static void postOpenRequestDefault(MinutesHomeViewModel minutesHomeViewModel, SessionRequest sessionRequest, int mask, Object unused) {
        if ((mask & 1) != 0) {
            sessionRequest = null;
        }
        minutesHomeViewModel.postOpenRequest(sessionRequest);
    }

    /**
     * toList takes a snapshot so every step sees the same list. A newly seen 4G device is
     * connected first, then the list is published and title, recording name and permission state
     * are derived from it.
     */
    private final void applyDeviceList(List<DeviceRecord2> list) {
        List<DeviceRecord2> devices = CollectionsKt.toList(list);
        connectFirstUnboundDevice(devices);
        devicesState.setValue(devices);
        updateTitle(devices);
        syncActiveRecording(devices);
        updatePermissionRequest(devices);
    }

    /**
     * Same fallback rule as updatePermissionRequestDefault, feeding updateTitle.
     */
    public static void updateTitleDefault(MinutesHomeViewModel minutesHomeViewModel, List<DeviceRecord2> list, int flag, Object receiver$iv) {
        if ((flag & 1) != 0) {
            list = minutesHomeViewModel.devicesState.getValue();
            if (list == null) {
                list = CollectionsKt.emptyList();
            }
        }
        minutesHomeViewModel.updateTitle(list);
    }

    /**
     * With bit 1 of flag set, the service argument is replaced by a fresh dingerProvider result.
     */
    public static DeviceRecord2 selectActiveDeviceDefault(MinutesHomeViewModel viewModel, CloudFileService cloudFileService, int flag, Object receiver$iv) {
        CloudFileService cloudFileService1 = cloudFileService;
        if ((flag & 1) != 0) {
            cloudFileService1 = viewModel.dingerProvider.invoke();
        }
        return viewModel.selectActiveDevice(cloudFileService1);
    }

    /**
     * Status callbacks are queued to the main thread, so one can arrive after stop() or after the
     * session was swapped; both cases are dropped here.
     */
    public static final void onSessionStatusChanged(MinutesHomeViewModel this$0, DingerSession session, DingerRecordingStatus status) {
        if (this$0.started) {
            if (this$0.currentSession != session) {
                return;
            }
            this$0.applySessionStatus(session, status);
        }
    }

    /**
     * Bit 4 of mask passes a null currentDevice, leaving only the activeDevice match and the
     * first-entry fallback.
     */
    public static DeviceRecord2 findMatchingDeviceDefault(MinutesHomeViewModel minutesHomeViewModel, List<DeviceRecord2> list, DeviceRecord2 activeDevice, DeviceRecord2 currentDevice, int mask, Object unused) {
        if ((mask & 4) != 0) {
            currentDevice = null;
        }
        return minutesHomeViewModel.findMatchingDevice(list, activeDevice, currentDevice);
    }

    /**
     * Static bridges called from the anonymous listener classes built in the constructor.
     */
    public static final boolean isStarted(MinutesHomeViewModel minutesHomeViewModel) {
        return minutesHomeViewModel.started;
    }

    public static final void processDevices(MinutesHomeViewModel minutesHomeViewModel, List<DeviceRecord2> list) {
        minutesHomeViewModel.applyDeviceList(list);
    }

    public static final void refreshSessionOf(MinutesHomeViewModel minutesHomeViewModel) {
        minutesHomeViewModel.refreshSession();
    }

    /**
     * 挂起权限请求：只清理权限状态，不移除 SDK 监听，也不清空录音状态。
     */
    public final void suspend() {
        markSuspended();
    }

    /**
     * Clears both fields first and removes the listener only when both were set, then hides any
     * active recording. Synchronized like refreshSession, so a swap and a detach cannot
     * interleave.
     */
    public final synchronized void detachSession() {
        DingerSession currentSessionValue = this.currentSession;
        ResultListener currentSessionListener = this.sessionListener;
        this.currentSession = null;
        this.sessionListener = null;
        if (currentSessionValue != null && currentSessionListener != null) {
            currentSessionValue.removeStatusListener(currentSessionListener);
        }
        activeRecordingState.setValue(null);
    }

    /**
     * 对新绑定的设备发起一次连接请求。
     *
     * <p>连接失败时仅记录日志，不向页面暴露错误状态。</p>
     */
    public final void connectNewlyBoundDevice(DeviceRecord2 device) {
        // Reads dingerProvider directly, so this works even when start() has not captured a
        // service.
        CloudFileService dinger = dingerProvider.invoke();
        if (dinger == null) {
            Logger2.warn("RealtimeMinutes", "MinutesHome", "[connectNewlyBoundFourGDevice] failed reason=dinger_unavailable sn=" + device.sn);
            return;
        }
        Logger2.info("RealtimeMinutes", "MinutesHome", "[connectNewlyBoundFourGDevice] start sn=" + device.sn + " deviceId=" + device.devId);
        // The result goes to ConnectDeviceCallback, which only logs it.
        dinger.uploadFileChunk(device.sn, device.devId, null, SwitchMode.MANUAL, new ConnectDeviceCallback(device));
    }

    /**
     * Returns the first session in maybeCacheStream() order whose isRunning() is true; a null
     * service, a null list or no running session gives null.
     */
    public final DingerSession findActiveSession(CloudFileService cloudFileService) {
        List<DingerSession> allDingerSessions;
        DingerSession session = null;
        if (cloudFileService != null && (allDingerSessions = cloudFileService.maybeCacheStream()) != null) {
            Iterator<DingerSession> uploadChecked = allDingerSessions.iterator();
            while (uploadChecked.hasNext()) {
                DingerSession candidate = uploadChecked.next();
                if (candidate.isRunning()) {
                    session = candidate;
                    break;
                }
            }
        }
        return session;
    }

    /**
     * Returns the current session's getDurationMs(timeMs) only when a recording is shown and its
     * deviceId matches the session's device id by matchDeviceId; otherwise 0.
     */
    public final long getRecordingPosition(long timeMs) {
        DeviceRecording deviceRecording = activeRecordingState.getValue();
        if (deviceRecording != null) {
            DingerSession currentSessionValue = this.currentSession;
            if (currentSessionValue != null && DeviceIdentityMatcher.INSTANCE.matchDeviceId(currentSessionValue.getDeviceId(), deviceRecording.deviceId)) {
                return currentSessionValue.getDurationMs(timeMs);
            }
        }
        return 0L;
    }

    /**
     * Chooses the device the same way as updateTitle, but from the service's own bound list (empty
     * when the service or its list is null), and returns that device's type. An empty list gives
     * null.
     */
    public final CloudInfo getCurrentDeviceInfo() {
        List<DeviceRecord2> cachedFiles;
        CloudFileService dinger = this.dingerProvider.invoke();
        if (dinger != null) {
            cachedFiles = dinger.getBoundDevices();
        } else {
            cachedFiles = null;
        }
        if (cachedFiles == null) {
            cachedFiles = CollectionsKt.emptyList();
        }
        DeviceRecord2 activeDevice = selectActiveDevice(dinger);
        DeviceRecord2 matched = findMatchingDevice(cachedFiles, activeDevice, dinger != null ? dinger.getPreferredDevice() : null);
        if (matched != null) {
            return matched.type;
        }
        return null;
    }

    /**
     * At most one device per snapshot: the first whose devId is not in deviceIds and whose
     * devServId maps to a 4G CloudInfo is connected, then deviceIds is nulled so later lists skip
     * this scan until refreshDeviceIds runs again. Example: snapshot {a}, list [a, b(4G), c(4G)]
     * connects b only. A null snapshot does nothing.
     */
    public final void connectFirstUnboundDevice(List<DeviceRecord2> list) {
        DeviceRecord2 newDevice = null;
        Set<String> knownDeviceIds = this.deviceIds;
        if (knownDeviceIds == null) {
            return;
        }
        Iterator<DeviceRecord2> iterator = list.iterator();
        while (iterator.hasNext()) {
            DeviceRecord2 device = iterator.next();
            if (!knownDeviceIds.contains(device.devId) && CloudInfo.Companion.of(device.devServId).is4G()) {
                newDevice = device;
                break;
            }
        }
        if (newDevice == null) {
            return;
        }
        connectNewlyBoundDevice(newDevice);
        notifyDeviceIdsCleared();
    }

    /**
     * Marks the flow dismissed, clears the published device and stops discovery.
     */
    public final void dismissRealtime() {
        this.dismissed = true;
        this.boundDeviceState.postValue(null);
        unsubscribe();
    }

    /**
     * 根据设备列表同步权限请求状态；存在不可用设备时发起运行时权限请求。
     */
    public final void updatePermissionRequest(List<DeviceRecord2> list) {
        boolean allAvailable;
        boolean request;
        // Before start() or while suspended nothing changes and the current permission state is
        // kept.
        if (this.started && !this.suspended) {
            if (!this.bluetoothReady) {
                this.requestPending = false;
                this.permissionState.setValue(null);
                return;
            }
            Iterable<DeviceRecord2> devices = list;
            // An empty list counts as all available and clears the request. Example: types
            // [available, unavailable] lead to a request.
            if (!(devices instanceof Collection) || !((Collection<?>) devices).isEmpty()) {
                Iterator<DeviceRecord2> availabilityCheck = devices.iterator();
                do {
                    if (!availabilityCheck.hasNext()) {
                        allAvailable = true;
                        break;
                    } else if (!availabilityCheck.next().type.getAvailable()) {
                        allAvailable = false;
                        break;
                    }
                } while (true);
            } else {
                allAvailable = true;
            }
            if (allAvailable) {
                request = false;
            } else {
                request = true;
            }
            if (request) {
                // When realtime is active, an unavailable device suspends permission handling
                // instead of asking; if a request was already pending, the captured service is
                // told to start auto connecting again.
                if (this.realtimeActive) {
                    boolean wasPending = this.requestPending;
                    markSuspended();
                    if (wasPending) {
                        CloudFileService cloudFileService = this.dinger;
                        if (cloudFileService != null) {
                            cloudFileService.startAutoConnecting();
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Otherwise the request becomes pending and the step is set only when it differs
                // from the current value.
                this.requestPending = true;
                if (this.permissionState.getValue() != SetupStep.REQUEST_RUNTIME_PERMISSIONS) {
                    this.permissionState.setValue(SetupStep.REQUEST_RUNTIME_PERMISSIONS);
                    return;
                }
                return;
            }
            this.requestPending = false;
            this.permissionState.setValue(null);
        }
    }

    /**
     * Drops any pending request and visible step; updatePermissionRequest stays inert until
     * start() clears suspended.
     */
    public final void markSuspended() {
        this.suspended = true;
        this.requestPending = false;
        this.permissionState.setValue(null);
    }

    public final LiveData<Event<Unit>> getClearedLive() {
        return this.clearedLive;
    }

    public final LiveData<DeviceRecording> getActiveRecordingLive() {
        return this.activeRecordingLive;
    }

    public final LiveData<SetupStep> getPermissionLive() {
        return this.permissionLive;
    }

    public final LiveData<Event<TakeoverPrompt>> getPromptLive() {
        return this.promptLive;
    }

    public final LiveData<DiscoveredDevice> getBoundDeviceLive() {
        return this.boundDeviceLive;
    }

    public final LiveData<Event<OpenRequest>> getOpenRequestLive() {
        return this.openRequestLive;
    }

    public final LiveData<String> getTitleLive() {
        return this.titleLive;
    }

    /**
     * Asks dingerProvider directly, so it answers before start() as well.
     */
    public final boolean hasSelectedDevice() {
        return selectActiveDeviceDefault(this, null, 1, null) != null;
    }

    /**
     * Unlike selectActiveDevice, an empty list from the service is used as is; only a null service
     * or null list falls back to devicesState. Duplicate devIds collapse into one entry, in
     * first-seen order.
     */
    public final void refreshDeviceIds() {
        List<DeviceRecord2> devices;
        CloudFileService cloudFileService = this.dinger;
        if (cloudFileService == null || (devices = cloudFileService.getBoundDevices()) == null) {
            devices = devicesState.getValue();
            if (devices == null) {
                devices = CollectionsKt.emptyList();
            }
        }
        LinkedHashSet<String> linkedHashSet = new LinkedHashSet<>();
        for (DeviceRecord2 device : devices) {
            linkedHashSet.add(device.devId);
        }
        this.deviceIds = linkedHashSet;
    }

    /**
     * Like setRealtimeActive, except the permission check reruns only when recheck and active are
     * both true and a request is pending; every other combination suspends permission handling.
     */
    public final void updateRealtimeState(boolean active, boolean recheck) {
        this.realtimeActive = active;
        if (active) {
            startSubscription();
        } else {
            unsubscribe();
        }
        if (this.requestPending && recheck && active) {
            updatePermissionRequestDefault(this, null, 1, null);
            return;
        }
        markSuspended();
    }

    public final void openRealtime(SessionRequest request) {
        postOpenRequest(request);
    }

    /**
     * 将当前全局录音状态转换为实时纪要打开请求；没有录音时只记录日志。
     */
    public final void openOngoingRecording() {
        DeviceRecording recording = this.activeRecordingState.getValue();
        if (recording == null) {
            Logger2.warn(LOG_TAG, LOG_MODULE, "[openOngoingRecording] failed reason=active_recording_unavailable");
            return;
        }
        Logger2.info(LOG_TAG, LOG_MODULE, "[openOngoingRecording] start deviceId=" + recording.deviceId + " fid=" + recording.seconds + " paused=" + recording.paused);
        // The request targets the recording's deviceId, with a title from recording.buildTitle
        // given defaultTitleBuilder.
        postOpenRequest(new SessionRequest(new RealtimeMinutesRequest(recording.deviceId, 0, null, recording.buildTitle(this.defaultTitleBuilder), null, null, null, null, null, false, 1014, null)));
        Logger2.info(LOG_TAG, LOG_MODULE, StringBuilders.finish(
                new StringBuilder("[openOngoingRecording] success deviceId=").append(recording.deviceId).append(" fid="),
                recording.seconds, " event=realtime_open_queued"));
    }

    /**
     * After onCleared, requests are dropped with a warning; otherwise each call, including one
     * with a null request, emits a new Event wrapping an OpenRequest.
     */
    public final void postOpenRequest(SessionRequest request) {
        if (this.cleared) {
            Logger2.warn(LOG_TAG, LOG_MODULE, "[postRealtimeOpenRequest] failed reason=view_model_cleared hasCreateRequest=" + (request != null));
            return;
        }
        this.openRequestState.setValue(new Event<>(new OpenRequest(request)));
    }

    /**
     * Example: audioStatus "paused" and fid "42" with no RecordingTracker match give
     * DeviceRecording(deviceId, alias, 42, true). Any other status resets the tracker and clears
     * the recording; fid "0" or "x" also clears it.
     */
    public final void applySessionStatus(DingerSession session, DingerRecordingStatus dingerRecordingStatus) {
        boolean isPause;
        boolean isRecording;
        if (!Intrinsics.areEqual(dingerRecordingStatus.audioStatus, STATUS_PAUSED) && !Intrinsics.areEqual(dingerRecordingStatus.audioStatus, STATUS_PAUSE)) {
            isPause = false;
        } else {
            isPause = true;
        }
        if (!Intrinsics.areEqual(dingerRecordingStatus.audioStatus, STATUS_RECORDING) && !Intrinsics.areEqual(dingerRecordingStatus.audioStatus, STATUS_REC_STREAMING) && !isPause) {
            isRecording = false;
        } else {
            isRecording = true;
        }
        // A fid that StringsKt.toLongOrNull gives no value for, or that is at most 0, is treated as
        // absent and hides the recording.
        Long fileId = StringsKt.toLongOrNull(dingerRecordingStatus.fid);
        DeviceRecording deviceRecording = null;
        if (fileId == null || fileId.longValue() <= 0L) {
            fileId = null;
        }
        if (!isRecording) {
            // While recording, a device and fid pair that RecordingTracker.matches accepts hides
            // the recording.
            RecordingTracker.INSTANCE.reset();
        }
        boolean showRecording = isRecording && fileId != null
                && !RecordingTracker.INSTANCE.matches(session.getDeviceId(), fileId.longValue());
        if (!showRecording) {
            fileId = null;
        }
        if (fileId != null) {
            long seconds = fileId.longValue();
            deviceRecording = new DeviceRecording(session.getDeviceId(), findDeviceTitle(session), seconds, isPause);
        }
        this.activeRecordingState.setValue(deviceRecording);
    }

    /**
     * 重新计算当前设备的显示名称：依次取别名、序列号、设备 ID 中第一个非空值。
     */
    public final void updateTitle(List<DeviceRecord2> list) {
        // Prefers the captured service and falls back to dingerProvider before start(). Example:
        // alias "  " and sn " SN1 " give the title "SN1".
        CloudFileService cloudFileService = this.dinger;
        if (cloudFileService == null) {
            cloudFileService = this.dingerProvider.invoke();
        }
        DeviceRecord2 activeDevice = selectActiveDevice(cloudFileService);
        // findMatchingDevice falls back to the first list entry, so a non-empty list always yields
        // some device for the alias, sn and devId candidates.
        DeviceRecord2 matched = findMatchingDevice(list, activeDevice, cloudFileService != null ? cloudFileService.getPreferredDevice() : null);
        String string = null;
        String rawAlias;
        if (matched != null && (rawAlias = matched.alias) != null) {
            String alias = StringsKt.trim(rawAlias).toString();
            if (alias.length() > 0) {
                string = alias;
            }
        }
        if (string == null) {
            string = matched != null ? matched.sn : null;
            if (string != null) {
                string = StringsKt.trim(string).toString();
                // A value that is empty after StringsKt.trim counts as missing. If alias, sn and
                // devId are all missing, the title is null.
                if (string.length() <= 0) {
                    string = null;
                }
            }
            if (string == null) {
                string = matched != null ? matched.devId : null;
                if (string != null) {
                    string = StringsKt.trim(string).toString();
                    if (string.length() <= 0) {
                        string = null;
                    }
                }
            }
        }
        this.titleState.setValue(string);
    }

    /**
     * 选择当前实时纪要使用的设备：优先取与运行中会话匹配的设备，
     * 其次取可用且在线的设备（优先当前设备），否则返回 null。
     */
    public final DeviceRecord2 selectActiveDevice(CloudFileService dinger) {
        List<DeviceRecord2> cachedDevices;
        DeviceRecord2 matchedDevice;
        DeviceRecord2 currentDevice;
        if (dinger != null) {
            cachedDevices = dinger.getBoundDevices();
        } else {
            cachedDevices = null;
        }
        // An empty cached list also falls back to the last published list, then to CollectionsKt.emptyList().
        if (cachedDevices == null || cachedDevices.isEmpty()) {
            cachedDevices = this.devicesState.getValue();
            if (cachedDevices == null) {
                cachedDevices = CollectionsKt.emptyList();
            }
        }
        List<DeviceRecord2> list = cachedDevices;
        DingerSession matchedSession = findActiveSession(dinger);
        if (matchedSession != null) {
            // A running session wins outright when a listed device matches its device id, or its
            // access token matches the device's serial.
            Iterator<DeviceRecord2> listIterator = list.iterator();
            while (true) {
                if (!listIterator.hasNext()) {
                    matchedDevice = null;
                    break;
                }
                matchedDevice = listIterator.next();
                DeviceIdentityMatcher matcher = DeviceIdentityMatcher.INSTANCE;
                if (matcher.matchDeviceId(matchedSession.getDeviceId(), matchedDevice.devId)
                        || matcher.matchSerialNumber(matchedSession.getAccessToken(), matchedDevice.sn)) {
                    break;
                }
            }
            if (matchedDevice != null) {
                return matchedDevice;
            }
        }
        // Only devices whose type is available and whose onlineStatus equals 1 qualify; a null
        // onlineStatus disqualifies. Example: A and B both available and online, current device B
        // gives B; with no current device A is returned.
        List<DeviceRecord2> availableDevices = new ArrayList<>();
        for (DeviceRecord2 device : list) {
            if (device.type.getAvailable()) {
                Integer num = device.onlineStatus;
                if (num != null && num.intValue() == 1) {
                    availableDevices.add(device);
                }
            }
        }
        if (availableDevices.isEmpty()) {
            return null;
        }
        if (dinger != null) {
            currentDevice = dinger.getCurrentDevice();
        } else {
            currentDevice = null;
        }
        matchedDevice = null;
        for (DeviceRecord2 device : availableDevices) {
            // The service's current device wins among the available ones. Otherwise
            // CollectionsKt.first chooses among them.
            if (currentDevice != null && DeviceIdentityMatcher.INSTANCE.matchDeviceId(device.devId, currentDevice.devId)) {
                matchedDevice = device;
                break;
            }
        }
        if (matchedDevice == null) {
            return CollectionsKt.first(availableDevices);
        }
        return matchedDevice;
    }

    /**
     * Keeps the shown recording's name in step with the matching device's alias; a missing device
     * or unchanged alias leaves the state untouched.
     */
    public final void syncActiveRecording(List<DeviceRecord2> list) {
        DeviceRecording deviceRecording = this.activeRecordingState.getValue();
        if (deviceRecording != null) {
            DeviceRecord2 device = null;
            Iterator<DeviceRecord2> iterator = list.iterator();
            while (iterator.hasNext()) {
                DeviceRecord2 next = iterator.next();
                if (DeviceIdentityMatcher.INSTANCE.matchDeviceId(deviceRecording.deviceId, next.devId)) {
                    device = next;
                    break;
                }
            }
            if (device == null || Intrinsics.areEqual(deviceRecording.deviceName, device.alias)) {
                return;
            }
            this.activeRecordingState.setValue(DeviceRecording.copy$default(deviceRecording, null, device.alias, 0L, false, 13, null));
        }
    }

    /**
     * Triggers a device query and discards its direct result.
     */
    public final void attachCallback(CloudFileService dinger) {
        dinger.queryDevices(new NoOpCallback(0));
    }

    /**
     * Re-derives the running session from dingerProvider; when it is the same object nothing
     * happens. Otherwise the old listener is detached, and a new one is attached only while
     * started.
     */
    public final synchronized void refreshSession() {
        DingerSession session = findActiveSessionDefault(this, null, 1, null);
        if (this.currentSession == session) {
            return;
        }
        detachSession();
        if (session != null && this.started) {
            // The recorder module calls back on its own threads; state changes run on the main thread
            ResultListener statusListener = newStatus -> MainThreadRunner.runOnMainThread(() -> { onSessionStatusChanged(this, session, newStatus); return Unit.INSTANCE; });
            this.currentSession = session;
            this.sessionListener = statusListener;
            session.setStatusListener(statusListener);
            // Applies the session's present status at once, so the recording state does not wait
            // for the next status change.
            DeviceStatus deviceStatus = session.getSession();
            if (deviceStatus != null) {
                DingerRecordingStatus status = deviceStatus.getRecordingStatus();
                if (status != null) {
                    applySessionStatus(session, status);
                }
            }
        }
    }

    /**
     * Ends the new-device scan and emits a one-shot cleared signal.
     */
    public final void notifyDeviceIdsCleared() {
        this.deviceIds = null;
        this.clearedState.setValue(new Event<>(Unit.INSTANCE));
    }

    /**
     * 在设备列表中查找与会话匹配的设备并返回其别名；未命中或无别名时返回空字符串。
     */
    public final String findDeviceTitle(DingerSession session) {
        // Uses the same session match as selectActiveDevice, with an empty service list also
        // falling back to devicesState; no match or no alias gives "".
        CloudFileService cloudFileService = this.dinger;
        List<DeviceRecord2> devices = cloudFileService != null ? cloudFileService.getBoundDevices() : null;
        if (devices == null || devices.isEmpty()) {
            devices = this.devicesState.getValue();
            if (devices == null) {
                devices = CollectionsKt.emptyList();
            }
        }
        DeviceRecord2 matched = null;
        Iterator<DeviceRecord2> iterator = devices.iterator();
        while (iterator.hasNext()) {
            DeviceRecord2 device = iterator.next();
            DeviceIdentityMatcher matcher = DeviceIdentityMatcher.INSTANCE;
            if (matcher.matchDeviceId(session.getDeviceId(), device.devId) || matcher.matchSerialNumber(session.getAccessToken(), device.sn)) {
                matched = device;
                break;
            }
        }
        String alias = matched != null ? matched.alias : null;
        return alias == null ? "" : alias;
    }

    /**
     * Tries a match for activeDevice first, then for currentDevice, both by id or serial. If
     * neither matches, CollectionsKt.firstOrNull is applied to the list.
     */
    public final DeviceRecord2 findMatchingDevice(List<DeviceRecord2> list, DeviceRecord2 activeDevice, DeviceRecord2 currentDevice) {
        if (activeDevice != null) {
            DeviceRecord2 found = null;
            Iterator<DeviceRecord2> iterator = list.iterator();
            while (iterator.hasNext()) {
                DeviceRecord2 device = iterator.next();
                DeviceIdentityMatcher matcher = DeviceIdentityMatcher.INSTANCE;
                if (matcher.matchDeviceId(activeDevice.devId, device.devId) || matcher.matchSerialNumber(activeDevice.sn, device.sn)) {
                    found = device;
                    break;
                }
            }
            if (found != null) {
                return found;
            }
        }
        DeviceRecord2 matched = null;
        if (currentDevice != null) {
            Iterator<DeviceRecord2> iterator2 = list.iterator();
            while (iterator2.hasNext()) {
                DeviceRecord2 device = iterator2.next();
                DeviceIdentityMatcher matcher = DeviceIdentityMatcher.INSTANCE;
                if (matcher.matchDeviceId(currentDevice.devId, device.devId) || matcher.matchSerialNumber(currentDevice.sn, device.sn)) {
                    matched = device;
                    break;
                }
            }
        }
        // Example: active device null, current device not listed, list [X, Y] gives X; an empty
        // list gives null.
        if (matched == null) {
            return CollectionsKt.firstOrNull(list);
        }
        return matched;
    }

    @Override
    public void onCleared() {
        this.cleared = true;
        stop();
    }

    /**
     * Opens or closes the discovery subscription, then recomputes permission state from the last
     * published list.
     */
    public final void setRealtimeActive(boolean active) {
        this.realtimeActive = active;
        if (active) {
            startSubscription();
        } else {
            unsubscribe();
        }
        updatePermissionRequestDefault(this, null, 1, null);
    }

    /**
     * With Bluetooth not ready, updatePermissionRequest also clears the permission step.
     */
    public final void setBluetoothReady(boolean ready) {
        this.bluetoothReady = ready;
        if (ready) {
            startSubscription();
        } else {
            unsubscribe();
        }
        updatePermissionRequestDefault(this, null, 1, null);
    }

    /**
     * 发起 A1 实时纪要打开请求。
     *
     * 没有已绑定设备时返回 [StartResult.DEVICE_NOT_BOUND]，
     * 没有可用设备时返回 [StartResult.DEVICE_DISCONNECTED]，
     * 请求已投递时返回 [StartResult.OPENED]。
     */
    public final StartResult startRealtime() {
        // Reads dingerProvider directly, so it works whether or not start() has run.
        CloudFileService dinger = this.dingerProvider.invoke();
        List<DeviceRecord2> list = dinger != null ? dinger.getBoundDevices() : null;
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        List<DeviceRecord2> boundDevices = list;
        Logger2.info(LOG_TAG, LOG_MODULE, "[startA1RealtimeMinutes] start boundDeviceCount=" + boundDevices.size());
        if (boundDevices.isEmpty()) {
            Logger2.warn(LOG_TAG, LOG_MODULE, "[startA1RealtimeMinutes] failed reason=device_not_bound dingerAvailable=" + (dinger != null));
            return StartResult.DEVICE_NOT_BOUND;
        }
        DeviceRecord2 activeDevice = selectActiveDevice(dinger);
        if (activeDevice == null) {
            List<DingerSession> allDingerSessions;
            int activeSessionCount = 0;
            if (dinger != null && (allDingerSessions = dinger.maybeCacheStream()) != null) {
                activeSessionCount = allDingerSessions.size();
            }
            Logger2.warn(LOG_TAG, LOG_MODULE, "[startA1RealtimeMinutes] failed reason=device_disconnected activeSessionCount=" + activeSessionCount);
            return StartResult.DEVICE_DISCONNECTED;
        }
        // The request carries only the selected device's devId.
        postOpenRequest(new SessionRequest(new RealtimeMinutesRequest(activeDevice.devId, 0, null, null, null, null, null, null, null, false, 1022, null)));
        Logger2.info(LOG_TAG, LOG_MODULE, "[startA1RealtimeMinutes] success deviceId=" + activeDevice.devId + " event=realtime_open_queued");
        return StartResult.OPENED;
    }

    /**
     * 开始接收设备事件：注册会话、连接状态、设备列表和提示监听，
     * 同步当前设备列表并在条件满足时订阅绑定设备。
     *
     * @see #stop()
     */
    public final void start() {
        // A second call while started does nothing. started is set first because the permission
        // step inside applyDeviceList and the listener attach in refreshSession both check it.
        if (this.started) {
            return;
        }
        this.started = true;
        this.suspended = false;
        this.requestPending = false;
        this.permissionState.setValue(null);
        CloudFileService dinger = this.dingerProvider.invoke();
        this.dinger = dinger;
        if (dinger != null) {
            dinger.addSessionListener(this.sessionCreatedListener);
            dinger.addStateListener(this.deviceStateListener);
            dinger.addBoundDeviceListener(this.devicesListener);
            dinger.addTakeoverPromptListener(this.promptListener);
            // State is seeded from the cached list; the queryDevices result itself goes to
            // NoOpCallback and is dropped.
            dinger.startAutoConnecting();
            List<DeviceRecord2> cachedDevices = dinger.getBoundDevices();
            applyDeviceList(cachedDevices != null ? cachedDevices : CollectionsKt.<DeviceRecord2>emptyList());
            dinger.queryDevices(new NoOpCallback(0));
            startSubscription();
        }
        // Without a service, the empty list is applied and the title cleared; refreshSession still
        // runs and finds no session.
        if (this.dinger == null) {
            applyDeviceList(CollectionsKt.emptyList());
            this.titleState.setValue(null);
        }
        refreshSession();
    }

    /**
     * Registers boundDevicesListener only when all gates hold: started, Bluetooth ready, realtime
     * active, not dismissed, no device published, not yet subscribed, and a captured service.
     */
    public final void startSubscription() {
        CloudFileService cloudFileService;
        if (this.started && this.bluetoothReady && this.realtimeActive && !this.dismissed && this.boundDeviceState.getValue() == null && !this.subscribed && (cloudFileService = this.dinger) != null) {
            this.subscribed = true;
            cloudFileService.setEqualization(this.boundDevicesListener);
        }
    }

    /**
     * 停止接收设备事件：释放当前录音会话和全部设备监听。
     *
     * @see #start()
     */
    public final void stop() {
        // Listeners are removed from the captured service; unsubscribe runs before dinger is
        // nulled because it needs the service to stop discovery.
        if (!this.started) {
            return;
        }
        this.started = false;
        CloudFileService cloudFileService = this.dinger;
        if (cloudFileService != null) {
            cloudFileService.removeSessionListener(this.sessionCreatedListener);
        }
        if (cloudFileService != null) {
            cloudFileService.removeStateListener(this.deviceStateListener);
        }
        if (cloudFileService != null) {
            cloudFileService.removeBoundDeviceListener(this.devicesListener);
        }
        if (cloudFileService != null) {
            cloudFileService.removeTakeoverPromptListener(this.promptListener);
        }
        detachSession();
        unsubscribe();
        this.dinger = null;
        this.requestPending = false;
        this.permissionState.setValue(null);
    }

    /**
     * Stops discovery only if a subscription was opened; subscribed is cleared even when the
     * service is gone.
     */
    public final void unsubscribe() {
        if (this.subscribed) {
            CloudFileService cloudFileService = this.dinger;
            if (cloudFileService != null) {
                cloudFileService.stopAutoDiscover();
            }
            this.subscribed = false;
        }
    }

    /**
     * Each set mask bit puts a default in place of one argument: 1 the service provider, 2 a
     * Bluetooth check bound to DeviceSessionManager.INSTANCE, 4 the title builder.
     */
    public MinutesHomeViewModel(Function0 dingerProvider, Function0 bluetoothEnabledProvider, Function1 defaultTitleBuilder, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? DefaultDingerProvider.INSTANCE : dingerProvider,
                (mask & 2) != 0 ? new BluetoothEnabledProvider(DeviceSessionManager.INSTANCE) : bluetoothEnabledProvider,
                (mask & 4) != 0 ? DefaultTitleBuilder.INSTANCE : defaultTitleBuilder);
    }

    @SuppressWarnings("unchecked")
    public MinutesHomeViewModel(Function0<? extends CloudFileService> dingerProvider, Function0<Boolean> bluetoothEnabledProvider,
            Function1<? super Long, String> defaultTitleBuilder) {
        super();
        this.dingerProvider = (Function0<CloudFileService>) dingerProvider;
        this.bluetoothEnabledProvider = bluetoothEnabledProvider;
        this.defaultTitleBuilder = (Function1<Long, String>) defaultTitleBuilder;
        // devicesState starts with an empty list; the other states start empty or null.
        this.devicesState = new MutableState<>(CollectionsKt.emptyList());
        this.activeRecordingState = new MutableState<>(null);
        this.titleState = new MutableState<>(null);
        this.promptState = new MutableState<>();
        this.openRequestState = new MutableState<>();
        this.boundDeviceState = new MutableState<>(null);
        this.permissionState = new MutableState<>();
        this.clearedState = new MutableState<>();
        // The recorder module calls back on its own threads; state changes run on the main thread
        this.sessionCreatedListener = session -> MainThreadRunner.runOnMainThread(() -> { onSessionChanged(this, session); return Unit.INSTANCE; });
        this.deviceStateListener = new DingerStateListener() {
            @Override
            public void onStateChanged(ConnectionState2 state) {
                // Connection changes can start or end sessions, so both the session binding and
                // the title are recomputed.
                MainThreadRunner.runOnMainThread(() -> {
                MinutesHomeViewModel.refreshSessionOf(MinutesHomeViewModel.this);
                MinutesHomeViewModel.updateTitleDefault(MinutesHomeViewModel.this, null, 1, null);
                return Unit.INSTANCE;
                });
            }
        };
        this.devicesListener = new DeviceListObserver() {
            @Override
            public void onDevicesChanged(List<DeviceRecord2> devices) {
                MainThreadRunner.runOnMainThread(() -> {
                // The started check runs on the main thread, so a list delivered around stop() is
                // dropped.
                if (MinutesHomeViewModel.isStarted(MinutesHomeViewModel.this)) {
                    List<DeviceRecord2> list = CollectionsKt.toList(devices);
                    MinutesHomeViewModel.processDevices(MinutesHomeViewModel.this, list);
                }
                return Unit.INSTANCE;
                });
            }
        };
        this.boundDevicesListener = list -> MainThreadRunner.runOnMainThread(() -> { onDevicesBound(this, list); return Unit.INSTANCE; });
        this.promptListener = prompt -> MainThreadRunner.runOnMainThread(() -> { onPromptChanged(this, prompt); return Unit.INSTANCE; });
        this.boundDeviceLive = this.boundDeviceState;
        this.permissionLive = this.permissionState;
        this.activeRecordingLive = this.activeRecordingState;
        this.titleLive = this.titleState;
        this.promptLive = this.promptState;
        this.openRequestLive = this.openRequestState;
        this.clearedLive = this.clearedState;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
