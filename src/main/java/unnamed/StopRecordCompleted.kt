package unnamed

import unnamed.RealtimeMinutesBackend.RealtimeSession

/** The standalone pause's stop-record answer, on the main thread: the listener hears the pause, as on the rtcTask path. */
class StopRecordCompleted(
    private val session: RealtimeSession,
) : () -> Unit {
    override fun invoke() {
        if (session.terminated || session.finishRequested) return
        session.listener.onClose()
    }
}
