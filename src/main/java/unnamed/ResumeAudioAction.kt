/*
 * Signals the session listener to reset, skipped when the session is terminated or a finish is
 * pending.
 */
package unnamed

import unnamed.RealtimeMinutesBackend.RealtimeSession

class ResumeAudioAction(
    private val session: RealtimeSession,
) : () -> Unit {
    fun resumeAudio() {
        if (session.terminated || session.finishRequested) {
            return
        }
        session.listener.onReset()
    }

    override fun invoke() {
        resumeAudio()
    }
}
