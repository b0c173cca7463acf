package unnamed

import unnamed.RealtimeMinutesBackend.RealtimeSession

class CompleteOnMainThreadRef(
    private val session: RealtimeSession,
) : () -> Unit {
    /**
     * Wraps the session's finish request (what stop runs on the main thread) as a no-argument function.
     */
    override fun invoke() {
        session.requestFinish()
    }
}
