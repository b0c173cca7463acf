package unnamed

import unnamed.RealtimeMinutesBackend.RealtimeSession

class FinishOnMainThreadRef(
    private val session: RealtimeSession,
) : () -> Unit {
    /**
     * Wraps the session's finish (what postFinish runs on the main thread) as a no-argument function.
     */
    override fun invoke() {
        session.finish()
    }
}
