/*
 * Main-thread task created by a device session's status listener. It carries both the reporting
 * session and its status, so updateStatus can discard statuses whose session is no longer observed
 * before refreshing foreground state.
 */
package com.obtaren.qwnote.saas.recordui;

import unnamed.DingerRecordingStatus;
import unnamed.DingerSession;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class StatusUpdater extends Lambda implements Function0 {
    public final MinutesRecordingForegroundCoordinator coordinator;
    public final DingerSession session;
    public final DingerRecordingStatus status;

    public StatusUpdater(
            MinutesRecordingForegroundCoordinator coordinator, DingerSession session, DingerRecordingStatus status) {
        super(0);
        this.coordinator = coordinator;
        this.session = session;
        this.status = status;
    }

    public final void updateStatus() {
        coordinator.updateStatus(session, status);
    }

    @Override
    public Object invoke() {
        updateStatus();
        return Unit.INSTANCE;
    }
}
