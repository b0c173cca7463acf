/*
 * Runs two flows for a bound device: checks that ask whether another phone holds the connection
 * and then prompt the user, and user-requested takeovers that bind the device and connect to it. A
 * check goes from beginCheck, after a delay or at once, to continueCheck, queryConnectionState and
 * publishPrompt; each stage repeats the Bluetooth, pending-takeover and auto-ignore guards and
 * completes the checkTracker attempt when it stops. A request runs takeoverTimer.startAttempt,
 * then bindDevice, then connectForTakeover, and ends by completing or failing that attempt. The
 * listener list and the cached pendingPrompt share lock, so a prompt published while no listener
 * exists reaches the next one registered.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.obtaren.qwnote.dinger.AutoConnectService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.SourceDebugExtension;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nTakeOverService.kt\nKotlin\n*S Kotlin\n*F\n+ 1 TakeOverService.kt\ncom/obtaren/qwnote/dinger/TakeOverService\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,545:1\n288#2,2:546\n1855#2,2:549\n1855#2,2:551\n1#3:548\n*S KotlinDebug\n*F\n+ 1 TakeOverService.kt\ncom/obtaren/qwnote/dinger/TakeOverService\n*L\n181#1:546,2\n335#1:549,2\n505#1:551,2\n*E\n")
public final class TakeOverService {
    /**
     * TAG is repeated as a literal in RequestCallback, TargetConnectCallback and
     * TimeoutCheckAction, so a rename must change them too. The scheduleCheckTakeOver and
     * TimeoutCheckAction log texts print 3000 as a literal instead of reading SCHEDULE_DELAY_MS.
     * TIMEOUT_MS is given to takeoverTimer in the constructor, and BLOCK_DURATION_MS is used only
     * by yieldTakeover.
     */
    @NotNull
    public static final String TAG = "TakeOverService";
    /** Delay before checking whether a new connection needs takeover. */
    public static final long SCHEDULE_DELAY_MS = 3000L;
    /** Block duration after voluntarily disconnecting to yield to another phone. */
    public static final long BLOCK_DURATION_MS = 60000L;
    /** Timeout for a pending takeover attempt. */
    public static final long TIMEOUT_MS = 30000L;
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Holds at most one prompt, published while the listener list was empty; a later prompt
     * published with no listeners replaces it. It is read and written only under lock:
     * registerListener hands it over and consumePrompt clears it.
     */
    @Nullable
    public TakeoverPrompt pendingPrompt;
    @NotNull
    public final DeviceConnectionCoordinator connectionCoordinator;
    @NotNull
    public final AutoConnectService autoConnectService;
    /**
     * Daily per-account flag. Once ignore marks it for today, isAutoIgnored suppresses
     * AUTO-triggered checks for the active account.
     */
    @NotNull
    public final DailyCheckIn ignoreState;
    /**
     * Injected hooks. requestTakeover searches boundDevicesProvider for the device id.
     * activeSessionProvider gives the currently open session or null. connectForTakeover opens a
     * session to one exact device. onAutoConnectTimeout is fired by TimeoutCheckAction for AUTO
     * triggers.
     */
    @NotNull
    public final Function0<List<DeviceRecord2>> boundDevicesProvider;
    @NotNull
    public final Function0<String> activeAccountIdProvider;
    @NotNull
    public final Function0<DingerSessionImpl> activeSessionProvider;
    @NotNull
    public final Function2<DeviceRecord2, Callback5<DingerSession>, Unit> connectForTakeover;
    @NotNull
    public final Function0<Unit> onAutoConnectTimeout;
    /**
     * Bound to the main looper. The delayed check posted by scheduleCheckTakeOver and the timeouts
     * posted through DelayedPoster therefore run on the main thread.
     */
    @NotNull
    public final Handler mainHandler;
    /**
     * Tracks in-flight takeover requests and their TIMEOUT_MS timeout. While isAttemptFor reports
     * one for a device, checks and prompts for that device are skipped.
     */
    @NotNull
    public final ConnectionTakeoverTimer takeoverTimer;
    /**
     * Tracks prompt-check attempts. runIfCurrent and deliverIfCurrent act only for the attempt
     * that is still current, so results from a cancelled or superseded check are dropped.
     */
    @NotNull
    public final TakeoverQueryTracker checkTracker;
    /**
     * Copy-on-write, yet each change and snapshot is also taken under lock, so registration,
     * caching of pendingPrompt and its handover happen atomically.
     */
    @NotNull
    public final CopyOnWriteArrayList<TakeoverPromptListener> listeners;
    @NotNull
    public final Object lock;

    public TakeOverService(@NotNull DeviceConnectionCoordinator connectionCoordinator,
            @NotNull AutoConnectService autoConnectService, @NotNull DailyCheckIn ignoreState,
            @NotNull Function0<? extends List<DeviceRecord2>> boundDevicesProvider,
            @NotNull Function0<String> activeAccountIdProvider,
            @NotNull Function0<DingerSessionImpl> activeSessionProvider,
            @NotNull Function2<? super DeviceRecord2, ? super Callback5<DingerSession>, Unit> connectForTakeover,
            @NotNull Function0<Unit> onAutoConnectTimeout) {
        Intrinsics.checkNotNullParameter(connectionCoordinator, "connectionCoordinator");
        Intrinsics.checkNotNullParameter(autoConnectService, "autoConnectService");
        Intrinsics.checkNotNullParameter(ignoreState, "ignoreState");
        Intrinsics.checkNotNullParameter(boundDevicesProvider, "boundDevicesProvider");
        Intrinsics.checkNotNullParameter(activeAccountIdProvider, "activeAccountIdProvider");
        Intrinsics.checkNotNullParameter(activeSessionProvider, "activeSessionProvider");
        Intrinsics.checkNotNullParameter(connectForTakeover, "connectForTakeover");
        Intrinsics.checkNotNullParameter(onAutoConnectTimeout, "onAutoConnectTimeout");
        this.connectionCoordinator = connectionCoordinator;
        this.autoConnectService = autoConnectService;
        this.ignoreState = ignoreState;
        // The casts only narrow the wildcard generic types of the parameters to the field types;
        // the objects themselves are stored unchanged.
        this.boundDevicesProvider = (Function0<List<DeviceRecord2>>) (Function0) boundDevicesProvider;
        this.activeAccountIdProvider = activeAccountIdProvider;
        this.activeSessionProvider = activeSessionProvider;
        this.connectForTakeover = (Function2<DeviceRecord2, Callback5<DingerSession>, Unit>) (Function2) connectForTakeover;
        this.onAutoConnectTimeout = onAutoConnectTimeout;
        // Must be assigned before the timer is built below, because HandlerRemover binds this
        // handler and DelayedPoster reads it when posting.
        mainHandler = new Handler(Looper.getMainLooper());
        /** Posts a task on the main handler after the given delay. */
        final class DelayedPoster extends Lambda implements Function2 {
            /**
             * Function2 adapter that gives the timer a (task, delayMillis) post function backed by
             * mainHandler.
             */
            public DelayedPoster() {
                super(2);
            }

            public final void post(@NotNull Runnable task, long delayMillis) {
                Intrinsics.checkNotNullParameter(task, "task");
                TakeOverService.access$getMainHandler$p(TakeOverService.this).postDelayed(task, delayMillis);
            }

            @Override
            public Object invoke(Object task, Object delayMillis) {
                // The delay arrives boxed, so it is read through Number.longValue.
                post((Runnable) task, ((Number) delayMillis).longValue());
                return Unit.INSTANCE;
            }
        }
        // The timer gets a way to post and a way to remove its timeout task, with a TIMEOUT_MS
        // (30000 ms) limit.
        takeoverTimer = new ConnectionTakeoverTimer(new DelayedPoster(), new HandlerRemover(mainHandler), TIMEOUT_MS);
        checkTracker = new TakeoverQueryTracker();
        listeners = new CopyOnWriteArrayList<>();
        lock = new Object();
    }

    /**
     * Runs SCHEDULE_DELAY_MS after scheduleCheckTakeOver. The TimeoutCheckAction runs only if
     * checkTracker still holds this attempt as current; otherwise the only effect is the
     * stale-attempt log line.
     */
    public static final void onScheduledCheckTimeout(TakeOverService this$0, TakeoverQueryTracker.QueryAttempt $attempt,
            DeviceRecord2 $device, SwitchMode $trigger, DingerSessionImpl $targetSession) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($attempt, "$attempt");
        Intrinsics.checkNotNullParameter($device, "$device");
        Intrinsics.checkNotNullParameter($trigger, "$trigger");
        Intrinsics.checkNotNullParameter($targetSession, "$targetSession");
        if (!this$0.checkTracker.runIfCurrent($attempt,
                new TimeoutCheckAction(this$0, $targetSession, $attempt, $device, $trigger))) {
            AppLog.logError(TAG,
                    "[scheduleCheckTakeOver] timeout ignored for stale attempt deviceId=" + $device.devId + " trigger="
                    + $trigger);
        }
    }

    /**
     * Static accessors that forward to members. The anonymous callbacks and the helper classes
     * ConnectedPhoneAction, TargetConnectCallback and TimeoutCheckAction reach the service through
     * them.
     */
    public static final void access$continueCheck(TakeOverService service, DeviceRecord2 device,
            TakeoverQueryTracker.QueryAttempt attempt) {
        service.continueCheck(device, attempt);
    }

    public static final Function0 access$getActiveSessionProvider$p(TakeOverService service) {
        return service.activeSessionProvider;
    }

    public static final AutoConnectService access$getAutoConnectService$p(TakeOverService service) {
        return service.autoConnectService;
    }

    public static final ConnectionTakeoverTimer access$getTakeoverTimer$p(TakeOverService service) {
        return service.takeoverTimer;
    }

    public static final Function2 access$getConnectForTakeover$p(TakeOverService service) {
        return service.connectForTakeover;
    }

    public static final Handler access$getMainHandler$p(TakeOverService service) {
        return service.mainHandler;
    }

    public static final Function0 access$getOnAutoConnectTimeout$p(TakeOverService service) {
        return service.onAutoConnectTimeout;
    }

    public static final TakeoverQueryTracker access$getCheckTracker$p(TakeOverService service) {
        return service.checkTracker;
    }

    public static final boolean access$isAutoIgnored(TakeOverService service, SwitchMode trigger) {
        return service.isAutoIgnored(trigger);
    }

    public static final void access$publishPrompt(TakeOverService service, TakeoverPrompt prompt) {
        service.publishPrompt(prompt);
    }

    /**
     * Bit 1 of mask means deviceId was omitted, so it becomes null and the prompt is cleared
     * unconditionally. For example, cancelAll passes mask 1, which yields consumePrompt(null).
     */
    public static boolean consumePrompt$default(TakeOverService service, String deviceId, int mask, Object marker) {
        return service.consumePrompt((mask & 1) != 0 ? null : deviceId);
    }

    /**
     * Taken under lock so removal cannot interleave with the snapshot taken in registerListener or
     * publishPrompt.
     */
    public final void removeListener(@NotNull TakeoverPromptListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        synchronized (lock) {
            listeners.remove(listener);
        }
    }

    /**
     * User-requested takeover: it validates Bluetooth and the bound device, starts a timed
     * attempt, asks the coordinator to bind, then connects. Every failure reaches the callback as
     * onException(code, msg).
     */
    public final void requestTakeover(@NotNull String deviceId, @NotNull Callback5<Unit> callback) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(callback, "callback");
        AppLog.logError(TAG, "[request] start deviceId=".concat(deviceId));
        // Rejects at once with code dinger_bluetooth_disabled; no attempt is started, so isPending
        // stays false.
        if (!DeviceSessionManager.INSTANCE.isBluetoothEnabled()) {
            AppLog.logError(TAG, "[request] reject bluetooth disabled deviceId=".concat(deviceId));
            callback.onException("dinger_bluetooth_disabled", "Bluetooth is disabled");
            return;
        }
        DeviceRecord2 match = null;
        // Returns the first bound device whose devId equals deviceId exactly. Other paths compare
        // ids through DeviceIdentityMatcher instead.
        for (DeviceRecord2 candidate : boundDevicesProvider.invoke()) {
            if (Intrinsics.areEqual(candidate.devId, deviceId)) {
                match = candidate;
                break;
            }
        }
        final DeviceRecord2 device = match;
        if (device == null) {
            AppLog.logError(TAG, "[request] reject bound device not found deviceId=".concat(deviceId));
            callback.onException("dinger_device_not_found", "bound device not found: ".concat(deviceId));
            return;
        }
        // Cancels any check for this device and clears its cached prompt before the attempt
        // starts. From then on, isAttemptFor blocks new checks for it.
        cancelCheckTakeOver(device.devId);
        // The caller's callback is wrapped in RequestCallback, which logs each outcome before
        // forwarding it.
        final ConnectionTakeoverTimer.TakeoverAttempt attempt =
                takeoverTimer.startAttempt(device.devId, new RequestCallback(device, callback));
        TextBuilderUtils.appendAndLog(new StringBuilder("[request] rpc start deviceId="), device.devId, TAG);
        connectionCoordinator.bindDevice(device, new Callback5<Unit>() {
            @Override
            public void onSuccess(@NotNull Unit t) {
                Intrinsics.checkNotNullParameter(t, "t");
                // The active session counts as already connected only if its device id matches the
                // target and its protocol link is up; otherwise it is treated as null.
                DingerSessionImpl activeSession = (DingerSessionImpl) TakeOverService.access$getActiveSessionProvider$p(TakeOverService.this).invoke();
                if (activeSession != null) {
                    if (!DeviceIdentityMatcher.matches(activeSession.deviceId, device.devId)
                            || !activeSession.protocolClient.isProtocolConnected()) {
                        activeSession = null;
                    }
                }
                AppLog.logError(TAG,
                        new StringBuilder("[request] rpc accepted deviceId=").append(device.devId)
                        .append(" alreadyConnected=").append(activeSession != null).toString());
                if (activeSession != null) {
                    // When the target is already connected, the attempt is completed now using the
                    // session's device id. finishAttempt below then decides whether a connect is
                    // still needed.
                    TakeOverService.this.takeoverTimer.completeForDevice(activeSession.deviceId);
                }
                // If finishAttempt reports false, for example because the attempt was already
                // completed, failed or timed out, no connect is started.
                if (!TakeOverService.this.takeoverTimer.finishAttempt(attempt)) {
                    return;
                }
                // Auto-connect is stopped, and any connection block, such as one set by
                // yieldTakeover, is cleared before connecting to this exact device.
                TakeOverService.this.autoConnectService.stop("takeover_connect");
                TakeOverService.this.autoConnectService.clearConnectionBlock();
                AppLog.logError(TAG,
                        "[request] connect exact takeover target sn=" + device.sn + " deviceId=" + device.devId
                        + " trigger=" + SwitchMode.MANUAL);
                // TargetConnectCallback completes the attempt when the session opens, or fails it
                // if it is still current.
                TakeOverService.this.connectForTakeover.invoke(device,
                        new TargetConnectCallback(TakeOverService.this, device, attempt));
            }

            @Override
            public void onException(@NotNull String code, @NotNull String msg) {
                StringBuilder builder = CheckedLogBuilder.create(code, "code", msg, "msg", "[request] rpc failed deviceId=");
                StringAppendUtil.appendAll(builder, device.devId, " code=", code, " msg=");
                TextBuilderUtils.appendAndLog(builder, msg, TAG);
                // Fails only if this attempt is still the current one, so a late RPC error cannot
                // fail a newer request.
                TakeOverService.access$getTakeoverTimer$p(TakeOverService.this).failAttemptIfCurrent(attempt, code, msg);
            }
        });
    }

    /**
     * Starts tracking the check at once, so cancelCheckTakeOver or a newer check can supersede it
     * during the delay. The posted runnable is never removed from the handler; the tracker's
     * current-attempt test alone discards a stale one.
     */
    public final void scheduleCheckTakeOver(@NotNull DeviceRecord2 device, @NotNull SwitchMode trigger,
            @NotNull DingerSessionImpl targetSession) {
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(trigger, "trigger");
        Intrinsics.checkNotNullParameter(targetSession, "targetSession");
        TakeoverQueryTracker.QueryAttempt attempt = beginCheck(device, trigger);
        if (attempt == null) {
            return;
        }
        AppLog.logError(TAG,
                "[scheduleCheckTakeOver] scheduled deviceId=" + device.devId + " trigger=" + trigger + " timeoutMs=3000");
        TakeOverService service = this;
        mainHandler.postDelayed(() -> onScheduledCheckTimeout(service, attempt, device, trigger, targetSession),
                SCHEDULE_DELAY_MS);
    }

    /**
     * Acts only when the active session's deviceId equals deviceId exactly. Auto-connect is
     * blocked for BLOCK_DURATION_MS (60000 ms) before the session is closed, so the block is
     * already in force when the disconnect happens.
     */
    public final void yieldTakeover(@NotNull String deviceId) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        DingerSessionImpl session = activeSessionProvider.invoke();
        if (session == null || !Intrinsics.areEqual(session.deviceId, deviceId)) {
            session = null;
        }
        if (session == null) {
            AppLog.logError(TAG, "[yield] skip inactive deviceId=".concat(deviceId));
            return;
        }
        AppLog.logError(TAG, "[yield] disconnect and block deviceId=".concat(deviceId));
        autoConnectService.blockConnectionFor(BLOCK_DURATION_MS);
        session.close();
    }

    /**
     * Under lock, adds the listener if absent and takes any cached prompt, clearing the field.
     * Returns that prompt with a snapshot of all listeners, or null when nothing was cached.
     * Delivery is left to the caller, outside the lock.
     */
    public final Pair<TakeoverPrompt, List<TakeoverPromptListener>> registerListener(TakeoverPromptListener listener) {
        Pair<TakeoverPrompt, List<TakeoverPromptListener>> result;
        synchronized (lock) {
            listeners.addIfAbsent(listener);
            TakeoverPrompt prompt = this.pendingPrompt;
            result = null;
            if (prompt != null) {
                this.pendingPrompt = null;
                List<TakeoverPromptListener> snapshot = CollectionsKt.toList(listeners);
                result = new Pair<>(prompt, snapshot);
            }
        }
        return result;
    }

    /**
     * onPrompt runs only after registerListener has released the lock, and the cached prompt goes
     * to every listener in the snapshot, including the new one.
     */
    public final void addPromptListener(@NotNull TakeoverPromptListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        Pair<TakeoverPrompt, List<TakeoverPromptListener>> pending = registerListener(listener);
        if (pending != null) {
            TakeoverPrompt prompt = pending.getFirst();
            List<TakeoverPromptListener> snapshot = pending.getSecond();
            AppLog.logError(TAG,
                    "[addPromptListener] deliver pending prompt deviceId=" + prompt.connectedPhone.deviceId
                    + " listeners=" + snapshot.size());
            for (TakeoverPromptListener promptListener : snapshot) {
                promptListener.onPrompt(prompt);
            }
        }
    }

    /**
     * Gate for starting a check. It returns null to skip when Bluetooth is off (which also cancels
     * all tracked checks), when a takeover is pending for the device, or when an AUTO trigger is
     * ignored for today. Otherwise it records a new attempt in checkTracker.
     */
    public final TakeoverQueryTracker.QueryAttempt beginCheck(DeviceRecord2 device, SwitchMode trigger) {
        if (!DeviceSessionManager.INSTANCE.isBluetoothEnabled()) {
            checkTracker.cancelAll();
            AppLog.logError(TAG, "[beginCheck] skip bluetooth disabled deviceId=" + device.devId + " trigger=" + trigger);
            return null;
        }
        if (takeoverTimer.isAttemptFor(device.devId)) {
            AppLog.logError(TAG, "[beginCheck] skip takeover pending deviceId=" + device.devId + " trigger=" + trigger);
            return null;
        }
        if (isAutoIgnored(trigger)) {
            AppLog.logError(TAG, "[beginCheck] skip auto ignored deviceId=" + device.devId + " trigger=" + trigger);
            return null;
        }
        TakeoverQueryTracker.QueryAttempt attempt = checkTracker.begin(device.devId, trigger);
        AppLog.logError(TAG, "[beginCheck] started deviceId=" + device.devId + " trigger=" + trigger);
        return attempt;
    }

    public final void cancelAll() {
        checkTracker.cancelAll();
        // The prompt clearing happens inside the log expression, so removing this log line would
        // also stop cancelAll from clearing the cached prompt.
        AppLog.logError(TAG, "[cancelAll] query cancelled promptCleared=" + consumePrompt$default(this, null, 1, null));
    }

    /**
     * Both side effects run inside the log expression, left to right: first checkTracker.cancel,
     * then consumePrompt. Deleting the log call would drop both.
     */
    public final void cancelCheckTakeOver(@NotNull String deviceId) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        AppLog.logError(TAG,
                "[cancelCheckTakeOver] deviceId=" + deviceId + " queryCancelled=" + checkTracker.cancel(deviceId)
                + " promptCleared=" + consumePrompt(deviceId));
    }

    public final void cancelCompletion(@NotNull String code, @NotNull String msg) {
        AppLog.logError(TAG,
                CheckedLogBuilder.create(code, "code", msg, "msg", "[cancelCompletion] code=").append(code)
                .append(" msg=").append(msg).toString());
        // Fails whichever takeover attempt the timer currently holds, with the given code and msg,
        // regardless of device.
        takeoverTimer.failCurrent(code, msg);
    }

    /**
     * Same gate as scheduleCheckTakeOver, but the query starts at once with no SCHEDULE_DELAY_MS
     * wait and no active-session check.
     */
    public final void checkNow(@NotNull DeviceRecord2 device, @NotNull SwitchMode trigger) {
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(trigger, "trigger");
        TakeoverQueryTracker.QueryAttempt attempt = beginCheck(device, trigger);
        if (attempt == null) {
            return;
        }
        AppLog.logError(TAG, "[checkNow] query immediately deviceId=" + device.devId + " trigger=" + trigger);
        continueCheck(device, attempt);
    }

    /** Clears the pending prompt; with a device id only when the prompt belongs to that device. */
    public final boolean consumePrompt(String deviceId) {
        // Returns true only if a prompt was actually removed. With a null deviceId and no cached
        // prompt the result is false. With a deviceId, a prompt for a device that does not match
        // is left in place.
        boolean cleared;
        synchronized (lock) {
            TakeoverPrompt prompt = this.pendingPrompt;
            cleared = false;
            boolean shouldClear = deviceId == null
                    || (prompt != null && prompt.connectedPhone != null
                        && DeviceIdentityMatcher.matches(prompt.connectedPhone.deviceId, deviceId));
            if (shouldClear) {
                this.pendingPrompt = null;
                if (prompt != null) {
                    cleared = true;
                }
            }
        }
        return cleared;
    }

    /**
     * The guards are evaluated again because state can change between beginCheck and here (for
     * example during the scheduled delay). Each early exit completes the attempt so checkTracker
     * stops holding it; complete$default with mask 2 fills its second argument with the default.
     */
    public final void continueCheck(DeviceRecord2 device, TakeoverQueryTracker.QueryAttempt attempt) {
        if (attempt == null) {
            return;
        }
        if (device == null) {
            TakeoverQueryTracker.complete$default(checkTracker, attempt, null, 2, null);
            AppLog.logError(TAG,
                    "[continueCheck] skip bound device missing deviceId=" + attempt.deviceId + " trigger=" + attempt.trigger);
            return;
        }
        if (!DeviceSessionManager.INSTANCE.isBluetoothEnabled()) {
            TakeoverQueryTracker.complete$default(checkTracker, attempt, null, 2, null);
            AppLog.logError(TAG,
                    "[continueCheck] skip bluetooth disabled deviceId=" + device.devId + " trigger=" + attempt.trigger);
            return;
        }
        if (takeoverTimer.isAttemptFor(attempt.deviceId)) {
            TakeoverQueryTracker.complete$default(checkTracker, attempt, null, 2, null);
            AppLog.logError(TAG,
                    "[continueCheck] skip takeover pending deviceId=" + device.devId + " trigger=" + attempt.trigger);
            return;
        }
        if (isAutoIgnored(attempt.trigger)) {
            TakeoverQueryTracker.complete$default(checkTracker, attempt, null, 2, null);
            AppLog.logError(TAG,
                    "[continueCheck] skip auto ignored deviceId=" + device.devId + " trigger=" + attempt.trigger);
            return;
        }
        AppLog.logError(TAG, "[continueCheck] query start deviceId=" + device.devId + " trigger=" + attempt.trigger);
        // The answer arrives later, so onSuccess repeats the guards before acting on it.
        connectionCoordinator.queryConnectionState(device, new Callback5<ConnectedPhone>() {
            @Override
            public void onSuccess(@Nullable ConnectedPhone phone) {
                // A null phone means no other phone holds the device. The attempt is completed,
                // and currentAttempt logs whether it was still the current one.
                if (phone == null) {
                    boolean currentAttempt = TakeoverQueryTracker.complete$default(
                            TakeOverService.access$getCheckTracker$p(TakeOverService.this), attempt, null, 2, null);
                    AppLog.logError(TAG,
                            "[continueCheck] query success no connected phone deviceId=" + device.devId
                            + " currentAttempt=" + currentAttempt);
                    return;
                }
                if (!DeviceSessionManager.INSTANCE.isBluetoothEnabled()) {
                    TakeoverQueryTracker.complete$default(
                            TakeOverService.access$getCheckTracker$p(TakeOverService.this), attempt, null, 2, null);
                    TextBuilderUtils.appendAndLog(new StringBuilder("[continueCheck] ignore result bluetooth disabled deviceId="),
                            device.devId, TAG);
                    return;
                }
                if (TakeOverService.access$getTakeoverTimer$p(TakeOverService.this).isAttemptFor(device.devId)) {
                    TakeoverQueryTracker.complete$default(TakeOverService.this.checkTracker, attempt, null, 2, null);
                    TextBuilderUtils.appendAndLog(new StringBuilder("[continueCheck] ignore result takeover pending deviceId="),
                            device.devId, TAG);
                    return;
                }
                if (TakeOverService.this.isAutoIgnored(attempt.trigger)) {
                    TakeoverQueryTracker.complete$default(TakeOverService.this.checkTracker, attempt, null, 2, null);
                    TextBuilderUtils.appendAndLog(new StringBuilder("[continueCheck] ignore result auto ignored deviceId="),
                            device.devId, TAG);
                    return;
                }
                // ConnectedPhoneAction, and so publishPrompt, runs only if the attempt is still
                // current. delivered=false means the result belonged to a cancelled or superseded
                // check.
                boolean delivered = TakeOverService.this.checkTracker.deliverIfCurrent(attempt,
                        new ConnectedPhoneAction(TakeOverService.this, phone, attempt));
                AppLog.logError(TAG,
                        "[continueCheck] query success connected phone found deviceId=" + device.devId + " trigger="
                        + attempt.trigger + " delivered=" + delivered);
            }

            @Override
            public void onException(@NotNull String code, @NotNull String msg) {
                Intrinsics.checkNotNullParameter(code, "code");
                Intrinsics.checkNotNullParameter(msg, "msg");
                // A failed query completes the attempt without a prompt and is only logged;
                // nothing is retried here.
                TakeoverQueryTracker.complete$default(
                        TakeOverService.access$getCheckTracker$p(TakeOverService.this), attempt, null, 2, null);
                StringBuilder builder = new StringBuilder("[continueCheck] failed deviceId=");
                StringAppendUtil.appendAll(builder, device.devId, " code=", code, " msg=");
                TextBuilderUtils.appendAndLog(builder, msg, TAG);
            }
        });
    }

    /**
     * TakeoverPolicy.shouldPersist(trigger) decides whether the dismissal lasts. When it does,
     * today is marked done for the active account, so later AUTO checks are skipped by
     * isAutoIgnored. In every case the device's check is cancelled and its cached prompt cleared.
     */
    public final void ignore(@NotNull TakeoverPrompt prompt) {
        Intrinsics.checkNotNullParameter(prompt, "prompt");
        boolean persist = TakeoverPolicy.shouldPersist(prompt.trigger);
        AppLog.logError(TAG,
                "[ignore] deviceId=" + prompt.connectedPhone.deviceId + " trigger=" + prompt.trigger + " persist=" + persist);
        if (persist) {
            DailyCheckIn state = ignoreState;
            String accountId = activeAccountIdProvider.invoke();
            state.markDone(accountId == null ? "" : accountId);
        }
        cancelCheckTakeOver(prompt.connectedPhone.deviceId);
    }

    /**
     * Only AUTO triggers can be ignored. Any other trigger returns false without reading the
     * account or the daily flag; for AUTO, TakeoverPolicy.isIgnored decides from the done-today
     * flag.
     */
    public final boolean isAutoIgnored(SwitchMode trigger) {
        if (trigger != SwitchMode.AUTO) {
            return false;
        }
        DailyCheckIn state = ignoreState;
        String accountId = activeAccountIdProvider.invoke();
        return TakeoverPolicy.isIgnored(trigger, state.isDoneToday(accountId == null ? "" : accountId));
    }

    public final boolean isPending(@NotNull String deviceId) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        return takeoverTimer.isAttemptFor(deviceId);
    }

    /**
     * The log reads the pending state before completeForDevice settles any attempt for this
     * device.
     */
    public final void onDeviceConnected(@NotNull String deviceId) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        AppLog.logError(TAG,
                "[onDeviceConnected] deviceId=" + deviceId + " takeoverPending=" + takeoverTimer.isAttemptFor(deviceId));
        takeoverTimer.completeForDevice(deviceId);
    }

    /** Delivers the prompt to all listeners, or caches it when none are registered. */
    public final void publishPrompt(TakeoverPrompt prompt) {
        List<TakeoverPromptListener> snapshot;
        synchronized (lock) {
            snapshot = CollectionsKt.toList(listeners);
            if (snapshot.isEmpty()) {
                this.pendingPrompt = prompt;
            }
        }
        AppLog.logError(TAG,
                "[publishPrompt] deviceId=" + prompt.connectedPhone.deviceId + " trigger=" + prompt.trigger
                + " listeners=" + snapshot.size() + " cached=" + snapshot.isEmpty());
        if (!snapshot.isEmpty()) {
            for (TakeoverPromptListener promptListener : snapshot) {
                promptListener.onPrompt(prompt);
            }
        }
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {}
    }
}
