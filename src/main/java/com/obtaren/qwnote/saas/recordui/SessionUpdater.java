/*
 * Main-thread task created by the coordinator's device session listener. Run through
 * runOnMainThread, it passes the captured device session to updateSession, which switches the
 * observed session and its status listener.
 */
package com.obtaren.qwnote.saas.recordui;

import unnamed.DingerSession;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class SessionUpdater extends Lambda implements Function0 {
    public final MinutesRecordingForegroundCoordinator coordinator;
    public final DingerSession session;

    public SessionUpdater(MinutesRecordingForegroundCoordinator coordinator, DingerSession session) {
        super(0);
        this.coordinator = coordinator;
        this.session = session;
    }

    public final void updateSession() {
        coordinator.updateSession(session);
    }

    @Override
    public Object invoke() {
        updateSession();
        return Unit.INSTANCE;
    }
}
