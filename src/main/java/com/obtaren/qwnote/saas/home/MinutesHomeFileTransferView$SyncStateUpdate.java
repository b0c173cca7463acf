/*
 * Main-thread step for a batch-completed event. It forwards the event to onProgressEvent only if
 * the view is still monitoring and the session that produced the event is still the view's current
 * one.
 */
package com.obtaren.qwnote.saas.home;

import unnamed.DingerSession;
import kotlin.Unit;
import unnamed.LambdaBase;
import kotlin.jvm.functions.Function0;
import unnamed.LocalFileEvent;

public final class MinutesHomeFileTransferView$SyncStateUpdate extends LambdaBase<Unit> implements Function0<Unit> {
    public final DingerSession val$session;
    public final LocalFileEvent val$event;
    public final MinutesHomeFileTransferView val$view;

    public MinutesHomeFileTransferView$SyncStateUpdate(MinutesHomeFileTransferView minutesHomeFileTransferView, DingerSession dingerSession, LocalFileEvent localFileEvent) {
        super(0);
        this.val$view = minutesHomeFileTransferView;
        this.val$session = dingerSession;
        this.val$event = localFileEvent;
    }

    @Override
    public final Unit invoke() {
        applySessionState();
        return Unit.INSTANCE;
    }

    public final void applySessionState() {
        // Identity comparison: an event queued before a session switch is dropped once
        // currentSession points elsewhere or is null.
        if (MinutesHomeFileTransferView.isMonitoring(this.val$view) && this.val$view.currentSession == this.val$session) {
            this.val$view.onProgressEvent(this.val$session, this.val$event);
        }
    }
}
