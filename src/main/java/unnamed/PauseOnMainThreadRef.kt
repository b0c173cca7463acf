package unnamed

class PauseOnMainThreadRef(
    private val session: RealtimeSession,
) : () -> Unit {
    override fun invoke() {
        // Wraps pauseOnMainThread as a no-argument function bound to this session.
        RealtimeSession.pauseOnMainThread(session)
    }
}
