/*
 * Decides when to start a connection to the preferred bound device and runs each attempt as a
 * numbered check. Device-list changes, adapter broadcasts, session events, start(), retries and
 * block expiry all lead to checkConnection. It gates on getPreferredConnectionRequest, asks
 * queryTrustedPhoneStatus, then onConnectionEnabledResult passes an approved target to
 * connectTarget. checkLock guards checkingDevice and checkGeneration, and every asynchronous
 * callback compares its captured generation with the current one, so work from a stopped or
 * superseded check is dropped. The retry, session-removed and unblock tasks run on a main-looper
 * Handler.
 */
package com.obtaren.qwnote.dinger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.List;

import unnamed.AppContextHolder;
import unnamed.AutoConnectServiceKt;
import unnamed.Callback5;
import unnamed.CloudFileService;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DeviceListObserver;
import unnamed.DeviceManager;
import unnamed.DeviceSessionManager;
import unnamed.DingerLogger;
import unnamed.DingerSession;
import unnamed.DeviceRecord2;
import unnamed.EventListener3;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.SourceDebugExtension;
import unnamed.StringAppendUtil;
import unnamed.SwitchMode;
import unnamed.TextBuilderUtils;

@SourceDebugExtension({"SMAP\nAutoConnectService.kt\nKotlin\n*S Kotlin\n*F\n+ 1 AutoConnectService.kt\ncom/obtaren/qwnote/dinger/AutoConnectService\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,433:1\n1#2:434\n*E\n"})
public final class AutoConnectService {
    // Delay before retryTask reruns checkConnection after a failed query or connection attempt.
    public static final long RETRY_DELAY_MS = 5000L;
    // Delay after an active session goes away; a session that returns within this second cancels
    // the check in onSessionChanged.
    public static final long SESSION_REMOVED_CHECK_DELAY_MS = 1000L;

    @NotNull
    public static final Companion Companion = new Companion(null);

    // Set by start and cleared by stop; volatile because callbacks and the broadcast receiver read
    // it outside any lock. While it is false, onSessionChanged schedules nothing and
    // onConnectionEnabledResult ignores results.
    public volatile boolean enabled;

    /** Elapsed-realtime timestamp until which auto connection is blocked. */
    public volatile long blockedUntil;

    // Device of the check in flight, or null when there is none; read and written only under
    // checkLock, and used by checkConnection to skip a second check for the same device.
    @Nullable
    public DeviceRecord2 checkingDevice;

    /** Incremented for every new check so that stale callbacks can be ignored. */
    public volatile long checkGeneration;

    // Session state from the previous session event, null before the first one; swapped under
    // sessionLock so onSessionChanged compares the old and new state atomically.
    @Nullable
    public Boolean lastSessionActive;

    @NotNull
    public final CloudFileService dinger;

    @NotNull
    public final DeviceManager deviceManageService;

    @NotNull
    public final Function0<Boolean> bluetoothEnabledProvider;

    // Bound to the main looper, so all three delayed tasks run on the main thread and
    // removeCallbacks drops any that have not yet run.
    @NotNull
    public final Handler handler;

    @NotNull
    public final Object checkLock;

    @NotNull
    public final Runnable retryTask;

    @NotNull
    public final Runnable sessionRemovedCheckTask;

    @NotNull
    public final Runnable unblockTask;

    @NotNull
    public final DeviceListObserver deviceListener;

    @NotNull
    public final BroadcastReceiver bluetoothStateReceiver;

    @NotNull
    public final Object sessionLock;

    @NotNull
    public final EventListener3 sessionListener;

    // Registration comes after every field is assigned, so a callback fired during registration
    // finds the tasks and locks in place. With a null context, adapter state changes never reach
    // this service.
    public AutoConnectService(@NotNull CloudFileService dinger, @NotNull DeviceManager deviceManageService, @NotNull Function0<Boolean> bluetoothEnabledProvider, @Nullable Context context) {
        Intrinsics.checkNotNullParameter(dinger, "dinger");
        Intrinsics.checkNotNullParameter(deviceManageService, "deviceManageService");
        Intrinsics.checkNotNullParameter(bluetoothEnabledProvider, "bluetoothEnabledProvider");
        this.dinger = dinger;
        this.deviceManageService = deviceManageService;
        this.bluetoothEnabledProvider = bluetoothEnabledProvider;
        this.handler = new Handler(Looper.getMainLooper());
        this.checkLock = new Object();
        this.retryTask = new Runnable() {
            @Override
            public final void run() {
                AutoConnectService.runRetryCheck(AutoConnectService.this);
            }
        };
        this.sessionRemovedCheckTask = new Runnable() {
            @Override
            public final void run() {
                AutoConnectService.runSessionRemovedCheck(AutoConnectService.this);
            }
        };
        this.unblockTask = new Runnable() {
            @Override
            public final void run() {
                AutoConnectService.runUnblock(AutoConnectService.this);
            }
        };
        this.deviceListener = new DeviceListObserver() {
            @Override
            public void onDevicesChanged(@NotNull List<DeviceRecord2> devices) {
                Intrinsics.checkNotNullParameter(devices, "devices");
                AutoConnectService.this.checkConnection();
            }
        };
        this.bluetoothStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(@Nullable Context context, @Nullable Intent intent) {
                // A null intent or any other action is ignored.
                if (!Intrinsics.areEqual(intent != null ? intent.getAction() : null, "android.bluetooth.adapter.action.STATE_CHANGED")) {
                    return;
                }
                // A missing extra yields Integer.MIN_VALUE, which matches none of the branches
                // below, so such a broadcast is only logged.
                int intExtra = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE);
                DingerLogger.logInfo("AutoConnectService", "[bluetoothStateChanged] state=" + intExtra);
                // Adapter states: 10 = off, 12 = on, 13 = turning off.
                if (intExtra != 10) {
                    if (intExtra == 12) {
                        AutoConnectService.this.checkConnection();
                        return;
                    }
                    if (intExtra != 13) {
                        return;
                    }
                }
                // Reached only for states 10 and 13; it ends the in-flight generation and the
                // delayed retry and session checks, but leaves unblockTask posted.
                AutoConnectService.access$cancelPendingChecks(AutoConnectService.this);
            }
        };
        this.sessionLock = new Object();
        this.sessionListener = new EventListener3() {
            @Override
            public final void onEvent(DingerSession session) {
                AutoConnectService.onSessionChanged(AutoConnectService.this, session);
            }
        };
        deviceManageService.addDeviceListObserver(this.deviceListener);
        dinger.addSessionListener(this.sessionListener);
        if (context != null) {
            context.registerReceiver(this.bluetoothStateReceiver, new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"));
        }
    }

    public AutoConnectService(CloudFileService dinger, DeviceManager deviceManageService, Function0 bluetoothEnabledProvider, Context context, int mask, DefaultConstructorMarker marker) {
        // Default-argument constructor: bit 4 of mask swaps in a provider that reads
        // DeviceSessionManager.INSTANCE, and bit 8 swaps in AppContextHolder.context; for example,
        // mask 12 replaces both and mask 0 passes every argument through.
        this(dinger, deviceManageService, (mask & 4) != 0 ? (Function0<Boolean>) () -> DeviceSessionManager.INSTANCE.isBluetoothEnabled() : bluetoothEnabledProvider, (mask & 8) != 0 ? AppContextHolder.context : context);
    }

    // Static forwarders the anonymous callbacks use to reach instance members.
    public static final void access$cancelPendingChecks(AutoConnectService service) {
        service.cancelPendingChecks();
    }

    public static final boolean access$invalidateCheck(AutoConnectService service, Long generation) {
        return service.invalidateCheck(generation);
    }

    public static final void access$onConnectionEnabledResult(AutoConnectService service, PreferredConnectionRequest request, long generation, boolean connectionEnabled) {
        service.onConnectionEnabledResult(request, generation, connectionEnabled);
    }

    public static final long access$getCheckGeneration$p(AutoConnectService service) {
        return service.checkGeneration;
    }

    public static final void access$scheduleRetry(AutoConnectService service) {
        service.scheduleRetry();
    }

    // Mask bit 1 discards the generation argument, so a call with mask 1 invalidates whatever
    // check is current.
    public static boolean invalidateCheck$default(AutoConnectService autoConnectService, Long generation, int mask, Object unused) {
        if ((mask & 1) != 0) {
            generation = null;
        }
        return autoConnectService.invalidateCheck(generation);
    }

    public static final void runRetryCheck(AutoConnectService this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.checkConnection();
    }

    // Runs for every session event from dinger; a null session counts as no active session.
    public static final void onSessionChanged(AutoConnectService this$0, DingerSession dingerSession) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        boolean active = dingerSession != null;
        boolean becameInactive;
        synchronized (this$0.sessionLock) {
            Boolean bool = this$0.lastSessionActive;
            this$0.lastSessionActive = Boolean.valueOf(active);
            // Computed inside the lock from the old and new values, so two concurrent events
            // cannot both see the same previous state.
            becameInactive = AutoConnectServiceKt.isTrueAndNot(bool, active);
        }
        // An active session cancels both delayed checks; a query already in flight keeps its
        // generation.
        if (active) {
            this$0.handler.removeCallbacks(this$0.sessionRemovedCheckTask);
            this$0.handler.removeCallbacks(this$0.retryTask);
            DingerLogger.logInfo("AutoConnectService", "[sessionChanged] active session available; cancel delayed check");
        } else if (becameInactive && this$0.enabled) {
            this$0.handler.removeCallbacks(this$0.sessionRemovedCheckTask);
            this$0.handler.postDelayed(this$0.sessionRemovedCheckTask, SESSION_REMOVED_CHECK_DELAY_MS);
            DingerLogger.logInfo("AutoConnectService", "[sessionChanged] active session removed; schedule check in 1000ms");
        }
    }

    public static final void runSessionRemovedCheck(AutoConnectService this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        DingerLogger.logInfo("AutoConnectService", "[sessionRemovedCheckTask] check after session removed");
        this$0.checkConnection();
    }

    // Runs when the delay from blockConnectionFor ends; the isBlocked recheck skips the connection
    // check while blockedUntil still lies ahead of the clock.
    public static final void runUnblock(AutoConnectService this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (this$0.isBlocked()) {
            return;
        }
        DingerLogger.logInfo("AutoConnectService", "[unblockTask] connection block expired");
        this$0.checkConnection();
    }

    // Blocks auto connection for j milliseconds on the elapsedRealtime clock. For example, j =
    // 3000 at elapsedRealtime 100000 sets blockedUntil to 103000 and posts unblockTask 3000 ms
    // later. A negative j becomes 0, so isBlocked is false at once. A pending retry is dropped,
    // but a query already in flight is not invalidated.
    public final void blockConnectionFor(long j) {
        if (j < 0) {
            j = 0;
        }
        this.blockedUntil = SystemClock.elapsedRealtime() + j;
        // Only the latest call keeps an unblock pending, and a shorter new block replaces a longer
        // one.
        this.handler.removeCallbacks(this.unblockTask);
        this.handler.removeCallbacks(this.retryTask);
        this.handler.postDelayed(this.unblockTask, j);
    }

    // Called from the adapter receiver for states 10 and 13. It ends the current generation
    // unconditionally, so late callbacks from it return early, and it cancels the delayed retry
    // and session checks.
    public final void cancelPendingChecks() {
        invalidateCheck$default(this, null, 1, null);
        this.handler.removeCallbacks(this.retryTask);
        this.handler.removeCallbacks(this.sessionRemovedCheckTask);
    }

    // Returns quietly when no request can be built. Otherwise it claims the check under checkLock
    // by recording the device and bumping checkGeneration, then queries queryTrustedPhoneStatus
    // with the device's devId.
    public final void checkConnection() {
        final PreferredConnectionRequest request = getPreferredConnectionRequest();
        if (request == null) {
            return;
        }
        final long generation;
        synchronized (this.checkLock) {
            DeviceRecord2 deviceRecord = this.checkingDevice;
            // A check already in flight for the same device makes this call a no-op, so repeated
            // events do not stack queries; a different device replaces the recorded one and starts
            // a new generation.
            if (deviceRecord != null && AutoConnectServiceKt.isSameDevice(deviceRecord, request.device)) {
                return;
            }
            this.checkingDevice = request.device;
            this.checkGeneration += 1L;
            // Captured locally so the callbacks compare against the number this call produced. For
            // example, if it is 7 and stop() later bumps checkGeneration to 8, both callbacks
            // return early.
            generation = this.checkGeneration;
        }
        TextBuilderUtils.appendAndLog(new StringBuilder("[check] query connection enabled deviceId="), request.device.devId, "AutoConnectService");
        this.dinger.queryTrustedPhoneStatus(request.device.devId, new Callback5<Boolean>() {
            @Override
            public void onSuccess(Boolean connectionEnabled) {
                long current = AutoConnectService.access$getCheckGeneration$p(AutoConnectService.this);
                if (current != generation) {
                    return;
                }
                AutoConnectService.this.onConnectionEnabledResult(request, generation, connectionEnabled);
            }

            @Override
            public void onException(@NotNull String code, @NotNull String msg) {
                Intrinsics.checkNotNullParameter(code, "code");
                Intrinsics.checkNotNullParameter(msg, "msg");
                // invalidateCheck succeeds only while this generation is still current, so a
                // superseded query neither logs nor schedules a retry.
                if (!AutoConnectService.access$invalidateCheck(AutoConnectService.this, generation)) {
                    return;
                }
                StringBuilder builder = new StringBuilder("[check] query connection enabled failed deviceId=");
                StringAppendUtil.appendAll(builder, request.device.devId, " code=", code, " msg=");
                DingerLogger.logError("AutoConnectService", builder.append(msg).toString());
                AutoConnectService.this.scheduleRetry();
            }
        });
    }

    // Lifts the block at once but starts no check; a caller must call checkConnection to act on
    // the change.
    public final void clearConnectionBlock() {
        this.blockedUntil = 0L;
        this.handler.removeCallbacks(this.unblockTask);
    }

    // With null, it always clears checkingDevice and bumps checkGeneration. With a value, it does
    // so only when the value equals the current generation, and it returns whether it did. Bumping
    // makes every callback holding the old number return early.
    public final boolean invalidateCheck(Long l) {
        synchronized (this.checkLock) {
            if (l == null || this.checkGeneration == l.longValue()) {
                this.checkingDevice = null;
                this.checkGeneration++;
                return true;
            }
        }
        return false;
    }

    // Aborts if the generation has moved on; otherwise it calls uploadFileChunk with the device's
    // sn, devId and the resolved trigger. Either outcome ends this generation through
    // invalidateCheck: success runs a fresh checkConnection at once, and failure logs the error
    // and schedules a retry.
    public final void connectTarget(final DeviceRecord2 device, SwitchMode trigger, final long generation) {
        if (this.checkGeneration != generation) {
            return;
        }
        DingerLogger.logInfo("AutoConnectService", "[connectTarget] sn=" + device.sn + " deviceId=" + device.devId + " trigger=" + trigger);
        this.dinger.uploadFileChunk(device.sn, device.devId, null, trigger, new Callback5<DingerSession>() {
            @Override
            public void onSuccess(@NotNull DingerSession t) {
                Intrinsics.checkNotNullParameter(t, "t");
                if (!AutoConnectService.access$invalidateCheck(AutoConnectService.this, generation)) {
                    return;
                }
                AutoConnectService.this.checkConnection();
            }

            @Override
            public void onException(@NotNull String code, @NotNull String msg) {
                Intrinsics.checkNotNullParameter(code, "code");
                Intrinsics.checkNotNullParameter(msg, "msg");
                if (!AutoConnectService.access$invalidateCheck(AutoConnectService.this, generation)) {
                    return;
                }
                StringBuilder builder = new StringBuilder("[connectTarget] failed sn=");
                StringAppendUtil.appendAll(builder, device.sn, " code=", code, " msg=");
                TextBuilderUtils.appendAndLog(builder, msg, "AutoConnectService");
                AutoConnectService.this.scheduleRetry();
            }
        });
    }

    // Recomputes the preferred request because state may have changed during the query. If no
    // request can be built, or connectionEnabled is false, the check ends. A different device
    // starts a new check for that device. Only the same device with a true result goes on to
    // connectTarget, using the latest trigger.
    public final void onConnectionEnabledResult(PreferredConnectionRequest requested, long generation, boolean connectionEnabled) {
        // A result that arrives after stop() or after a newer check began is dropped without
        // touching the newer check's state.
        if (this.enabled && this.checkGeneration == generation) {
            PreferredConnectionRequest latest = getPreferredConnectionRequest();
            if (latest == null) {
                invalidateCheck(generation);
                return;
            }
            if (!AutoConnectServiceKt.isSameDevice(requested.device, latest.device)) {
                DingerLogger.logInfo("AutoConnectService", "[check] preferred target changed while querying connection state requested=" + requested.device.devId + " latest=" + latest.device.devId);
                checkConnection();
                return;
            }
            if (!connectionEnabled) {
                invalidateCheck(generation);
                TextBuilderUtils.appendAndLog(new StringBuilder("[check] skip: trusted phone disabled deviceId="), requested.device.devId, "AutoConnectService");
                return;
            }
            connectTarget(requested.device, latest.trigger, generation);
        }
    }

    // A blockedUntil of 0, as set by clearConnectionBlock, always reads as unblocked.
    public final boolean isBlocked() {
        return SystemClock.elapsedRealtime() < this.blockedUntil;
    }

    @Nullable
    public final PreferredConnectionRequest getPreferredConnectionRequest() {
        List bound = this.deviceManageService.getDevices();
        boolean canConnect = AutoConnectServiceKt.shouldAutoConnect(this.enabled, this.bluetoothEnabledProvider.invoke().booleanValue(), isBlocked(), !bound.isEmpty());
        if (!canConnect) {
            // The provider and isBlocked are evaluated again for this log, so the logged values
            // can differ from the ones just used.
            DingerLogger.logInfo("AutoConnectService", "[preferredConnectionRequest] skip: enabled=" + this.enabled + " bluetooth=" + this.bluetoothEnabledProvider.invoke().booleanValue() + " blocked=" + isBlocked() + " boundDevices=" + bound.size());
            return null;
        }
        DeviceRecord2 preferred = this.deviceManageService.getPreferredDevice();
        if (preferred == null) {
            DingerLogger.logInfo("AutoConnectService", "[preferredConnectionRequest] skip: no preferred device");
            return null;
        }
        DeviceRecord2 selected = this.deviceManageService.getSelectedDevice();
        DingerSession session = kotlin.collections.CollectionsKt.firstOrNull(this.dinger.maybeCacheStream());
        String deviceId = session != null ? session.getDeviceId() : null;
        // The last argument is containsDeviceId applied to the session's device id, which may be
        // null, and the bound list.
        SwitchMode trigger = AutoConnectServiceKt.resolveConnectMode(preferred, preferred, selected, deviceId, AutoConnectServiceKt.containsDeviceId(deviceId, bound));
        String selectedId = selected != null ? selected.devId : null;
        if (trigger == null) {
            StringBuilder builder = new StringBuilder("[preferredConnectionRequest] skip: trigger unresolved preferred=").append(preferred.devId).append(" selected=");
            TextBuilderUtils.appendAndLog(builder.append(selectedId == null ? "" : selectedId).append(" activeSessionDeviceId="), deviceId == null ? "" : deviceId, "AutoConnectService");
            return null;
        }
        DingerLogger.logInfo("AutoConnectService", "[preferredConnectionRequest] target=" + preferred.devId + " trigger=" + trigger + " selected=" + (selectedId == null ? "" : selectedId) + " activeSessionDeviceId=" + (deviceId == null ? "" : deviceId));
        return new PreferredConnectionRequest(preferred, trigger);
    }

    // Replaces any pending retry, and posts a new one 5000 ms out only if a request can be built
    // now, so no retry is queued while getPreferredConnectionRequest returns null.
    public final void scheduleRetry() {
        this.handler.removeCallbacks(this.retryTask);
        if (getPreferredConnectionRequest() != null) {
            this.handler.postDelayed(this.retryTask, RETRY_DELAY_MS);
        }
    }

    // Enables the service and checks at once; pending retry and session checks are dropped because
    // this check takes their place.
    public final void start() {
        this.enabled = true;
        this.handler.removeCallbacks(this.retryTask);
        this.handler.removeCallbacks(this.sessionRemovedCheckTask);
        checkConnection();
    }

    // Disables the service and invalidates any in-flight check so its callbacks return early;
    // reason is only logged. unblockTask and blockedUntil are left unchanged.
    public final void stop(@NotNull String reason) {
        Intrinsics.checkNotNullParameter(reason, "reason");
        this.enabled = false;
        invalidateCheck$default(this, null, 1, null);
        this.handler.removeCallbacks(this.retryTask);
        this.handler.removeCallbacks(this.sessionRemovedCheckTask);
        DingerLogger.logInfo("AutoConnectService", "[stop] reason=" + reason);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    // Pairs the preferred device with the trigger resolved for it; checkConnection and
    // onConnectionEnabledResult compare devices through it.
    public static final class PreferredConnectionRequest {

        @NotNull
        public final DeviceRecord2 device;

        @NotNull
        public final SwitchMode trigger;

        public PreferredConnectionRequest(@NotNull DeviceRecord2 device, @NotNull SwitchMode trigger) {
            Intrinsics.checkNotNullParameter(device, "device");
            Intrinsics.checkNotNullParameter(trigger, "trigger");
            this.device = device;
            this.trigger = trigger;
        }

        /**
         * Bit 1 of mask keeps the current device and bit 2 keeps the current trigger; for example,
         * mask 2 copies with the given device and the old trigger.
         */
        public static PreferredConnectionRequest copy$default(PreferredConnectionRequest preferredConnectionRequest, DeviceRecord2 deviceRecord, SwitchMode switchMode, int mask, Object unused) {
            if ((mask & 1) != 0) {
                deviceRecord = preferredConnectionRequest.device;
            }
            if ((mask & 2) != 0) {
                switchMode = preferredConnectionRequest.trigger;
            }
            return preferredConnectionRequest.copy(deviceRecord, switchMode);
        }

        @NotNull
        public final DeviceRecord2 component1() {
            return this.device;
        }

        @NotNull
        public final SwitchMode component2() {
            return this.trigger;
        }

        @NotNull
        public final PreferredConnectionRequest copy(@NotNull DeviceRecord2 device, @NotNull SwitchMode trigger) {
            Intrinsics.checkNotNullParameter(device, "device");
            Intrinsics.checkNotNullParameter(trigger, "trigger");
            return new PreferredConnectionRequest(device, trigger);
        }

        @NotNull
        public final DeviceRecord2 getDevice() {
            return this.device;
        }

        @NotNull
        public final SwitchMode getTrigger() {
            return this.trigger;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PreferredConnectionRequest)) {
                return false;
            }
            PreferredConnectionRequest preferredConnectionRequest = (PreferredConnectionRequest) other;
            // Devices compare with equals and triggers by reference; hashCode combines the same
            // two fields.
            return Intrinsics.areEqual(this.device, preferredConnectionRequest.device) && this.trigger == preferredConnectionRequest.trigger;
        }

        @Override
        public int hashCode() {
            return (this.device.hashCode() * 31) + this.trigger.hashCode();
        }

        @Override
        @NotNull
        public String toString() {
            return "PreferredConnectionRequest(device=" + this.device + ", trigger=" + this.trigger + ")";
        }
    }
}
