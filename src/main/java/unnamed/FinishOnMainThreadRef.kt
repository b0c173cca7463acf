package unnamed

import unnamed.RealtimeMinutesBackend.RealtimeSession

class FinishOnMainThreadRef(
    private val session: RealtimeSession,
) : () -> Unit {
    /**
     * Wraps finishOnMainThread as a no-argument function bound to this session.
     */
    override fun invoke() {
        RealtimeSession.finishOnMainThread(session)
    }
}
