/*
 * Runs through checkTracker.runIfCurrent once SCHEDULE_DELAY_MS has passed after
 * scheduleCheckTakeOver. If the active session is still the same target session object and that
 * session still reports isBoundDevice, the check goes on: an AUTO trigger first fires
 * onAutoConnectTimeout, then continueCheck queries the device. Otherwise the attempt is completed
 * without a query, so the tracker does not keep it.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Runs when the scheduled takeover check delay has passed for a still-current attempt. */
public final class TimeoutCheckAction extends Lambda implements Function0 {
    public final TakeOverService service;
    public final DingerSessionImpl targetSession;
    public final TakeoverQueryTracker.QueryAttempt attempt;
    public final DeviceRecord2 device;
    public final SwitchMode trigger;

    public TimeoutCheckAction(TakeOverService service, DingerSessionImpl targetSession,
            TakeoverQueryTracker.QueryAttempt attempt, DeviceRecord2 device, SwitchMode trigger) {
        super(0);
        this.service = service;
        this.targetSession = targetSession;
        this.attempt = attempt;
        this.device = device;
        this.trigger = trigger;
    }

    public final void onTimeout() {
        DingerSessionImpl currentSession = (DingerSessionImpl) TakeOverService.access$getActiveSessionProvider$p(service).invoke();
        DingerSessionImpl target = targetSession;
        // The session comparison is by reference, so a new session object for the same device
        // counts as a change and skips the query.
        if (currentSession == target && target.isBoundDevice()) {
            AppLog.logError("TakeOverService",
                    "[scheduleCheckTakeOver] target not found in 3000ms deviceId=" + device.devId + " trigger="
                    + String.valueOf(trigger));
            if (trigger == SwitchMode.AUTO) {
                // Fired before continueCheck, so the auto-connect hook runs even if the query is
                // later skipped by its own guards.
                service.onAutoConnectTimeout.invoke();
            }
            service.continueCheck(device, attempt);
            return;
        }
        // Completing here ends the attempt; with mask 2, complete$default fills its second
        // argument with the default.
        TakeoverQueryTracker.complete$default(service.checkTracker, attempt, null, 2, null);
        AppLog.logError("TakeOverService",
                new StringBuilder("[scheduleCheckTakeOver] skip timeout deviceId=").append(device.devId)
                .append(" activeSessionMatched=").append(currentSession == targetSession)
                .append(" awaitingDiscovery=").append(targetSession.isBoundDevice())
                .toString());
    }

    @Override
    public Object invoke() {
        onTimeout();
        return Unit.INSTANCE;
    }
}
