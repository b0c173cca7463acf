/*
 * Main-thread task built by onSessionChanged; it applies a realtime-minutes session change to the
 * coordinator and then calls syncForeground.
 */
package com.obtaren.qwnote.saas.recordui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.RealtimeMinutesSession;
import unnamed.RecordingSession;
import kotlin.Unit;

/** 在会话为空或仍是当前会话时记录它并刷新前台状态。 */
public final class SessionApplier extends Lambda implements Function0 {
    public final RealtimeMinutesSession session;
    public final MinutesRecordingForegroundCoordinator coordinator;

    public SessionApplier(RealtimeMinutesSession session, MinutesRecordingForegroundCoordinator coordinator) {
        super(0);
        this.session = session;
        this.coordinator = coordinator;
    }

    public final void applySession() {
        RecordingSession sessionManager = coordinator.realtimeMinutes;
        // A non-null session that is no longer the manager's current one is stale and is ignored
        // entirely, with no sync.
        if (session == null || sessionManager.getCurrentSession() == session) {
            MinutesRecordingForegroundCoordinator target = coordinator;
            RealtimeMinutesSession updatedSession = session;
            synchronized (target.lock) {
                // After close the write is skipped; syncForeground then returns early on its own
                // closed check.
                if (!target.closed) {
                    target.currentSession = updatedSession;
                }
            }
            coordinator.syncForeground();
        }
    }

    @Override
    public Object invoke() {
        applySession();
        return Unit.INSTANCE;
    }
}
