package unnamed

import unnamed.RealtimeMinutesBackend.RealtimeSession

class CompleteOnMainThreadRef(
    private val session: RealtimeSession,
) : () -> Unit {
    /**
     * Wraps completeOnMainThread as a no-argument function bound to this session.
     */
    override fun invoke() {
        RealtimeSession.completeOnMainThread(session)
    }
}
