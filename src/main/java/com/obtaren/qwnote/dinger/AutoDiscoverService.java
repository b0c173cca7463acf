/*
 * Scans for devices of supported models while the account has no bound device, and reports new
 * finds to a DiscoverCallback. start(), device-list changes and adapter broadcasts all call
 * refresh, which checks shouldScan and starts or stops the scan through the injected starter and
 * stopper functions. The scanning flag turns repeated starts or stops into no-ops. scanCallback
 * filters each batch by model and by serial against boundDevices before handing the rest on. Every
 * scan uses the fixed session id SCAN_SESSION_ID.
 */
package com.obtaren.qwnote.dinger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import unnamed.AppContextHolder;
import unnamed.Callback;
import unnamed.ChatMessage;
import unnamed.CheckedLogBuilder;
import unnamed.DeviceRecord2;
import unnamed.DeviceResolver;
import unnamed.JobLifetime;
import unnamed.CloudInfo;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DeviceIdentityMatcher;
import unnamed.DeviceListObserver;
import unnamed.DeviceManager;
import unnamed.DeviceSessionManager;
import unnamed.DingerLogger;
import unnamed.DiscoverCallback;
import unnamed.DiscoveredDevice;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;
import unnamed.SetUtils;
import unnamed.StringUtils;
import kotlin.Unit;

public final class AutoDiscoverService {

    @NotNull
    public static final String TAG = "AutoDiscoverService";

    /**
     * The starter and the stopper both receive this id, so the stop call targets the scan this
     * service began.
     */
    @NotNull
    public static final String SCAN_SESSION_ID = "dinger:auto_discover";

    @NotNull
    public static final Companion Companion = new Companion(null);

    public volatile boolean enabled;
    /**
     * True from startScanning until stopScanning or a scan error; it prevents starting a second
     * scan or stopping one that never started.
     */
    public volatile boolean scanning;

    /**
     * Receives the filtered results; set by start and cleared by stop, so batches that arrive
     * after stop are dropped.
     */
    @Nullable
    public DiscoverCallback callback;

    @NotNull
    public final DeviceManager deviceManageService;

    @NotNull
    public final Function0<Boolean> bluetoothEnabledProvider;

    @NotNull
    public final Function2<String, Callback<List<ChatMessage>>, Unit> periodicScanStarter;

    @NotNull
    public final Function2<String, String, Unit> scanStopper;

    /**
     * Empty until start() loads it, then replaced on every device-list change; read by shouldScan
     * and by the serial filter in scanCallback.
     */
    @NotNull
    public List<DeviceRecord2> boundDevices;

    /**
     * Scan results are reported only when their model code maps to one of these four CloudInfo
     * values.
     */
    @NotNull
    public final Set<CloudInfo> supportedModels;

    @NotNull
    public final Callback<List<ChatMessage>> scanCallback;

    @NotNull
    public final DeviceListObserver deviceListener;

    @NotNull
    public final BroadcastReceiver btStateReceiver;

    public AutoDiscoverService(@NotNull DeviceManager deviceManageService, @NotNull Function0<Boolean> bluetoothEnabledProvider, @Nullable Context context, @NotNull Function2<? super String, ? super Callback<List<ChatMessage>>, Unit> periodicScanStarter, @NotNull Function2<? super String, ? super String, Unit> scanStopper) {
        Intrinsics.checkNotNullParameter(deviceManageService, "deviceManageService");
        Intrinsics.checkNotNullParameter(bluetoothEnabledProvider, "bluetoothEnabledProvider");
        Intrinsics.checkNotNullParameter(periodicScanStarter, "periodicScanStarter");
        Intrinsics.checkNotNullParameter(scanStopper, "scanStopper");
        this.deviceManageService = deviceManageService;
        this.bluetoothEnabledProvider = bluetoothEnabledProvider;
        this.periodicScanStarter = (Function2<String, Callback<List<ChatMessage>>, Unit>) (Function2) periodicScanStarter;
        this.scanStopper = (Function2<String, String, Unit>) (Function2) scanStopper;
        this.boundDevices = EmptyList.INSTANCE;
        this.supportedModels = kotlin.collections.SetsKt.setOf(new CloudInfo[]{CloudInfo.A1, CloudInfo.A1_LITE, CloudInfo.A1_PRO, CloudInfo.CLEER});
        this.scanCallback = new Callback<List<ChatMessage>>() {
            @Override
            public void onException(@NotNull String code, @NotNull String msg) {
                // An error clears scanning without calling the stopper, so the next refresh starts
                // a new scan if shouldScan still holds.
                DingerLogger.logInfo("AutoDiscoverService", CheckedLogBuilder.create(code, "code", msg, "msg", "[scanCallback] error code=").append(code).append(" msg=").append(msg).toString());
                AutoDiscoverService.access$setScanning$p(AutoDiscoverService.this, false);
            }

            @Override
            public void onSuccess(@NotNull List<ChatMessage> t) {
                // Builds a new list for each batch and passes it on even when it is empty;
                // onSuccess leaves scanning unchanged.
                Intrinsics.checkNotNullParameter(t, "t");
                AutoDiscoverService autoDiscoverService = AutoDiscoverService.this;
                ArrayList arrayList = new ArrayList();
                for (ChatMessage chatMessage : t) {
                    CloudInfo cloudInfo = null;
                    // A linear search compares each supported model with
                    // CloudInfo.Companion.of(modelCode). For example, a code that maps to A1_PRO
                    // selects A1_PRO, while a code that maps to a model outside the set leaves
                    // cloudInfo null and the message is dropped.
                    Iterator it = AutoDiscoverService.access$getSupportedModels$p(autoDiscoverService).iterator();
                    while (it.hasNext()) {
                        CloudInfo candidate = (CloudInfo) it.next();
                        if (candidate == CloudInfo.Companion.of(chatMessage.modelCode)) {
                            cloudInfo = candidate;
                            break;
                        }
                    }
                    DiscoveredDevice discoveredDevice = null;
                    // The serial must not resolve to a bound device of the account.
                    if (cloudInfo != null && DeviceResolver.resolve(chatMessage.sn, null, AutoDiscoverService.this.boundDevices) == null) {
                        String name = chatMessage.localName;
                        // Fall back to the model name when the advertised name is blank.
                        if (StringUtils.isBlank(name)) {
                            name = cloudInfo.name();
                        }
                        // Address, chosen name, model, serial, device id and rssi come straight
                        // from the message.
                        discoveredDevice = new DiscoveredDevice(chatMessage.address, name, cloudInfo, chatMessage.sn, chatMessage.deviceId, chatMessage.rssi);
                    }
                    if (discoveredDevice != null) {
                        arrayList.add(discoveredDevice);
                    }
                }
                DiscoverCallback discoverCallback = AutoDiscoverService.access$getCallback$p(AutoDiscoverService.this);
                if (discoverCallback != null) {
                    discoverCallback.onDevicesFound(arrayList);
                }
            }
        };
        this.deviceListener = new DeviceListObserver() {
            @Override
            public void onDevicesChanged(@NotNull List<DeviceRecord2> devices) {
                Intrinsics.checkNotNullParameter(devices, "devices");
                // boundDevices is updated before refresh, so shouldScan sees the new list: binding
                // a first device stops the scan, and unbinding the last one restarts it while
                // enabled.
                AutoDiscoverService.access$setBoundDevices$p(AutoDiscoverService.this, devices);
                AutoDiscoverService.this.refresh();
            }
        };
        this.btStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(@Nullable Context receiverContext, @Nullable Intent intent) {
                if (!Intrinsics.areEqual(intent != null ? intent.getAction() : null, "android.bluetooth.adapter.action.STATE_CHANGED")) {
                    return;
                }
                // Every adapter state, not only on or off, triggers refresh; shouldScan then asks
                // the provider for the current state.
                DingerLogger.logInfo("AutoDiscoverService", "[btState] state=" + intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE));
                AutoDiscoverService.access$refresh(AutoDiscoverService.this);
            }
        };
        // With a null context no adapter broadcast arrives, and scanning follows only device-list
        // changes and start or stop.
        deviceManageService.addDeviceListObserver(this.deviceListener);
        if (context != null) {
            context.registerReceiver(this.btStateReceiver, new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"));
        }
    }

    public AutoDiscoverService(DeviceManager deviceManageService, Function0 bluetoothEnabledProvider, Context context, Function2 periodicScanStarter, Function2 scanStopper, int mask, DefaultConstructorMarker marker) {
        // Default-argument constructor: mask bits 2, 4, 8 and 0x10 replace the Bluetooth provider,
        // the context, the scan starter and the scan stopper. The default starter calls
        // DeviceSessionManager.scan with JobLifetime.LONG_RUNNING, and the default stopper calls
        // stopScan.
        this(deviceManageService, (mask & 2) != 0 ? (Function0<Boolean>) () -> DeviceSessionManager.INSTANCE.isBluetoothEnabled() : bluetoothEnabledProvider, (mask & 4) != 0 ? AppContextHolder.context : context, (mask & 8) != 0 ? (Function2<String, Callback<List<ChatMessage>>, Unit>) (sessionId, scanCallback) -> { DeviceSessionManager.INSTANCE.scan(sessionId, JobLifetime.LONG_RUNNING, scanCallback); return Unit.INSTANCE; } : periodicScanStarter, (mask & 0x10) != 0 ? (Function2<String, String, Unit>) (sessionId, reason) -> { DeviceSessionManager.INSTANCE.stopScan(sessionId, reason); return Unit.INSTANCE; } : scanStopper);
    }

    /**
     * Static forwarders for the anonymous listeners.
     */
    public static final void access$refresh(AutoDiscoverService service) {
        service.refresh();
    }

    public static final DiscoverCallback access$getCallback$p(AutoDiscoverService service) {
        return service.callback;
    }

    public static final Set access$getSupportedModels$p(AutoDiscoverService service) {
        return service.supportedModels;
    }

    public static final void access$setBoundDevices$p(AutoDiscoverService service, List boundDevices) {
        service.boundDevices = boundDevices;
    }

    public static final void access$setScanning$p(AutoDiscoverService service, boolean scanning) {
        service.scanning = scanning;
    }

    /**
     * Both directions are no-ops when scanning already matches shouldScan.
     */
    public final void refresh() {
        if (shouldScan()) {
            startScanning();
            return;
        }
        stopScanning();
    }

    /**
     * For example, a single bound device stops scanning, whatever the other two conditions are.
     */
    public final boolean shouldScan() {
        return this.enabled && this.bluetoothEnabledProvider.invoke().booleanValue() && this.boundDevices.isEmpty();
    }

    /**
     * Stores the callback and the current bound list before setting enabled, so the first refresh
     * has both in place; calling start again replaces the callback.
     */
    public final void start(@NotNull DiscoverCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
        this.boundDevices = this.deviceManageService.getDevices();
        this.enabled = true;
        refresh();
    }

    /**
     * scanning is set before the starter runs, so a refresh during that call does not start a
     * second scan.
     */
    public final void startScanning() {
        if (this.scanning) {
            return;
        }
        this.scanning = true;
        DingerLogger.logInfo("AutoDiscoverService", "[startScanning]");
        this.periodicScanStarter.invoke(SCAN_SESSION_ID, this.scanCallback);
    }

    /**
     * callback is cleared last, after the scan stops. The observer and receiver stay registered,
     * but while enabled is false refresh only reaches stopScanning, which is then a no-op.
     */
    public final void stop(@NotNull String reason) {
        Intrinsics.checkNotNullParameter(reason, "reason");
        DingerLogger.logInfo("AutoDiscoverService", "[stop] reason=" + reason);
        this.enabled = false;
        stopScanning();
        this.callback = null;
    }

    public final void stopScanning() {
        if (this.scanning) {
            this.scanning = false;
            DingerLogger.logInfo("AutoDiscoverService", "[stopScanning]");
            // The stopper always gets stop_auto_discover as its reason, whatever reason stop
            // received.
            this.scanStopper.invoke(SCAN_SESSION_ID, "stop_auto_discover");
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
