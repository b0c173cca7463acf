/*
 * Wraps an action callback so its results are delivered on the session's executor and filtered by
 * session state. On success it reports an error if the session has ended, re-issues the
 * voice-broadcast request while one is still requested, or passes success through. Errors are
 * dropped once the session has ended.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class SessionCallbackWrapper implements ActionCallback3 {
    public final RealtimeSession2 session;
    public final ActionCallback3 callback;

    public SessionCallbackWrapper(RealtimeSession2 session, ActionCallback3 callback) {
        this.session = session;
        this.callback = callback;
    }

    public static final void onSuccess$lambda$0(RealtimeSession2 session, ActionCallback3 callback) {
        if (session.isEnded()) {
            // A success that arrives after the session ended is turned into this error.
            callback.onError(new ServiceError("realtime_voice_broadcast_unavailable",
                    "voice broadcast session has ended", null, 4, null));
            return;
        }
        if (session.voiceBroadcastRequested) {
            session.setVoiceBroadcast(true, callback, true);
            return;
        }
        callback.onSuccess();
    }

    public static final void onError$lambda$1(RealtimeSession2 session, ActionCallback3 callback, ServiceError error) {
        if (!session.isEnded()) {
            callback.onError(error);
        }
    }

    @Override()
    public void onSuccess() {
        RealtimeSession2.getExecutor(session).execute(() -> onSuccess$lambda$0(session, callback));
    }

    @Override()
    public void onError(@NonNull()
    ServiceError error) {
        RealtimeSession2.getExecutor(session).execute(() -> onError$lambda$1(session, callback, error));
    }
}
