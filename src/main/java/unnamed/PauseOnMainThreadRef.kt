/*
 * Wraps the session's pause-recording call as a no-argument function.
 */
package unnamed

import unnamed.RealtimeMinutesBackend.RealtimeSession

class PauseOnMainThreadRef(
    private val session: RealtimeSession,
) : () -> Unit {
    override fun invoke() {
        session.pauseRecording()
    }
}
