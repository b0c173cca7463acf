/*
 * Tracks the bound device list, the selected device and a battery or connection indicator for the
 * cloud file service, and publishes them through LiveData. startObserving registers four listeners
 * on the service, shows the cached devices at once and then asks for a fresh list. Every listener
 * ends in updateDeviceList and refreshIndicatorState, which work out the selected device again
 * from the first upload session or from the service's active device. Async replies are dropped
 * once observing stops, the view model is cleared, or sessionSeq or connectSeq has moved on since
 * the request began. stopObserving and onCleared remove the registrations and reset the indicator
 * to Disconnected.
 */
package com.obtaren.qwnote.saas.home;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.AppState;
import unnamed.BaseViewModel;
import unnamed.Callback5;
import unnamed.CloudFileService;
import kotlin.collections.CollectionsKt;
import unnamed.ConnectionState2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DeviceIdentityMatcher;
import unnamed.DeviceListObserver;
import unnamed.DeviceRecord2;
import unnamed.DeviceSelectionObserver;
import unnamed.DeviceStatus;
import unnamed.DingerLogger;
import unnamed.DingerSession;
import unnamed.DingerStateListener;
import kotlin.collections.EmptyList;
import unnamed.Event;
import unnamed.EventListener3;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LambdaBase;
import kotlin.ranges.RangesKt;
import unnamed.MutableState;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.ResultListener2;
import kotlin.jvm.internal.SourceDebugExtension;
import unnamed.StringAppendUtil;
import unnamed.StringUtils6;
import unnamed.SwitchAction;
import unnamed.SwitchMode;

@SourceDebugExtension(value={"SMAP\nMinutesHomeTitleViewModel.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesHomeTitleViewModel.kt\ncom/obtaren/qwnote/saas/home/MinutesHomeTitleViewModel\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,501:1\n1#2:502\n819#3:503\n847#3,2:504\n288#3,2:506\n288#3,2:508\n288#3,2:510\n*S KotlinDebug\n*F\n+ 1 MinutesHomeTitleViewModel.kt\ncom/obtaren/qwnote/saas/home/MinutesHomeTitleViewModel\n*L\n397#1:503\n397#1:504,2\n405#1:506,2\n414#1:508,2\n433#1:510,2\n*E\n"})
public final class MinutesHomeTitleViewModel extends BaseViewModel {
    @Deprecated
    public static final int VERSION = 1;
    @Deprecated
    @NotNull
    public static final String TAG = "MinutesHomeTitleVM";

    // Supplies the service lazily; every lookup calls it when dinger is null, so queries still
    // work before startObserving and after stopObserving.
    @NotNull
    public final Function0<CloudFileService> dingerProvider;

    @NotNull
    public final MutableState<List<DeviceRecord2>> devicesSource;

    @NotNull
    public final MutableState<DeviceRecord2> selectedDeviceSource;

    // Starts as Disconnected, so observers never see a null indicator before the first refresh.
    @NotNull
    public final MutableState<BatteryState> indicatorStateSource;

    // Generation counter for status queries: querySessionStatus keeps the value it produced, and a
    // reply is applied only if no later query, session change or stop has bumped it since.
    @NotNull
    public final AtomicInteger sessionSeq;

    // Generation counter for connection queries from onBoundDeviceClicked. Example: clicking A
    // makes it 1 and clicking B makes it 2, so A's late reply sees 1 != 2 and is ignored.
    @NotNull
    public final AtomicInteger connectSeq;

    @NotNull
    public final MutableState<Event<DeviceRecord2>> switchResultSource;

    @NotNull
    public final MutableState<Event<String>> errorMessageSource;

    // Service captured by startObserving; null before that and after stopObserving. Listeners are
    // removed from this same instance.
    @Nullable
    public CloudFileService dinger;
    // Running session whose status listener is attached now; refreshIndicatorState compares it by
    // reference to spot a session change.
    @Nullable
    public DingerSession session;

    @Nullable
    public ResultListener2 sessionStatusListener;

    // Copy of the last list passed to updateDeviceList; every device lookup searches this list.
    @NotNull
    public List<DeviceRecord2> devices;

    // Device the user last chose to switch to. It is set before the connection query answers and
    // cleared on failure, deselect, disconnect or clear.
    @Nullable
    public DeviceRecord2 selectedDevice;
    // Volatile so that callbacks running on other threads see the latest observing and destroyed
    // flags.
    public volatile boolean observing;
    public volatile boolean destroyed;

    @NotNull
    public final EventListener3 sessionsListener;

    @NotNull
    public final DingerStateListener connectionStateListener;

    @NotNull
    public final DeviceListObserver deviceListListener;

    @NotNull
    public final DeviceSelectionObserver deviceChangeListener;

    // Read-only views of the mutable sources above, exposed to observers.
    @NotNull
    public final LiveData<List<DeviceRecord2>> devicesLiveData;

    @NotNull
    public final LiveData<DeviceRecord2> selectedDeviceLiveData;

    @NotNull
    public final LiveData<BatteryState> indicatorStateLiveData;

    @NotNull
    public final LiveData<Event<DeviceRecord2>> switchResultLiveData;

    @NotNull
    public final LiveData<Event<String>> errorMessageLiveData;

    @NotNull
    public static final Companion Companion = new Companion(null);

    public MinutesHomeTitleViewModel() {
        // Bit 1 of the mask is set, so the default provider from AppState is used.
        this(null, 1, null);
    }

    public MinutesHomeTitleViewModel(@NotNull Function0<? extends CloudFileService> dingerProvider) {
        super();
        Intrinsics.checkNotNullParameter(dingerProvider, "dingerProvider");
        this.dingerProvider = (Function0<CloudFileService>) dingerProvider;
        List<DeviceRecord2> emptyDevices = (List) EmptyList.INSTANCE;
        this.devicesSource = new MutableState<>(emptyDevices);
        this.selectedDeviceSource = new MutableState<>();
        this.indicatorStateSource = new MutableState<>(BatteryState.Disconnected.INSTANCE);
        this.sessionSeq = new AtomicInteger();
        this.connectSeq = new AtomicInteger();
        this.switchResultSource = new MutableState<>();
        this.errorMessageSource = new MutableState<>();
        this.devices = emptyDevices;
        // Runs on every session change without checking observing; it re-sorts the stored list
        // because a new session can change which device comes first.
        this.sessionsListener = session -> {
            updateDeviceList(this.devices);
            this.refreshIndicatorState();
        };
        this.connectionStateListener = new DingerStateListener() {
            @Override
            public void onStateChanged(@NotNull ConnectionState2 state) {
                Intrinsics.checkNotNullParameter(state, "state");
                MinutesHomeTitleViewModel minutesHomeTitleViewModel = MinutesHomeTitleViewModel.this;
                updateDeviceList(minutesHomeTitleViewModel.devices);
                minutesHomeTitleViewModel.refreshIndicatorState();
            }
        };
        this.deviceListListener = new DeviceListObserver() {
            @Override
            public void onDevicesChanged(@NotNull List<DeviceRecord2> devices) {
                MinutesHomeTitleViewModel minutesHomeTitleViewModel;
                Intrinsics.checkNotNullParameter(devices, "devices");
                // Updates that arrive after stopObserving are ignored.
                if (MinutesHomeTitleViewModel.this.observing) {
                    MinutesHomeTitleViewModel.this.updateDeviceList(devices);
                    minutesHomeTitleViewModel = MinutesHomeTitleViewModel.this;
                    minutesHomeTitleViewModel.refreshIndicatorState();
                }
            }
        };
        this.deviceChangeListener = device -> {
            if (this.observing) {
                // Publishes the new current device, then re-sorts and refreshes, because the
                // selection that drives the order may have changed.
                this.updateSelectedDevice(device);
                this.updateDeviceList(this.devices);
                this.refreshIndicatorState();
            }
        };
        this.devicesLiveData = this.devicesSource;
        this.selectedDeviceLiveData = this.selectedDeviceSource;
        this.indicatorStateLiveData = this.indicatorStateSource;
        this.switchResultLiveData = this.switchResultSource;
        this.errorMessageLiveData = this.errorMessageSource;
    }

    // Returns the first upload session, or null when there is no service or no upload list.
    public final DingerSession getCurrentSession() {
        CloudFileService service = this.dinger;
        if (service == null) {
            service = this.dingerProvider.invoke();
        }
        if (service == null) {
            return null;
        }
        List<DingerSession> uploads = service.maybeCacheStream();
        if (uploads == null) {
            return null;
        }
        return CollectionsKt.firstOrNull(uploads);
    }

    // Only a running session counts: a stopped session gives null even if a device matches.
    // Otherwise it returns the first device in devices that belongs to the session.
    public final DeviceRecord2 findDeviceForCurrentSession() {
        Object match = null;
        DingerSession session = getCurrentSession();
        if (session != null) {
            if (!session.isRunning()) {
                session = null;
            }
            if (session != null) {
                for (Object candidate : this.devices) {
                    if (isDeviceOfSession((DeviceRecord2) candidate, session)) {
                        match = candidate;
                        break;
                    }
                }
                return (DeviceRecord2) match;
            }
        }
        return null;
    }

    // Clears only the local selectedDevice field; the published selectedDeviceSource is left
    // alone.
    public final void deselectIfMatch(@NotNull DeviceRecord2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        DeviceRecord2 deviceRecord = this.selectedDevice;
        if (deviceRecord != null && isSameDevice(device, deviceRecord)) {
            this.selectedDevice = null;
        }
    }

    // Acts only on the currently selected device. It clears the selection, then asks the service
    // to switch in MANUAL mode with a null third argument. It does nothing when there is no
    // service or when sn or devId is blank.
    public final void connectDevice(@NotNull DeviceRecord2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        DeviceRecord2 deviceRecord = this.selectedDevice;
        if (deviceRecord != null && isSameDevice(device, deviceRecord)) {
            this.selectedDevice = null;
            CloudFileService service = this.dinger;
            if (service == null) {
                service = this.dingerProvider.invoke();
            }
            if (service != null) {
                if (!StringUtils6.isBlank(device.sn)) {
                    if (!StringUtils6.isBlank(device.devId)) {
                        service.uploadFileChunk(device.sn, device.devId, null, SwitchMode.MANUAL, new EmptySessionCallback(0));
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
    }

    // A session wins even when no listed device matches it: then the result is null, with no
    // fallback to the active device. Example: a session with serial X and list [A(sn Y), B(sn X)]
    // gives B. The selectedDevice field is never read here.
    @Nullable
    public final DeviceRecord2 getSelectedDevice() {
        DingerSession session = getCurrentSession();
        if (session != null) {
            Object match = null;
            Iterator<DeviceRecord2> it = this.devices.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                if (isDeviceOfSession((DeviceRecord2) next, session)) {
                    match = next;
                    break;
                }
            }
            return (DeviceRecord2) match;
        }
        CloudFileService service = this.dinger;
        if (service == null) {
            service = this.dingerProvider.invoke();
        }
        // With no session, the service's active device is mapped onto the matching entry of
        // devices, so callers always get a listed instance.
        if (service != null) {
            DeviceRecord2 current = service.getPreferredDevice();
            if (current != null) {
                return findMatchingDevice(current, this.devices);
            }
            return null;
        }
        return null;
    }

    @Nullable
    public final String getSelectedDeviceId() {
        String devId;
        DeviceRecord2 selectedDevice = getSelectedDevice();
        // A blank id counts as absent: a devId of only spaces gives null, the same as a missing
        // device.
        if (selectedDevice == null || (devId = selectedDevice.devId) == null) {
            return null;
        }
        if (StringUtils6.isBlank(devId)) {
            devId = null;
        }
        return devId;
    }

    @NotNull
    public final LiveData<List<DeviceRecord2>> getDevicesLiveData() {
        return this.devicesLiveData;
    }

    @NotNull
    public final LiveData<Event<DeviceRecord2>> getSwitchResultLiveData() {
        return this.switchResultLiveData;
    }

    @NotNull
    public final LiveData<BatteryState> getIndicatorStateLiveData() {
        return this.indicatorStateLiveData;
    }

    @NotNull
    public final LiveData<DeviceRecord2> getSelectedDeviceLiveData() {
        return this.selectedDeviceLiveData;
    }

    @NotNull
    public final LiveData<Event<String>> getErrorMessageLiveData() {
        return this.errorMessageLiveData;
    }

    // 4G devices take their state from the device record. Other devices show Disconnected unless
    // they belong to the current session. A session that is not running shows Connecting or
    // Disconnected according to its connection state. A running session shows the last published
    // indicator.
    @NotNull
    public final BatteryState getIndicatorState(@NotNull DeviceRecord2 device) {
        BatteryState state;
        Intrinsics.checkNotNullParameter(device, "device");
        if (device.type.is4G()) {
            return getIndicatorStateFor4GDevice(device);
        }
        DingerSession session = getCurrentSession();
        if (session != null) {
            if (!isDeviceOfSession(device, session)) {
                return BatteryState.Disconnected.INSTANCE;
            }
            if (!session.isRunning()) {
                if (session.getConnectionState() == ConnectionState2.Connecting) {
                    return BatteryState.Connecting.INSTANCE;
                }
                return BatteryState.Disconnected.INSTANCE;
            }
            // For a running session the battery reading is whatever applySessionStatus last pushed
            // into indicatorStateSource.
            BatteryState lastReading = this.indicatorStateSource.current();
            if (lastReading == null) {
                state = BatteryState.Disconnected.INSTANCE;
            } else {
                state = lastReading;
            }
            return state;
        }
        return BatteryState.Disconnected.INSTANCE;
    }

    // Only the selected 4G device can show anything other than Disconnected. Every step is logged
    // through logError, including the normal paths.
    public final BatteryState getIndicatorStateFor4GDevice(DeviceRecord2 deviceRecord) {
        DeviceRecord2 selectedDevice = getSelectedDevice();
        boolean isSelected = false;
        if (selectedDevice != null && isSameDevice(deviceRecord, selectedDevice)) {
            isSelected = true;
        }
        DingerLogger.logError("MinutesHomeTitleVM", "[indicatorStateFor4GDevice] devId=" + deviceRecord.devId + " isSelected=" + isSelected + " onlineStatus=" + deviceRecord.onlineStatus);
        if (!isSelected) {
            DingerLogger.logError("MinutesHomeTitleVM", "[indicatorStateFor4GDevice] -> Disconnected reason=not_selected");
            return BatteryState.Disconnected.INSTANCE;
        }
        Integer onlineStatus = deviceRecord.onlineStatus;
        // onlineStatus 1 means the device is online
        if (onlineStatus == null || onlineStatus.intValue() != 1) {
            // A missing status still reads as connecting; any other non-online value reads as
            // disconnected. For example null gives Connecting and 0 gives Disconnected.
            BatteryState state = onlineStatus == null ? BatteryState.Connecting.INSTANCE : BatteryState.Disconnected.INSTANCE;
            DingerLogger.logError("MinutesHomeTitleVM", "[indicatorStateFor4GDevice] -> " + state + " onlineStatus=" + onlineStatus);
            return state;
        }
        Integer batteryPercent = deviceRecord.batteryPercent;
        // A 4G record carries no charging flag, so charging is false; a missing battery value
        // shows as 0.
        BatteryState connected = new BatteryState.Connected(batteryPercent != null ? batteryPercent.intValue() : 0, false);
        DingerLogger.logError("MinutesHomeTitleVM", "[indicatorStateFor4GDevice] -> Connected");
        return connected;
    }

    public final boolean isSelected(@NotNull DeviceRecord2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        DeviceRecord2 selectedDevice = getSelectedDevice();
        return selectedDevice != null && isSameDevice(device, selectedDevice);
    }

    // A 4G device counts as connected when its online flag is 1; any other device must be the
    // device of the running session.
    public final boolean isConnected(DeviceRecord2 deviceRecord) {
        if (deviceRecord.type.is4G()) {
            Integer onlineStatus = deviceRecord.onlineStatus;
            return onlineStatus != null && onlineStatus.intValue() == 1;
        }
        DeviceRecord2 findDeviceForCurrentSession = findDeviceForCurrentSession();
        return findDeviceForCurrentSession != null && isSameDevice(deviceRecord, findDeviceForCurrentSession);
    }

    // matchesSerial is tried in both argument orders, so a match either way, or a devId match,
    // makes two records the same device.
    public final boolean isSameDevice(DeviceRecord2 first, DeviceRecord2 second) {
        DeviceIdentityMatcher deviceIdentityMatcher = DeviceIdentityMatcher.INSTANCE;
        return deviceIdentityMatcher.matchDeviceId(first.devId, second.devId) || deviceIdentityMatcher.matchSerialNumber(first.sn, second.sn) || deviceIdentityMatcher.matchSerialNumber(second.sn, first.sn);
    }

    // Same matching rule as isSameDevice, using the session's device id and serial number.
    public final boolean isDeviceOfSession(DeviceRecord2 deviceRecord, DingerSession dingerSession) {
        DeviceIdentityMatcher deviceIdentityMatcher = DeviceIdentityMatcher.INSTANCE;
        return deviceIdentityMatcher.matchDeviceId(deviceRecord.devId, dingerSession.getDeviceId()) || deviceIdentityMatcher.matchSerialNumber(deviceRecord.sn, dingerSession.getSerialNumber()) || deviceIdentityMatcher.matchSerialNumber(dingerSession.getSerialNumber(), deviceRecord.sn);
    }

    // Details open at once when getSwitchAction says so. Otherwise, with a service and non-blank
    // sn and devId, the device is selected at once, a connection-enabled query starts, and
    // SWITCHING is returned. Without those, the computed action is returned unchanged.
    @NotNull
    public final SwitchAction onBoundDeviceClicked(@NotNull final DeviceRecord2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        SwitchAction action = getSwitchAction(device);
        if (action == SwitchAction.OPEN_DETAILS) {
            return action;
        }
        CloudFileService service = this.dinger;
        if (service == null) {
            service = this.dingerProvider.invoke();
        }
        if (service != null) {
            if (!StringUtils6.isBlank(device.sn)) {
                if (!StringUtils6.isBlank(device.devId)) {
                    // The request number is taken before the selection changes, so each callback
                    // can tell whether a newer click has replaced it.
                    final int requestId = this.connectSeq.incrementAndGet();
                    this.selectedDevice = device;
                    service.queryTrustedPhoneStatus(device.devId, new Callback5<Boolean>() {
                        @Override
                        public void onException(@NotNull String code, @NotNull String msg) {
                            Intrinsics.checkNotNullParameter(code, "code");
                            Intrinsics.checkNotNullParameter(msg, "msg");
                            // A failure clears the selection only if this is still the latest
                            // request; the error is only logged.
                            if (requestId == MinutesHomeTitleViewModel.this.connectSeq.get()) {
                                MinutesHomeTitleViewModel.this.selectedDevice = null;
                            }
                            StringBuilder sb = new StringBuilder("[onBoundDeviceClicked] query connection enabled failed deviceId=");
                            StringAppendUtil.appendAll(sb, device.devId, " code=", code, " msg=");
                            sb.append(msg);
                            DingerLogger.logDebug("MinutesHomeTitleVM", sb.toString());
                        }

                        @Override
                        public void onSuccess(Boolean enabled) {
                            handleResult(enabled.booleanValue());
                        }

                        public void handleResult(boolean enabled) {
                            MinutesHomeTitleViewModel minutesHomeTitleViewModel = MinutesHomeTitleViewModel.this;
                            // The reply is applied only while observing, before clearing, and for
                            // the latest request. The device is then looked up again because the
                            // list may have been replaced; if it is gone, nothing changes and the
                            // early selection stays.
                            if (minutesHomeTitleViewModel.observing && !minutesHomeTitleViewModel.destroyed && requestId == minutesHomeTitleViewModel.connectSeq.get()) {
                                DeviceRecord2 findMatchingDevice = minutesHomeTitleViewModel.findMatchingDevice(device, minutesHomeTitleViewModel.devices);
                                if (findMatchingDevice != null) {
                                    // Enabled publishes a one-shot switch event with the listed
                                    // instance. Disabled clears the selection and publishes an
                                    // error event carrying the device's devId.
                                    if (enabled) {
                                        minutesHomeTitleViewModel.selectedDevice = findMatchingDevice;
                                        minutesHomeTitleViewModel.switchResultSource.update(new Event<>(findMatchingDevice));
                                    } else {
                                        minutesHomeTitleViewModel.selectedDevice = null;
                                        minutesHomeTitleViewModel.errorMessageSource.update(new Event<>(findMatchingDevice.devId));
                                    }
                                }
                            }
                        }
                    });
                    return SwitchAction.SWITCHING;
                }
                return action;
            }
            return action;
        }
        return action;
    }

    // Acts only when the device is selected but not connected, switching by id in MANUAL mode; a
    // blank devId or no service means nothing happens.
    public final void unbindDevice(@NotNull DeviceRecord2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        if (isSelected(device) && !isConnected(device)) {
            CloudFileService service = this.dinger;
            if (service == null) {
                service = this.dingerProvider.invoke();
            }
            if (service != null && !StringUtils6.isBlank(device.devId)) {
                service.checkTakeoverAllowed(device.devId, SwitchMode.MANUAL);
            }
        }
    }

    @Nullable
    public final DeviceRecord2 getCurrentDevice() {
        return getSelectedDevice();
    }

    // The copy must be stored before getSelectedDevice runs, since that method searches
    // this.devices.
    public final void updateDeviceList(List<DeviceRecord2> devices) {
        List<DeviceRecord2> k;
        this.devices = CollectionsKt.toList(devices);
        DeviceRecord2 selectedDevice = getSelectedDevice();
        MutableState<List<DeviceRecord2>> mutableState = this.devicesSource;
        if (selectedDevice == null) {
            k = this.devices;
        } else {
            // the selected device is listed first, followed by the others
            ArrayList<DeviceRecord2> others = new ArrayList<>();
            for (DeviceRecord2 device : this.devices) {
                // Compared by reference; getSelectedDevice returns an element of this.devices, so
                // exactly that entry is moved. Example: [A, B, C] with B selected publishes [B, A,
                // C].
                if (device != selectedDevice) {
                    others.add(device);
                }
            }
            k = CollectionsKt.plus((Collection) CollectionsKt.listOf(selectedDevice), others);
        }
        mutableState.update(k);
    }

    // Battery level is clamped to 0..100, so 130 shows as 100 and -5 as 0.
    public final void applySessionStatus(DeviceStatus deviceStatus) {
        int battery = RangesKt.coerceIn(deviceStatus.getBattery(), 0, 100);
        boolean charging = deviceStatus.isCharging();
        this.indicatorStateSource.update(new BatteryState.Connected(battery, charging));
    }

    // Called with whatever the service reports as the current device, which may be null when
    // startObserving finds no service.
    public final void updateSelectedDevice(DeviceRecord2 deviceRecord) {
        if (!Intrinsics.areEqual(this.selectedDeviceSource.current(), deviceRecord)) {
            this.selectedDeviceSource.update(deviceRecord);
        }
    }

    // Each call bumps sessionSeq. A reply is applied only while observing, before clearing, for
    // the latest query, and while the session is still the tracked one. Failures are ignored,
    // leaving the indicator as it was.
    public final void querySessionStatus(final DingerSession dingerSession) {
        final int requestId = this.sessionSeq.incrementAndGet();
        dingerSession.fetchSession(new Callback5<DeviceStatus>() {
            @Override
            public void onException(@NotNull String code, @NotNull String msg) {
                Intrinsics.checkNotNullParameter(code, "code");
                Intrinsics.checkNotNullParameter(msg, "msg");
            }

            @Override
            public void onSuccess(@NotNull DeviceStatus t2) {
                Intrinsics.checkNotNullParameter(t2, "t");
                MinutesHomeTitleViewModel minutesHomeTitleViewModel = MinutesHomeTitleViewModel.this;
                if (minutesHomeTitleViewModel.observing) {
                    if (!minutesHomeTitleViewModel.destroyed) {
                        if (requestId == minutesHomeTitleViewModel.sessionSeq.get()) {
                            if (minutesHomeTitleViewModel.session == dingerSession) {
                                applySessionStatus(t2);
                            }
                        }
                    }
                }
            }
        });
    }

    // Only a running session is tracked. When it changes, the old status listener is removed,
    // sessionSeq is bumped so queries in flight are void, and a new listener is attached.
    public final void refreshIndicatorState() {
        DingerSession currentSession = getCurrentSession();
        DingerSession runningSession;
        if (currentSession != null && currentSession.isRunning()) {
            runningSession = currentSession;
        } else {
            runningSession = null;
        }
        DingerSession previousSession = this.session;
        if (previousSession != runningSession) {
            ResultListener2 statusListener = this.sessionStatusListener;
            if (statusListener != null && previousSession != null) {
                previousSession.removeStatusListener(statusListener);
            }
            this.sessionSeq.incrementAndGet();
            this.session = runningSession;
            ResultListener2 listener;
            if (runningSession != null) {
                final DingerSession observedSession = runningSession;
                listener = status -> {
                    Intrinsics.checkNotNullParameter(status, "status");
                    // Pushes status only while the session is both the tracked one and still the
                    // first upload, so pushes from a replaced session are dropped.
                    if (this.observing && this.session == observedSession && this.getCurrentSession() == observedSession) {
                        this.applySessionStatus(status);
                    }
                };
                runningSession.addStatusListener(listener);
            } else {
                listener = null;
            }
            this.sessionStatusListener = listener;
        }
        // With no running session, the indicator shows Connecting if the current session is still
        // connecting, and Disconnected otherwise.
        if (runningSession == null) {
            MutableState<BatteryState> mutableState = this.indicatorStateSource;
            ConnectionState2 connectionState;
            if (currentSession != null) {
                connectionState = currentSession.getConnectionState();
            } else {
                connectionState = null;
            }
            mutableState.update(connectionState == ConnectionState2.Connecting ? BatteryState.Connecting.INSTANCE : BatteryState.Disconnected.INSTANCE);
            return;
        }
        // Shows Connecting until the first status arrives. A query still runs on every refresh,
        // even when a listener is already attached.
        if (runningSession.getSession() == null) {
            this.indicatorStateSource.update(BatteryState.Connecting.INSTANCE);
        }
        querySessionStatus(runningSession);
    }

    // Selected and connected gives OPEN_DETAILS. Selected but not connected gives SWITCHING. Not
    // selected gives SWITCHING when the indicator is Disconnected, and OPEN_DETAILS otherwise.
    @NotNull
    public final SwitchAction getSwitchAction(@NotNull DeviceRecord2 device) {
        Intrinsics.checkNotNullParameter(device, "device");
        boolean isSelected = isSelected(device);
        if (!isSelected || !isConnected(device)) {
            return (isSelected || (getIndicatorState(device) instanceof BatteryState.Disconnected)) ? SwitchAction.SWITCHING : SwitchAction.OPEN_DETAILS;
        }
        return SwitchAction.OPEN_DETAILS;
    }

    // Linear search for the first candidate that isSameDevice matches; an empty list or no match
    // gives null.
    public final DeviceRecord2 findMatchingDevice(DeviceRecord2 target, List<DeviceRecord2> candidates) {
        Object next;
        Iterator<DeviceRecord2> it = candidates.iterator();
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            if (isSameDevice(target, (DeviceRecord2) next)) {
                break;
            }
        }
        return (DeviceRecord2) next;
    }

    // Repeated calls do nothing. observing is set before registering, so listeners that fire
    // during setup are not dropped. The cached list is shown at once; a failed refresh keeps it.
    public final void startObserving() {
        if (this.observing) {
            return;
        }
        this.observing = true;
        CloudFileService dinger = this.dingerProvider.invoke();
        if (dinger != null) {
            dinger.addSessionListener(this.sessionsListener);
            dinger.addStateListener(this.connectionStateListener);
            dinger.addBoundDeviceListener(this.deviceListListener);
            dinger.addBindStateObserver(this.deviceChangeListener);
            updateDeviceList(dinger.getBoundDevices());
            updateSelectedDevice(dinger.getCurrentDevice());
            dinger.queryDevices((Callback5) new Callback5<List<DeviceRecord2>>() {
                @Override
                public void onException(@NotNull String code, @NotNull String msg) {
                    DingerLogger.logError("MinutesHomeTitleVM", new StringBuilder("[startObserving] queryBoundDeviceList failed code=")
                            .append(code).append(" msg=").append(msg).append(", keep cache").toString());
                }

                @Override
                public void onSuccess(@NotNull List<DeviceRecord2> t2) {
                    Intrinsics.checkNotNullParameter(t2, "t");
                    MinutesHomeTitleViewModel minutesHomeTitleViewModel = MinutesHomeTitleViewModel.this;
                    if (minutesHomeTitleViewModel.observing) {
                        if (!minutesHomeTitleViewModel.destroyed) {
                            DingerLogger.logError("MinutesHomeTitleVM", "[startObserving] queryBoundDeviceList success size=" + t2.size() + ", refresh indicator");
                            minutesHomeTitleViewModel.updateDeviceList(t2);
                            minutesHomeTitleViewModel.refreshIndicatorState();
                        }
                    }
                }
            });
        }
        // Without a service the published list is emptied and the selection cleared.
        this.dinger = dinger;
        if (dinger == null) {
            updateDeviceList((List) EmptyList.INSTANCE);
            updateSelectedDevice(null);
        }
        // Always runs, so with no service the indicator still settles on Disconnected.
        refreshIndicatorState();
    }

    // Repeated calls do nothing. Bumping both counters voids any pending status or connection
    // reply before the listeners are removed.
    public final void stopObserving() {
        if (!this.observing) {
            return;
        }
        this.observing = false;
        this.sessionSeq.incrementAndGet();
        this.connectSeq.incrementAndGet();
        CloudFileService sessionSource = this.dinger;
        if (sessionSource != null) {
            sessionSource.removeSessionListener(this.sessionsListener);
        }
        CloudFileService stateSource = this.dinger;
        if (stateSource != null) {
            stateSource.removeStateListener(this.connectionStateListener);
        }
        CloudFileService deviceSource = this.dinger;
        if (deviceSource != null) {
            deviceSource.removeBoundDeviceListener(this.deviceListListener);
        }
        CloudFileService bindSource = this.dinger;
        if (bindSource != null) {
            bindSource.removeBindStateObserver(this.deviceChangeListener);
        }
        ResultListener2 statusListener = this.sessionStatusListener;
        if (statusListener != null) {
            DingerSession dingerSession = this.session;
            if (dingerSession != null) {
                dingerSession.removeStatusListener(statusListener);
            }
        }
        this.dinger = null;
        this.session = null;
        this.sessionStatusListener = null;
        this.indicatorStateSource.update(BatteryState.Disconnected.INSTANCE);
    }

    @Override
    public void onCleared() {
        // destroyed is set before stopObserving, and connectSeq is bumped here too. A pending
        // connection reply is therefore ignored even when stopObserving returns early because
        // observing was already false.
        this.destroyed = true;
        this.connectSeq.incrementAndGet();
        this.selectedDevice = null;
        stopObserving();
    }

    public MinutesHomeTitleViewModel(Function0 function0, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 of the mask picks DefaultDingerProvider; otherwise the given provider is used.
        this((mask & 1) != 0 ? DefaultDingerProvider.INSTANCE : function0);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    // Callback that ignores both outcomes; connectDevice passes it to the connect call when no
    // reply handling is needed.
    public static final class EmptySessionCallback implements Callback5<DingerSession> {
        public EmptySessionCallback() {
        }

        public EmptySessionCallback(int i) {
        }

        @Override
        public void onSuccess(@NotNull DingerSession t2) {
            Intrinsics.checkNotNullParameter(t2, "t");
        }

        @Override
        public void onException(@NotNull String code, @NotNull String msg) {
            Intrinsics.checkNotNullParameter(code, "code");
            Intrinsics.checkNotNullParameter(msg, "msg");
        }
    }

    public static final class DefaultDingerProvider extends LambdaBase<CloudFileService> implements Function0<CloudFileService> {
        public static final DefaultDingerProvider INSTANCE = new DefaultDingerProvider(0);

        public DefaultDingerProvider() {
            super(0);
        }

        public DefaultDingerProvider(int i) {
            super(i);
        }

        @Override
        @Nullable
        public final CloudFileService invoke() {
            AppState.INSTANCE.getClass();
            return AppState.cloudFileService;
        }
    }
}
