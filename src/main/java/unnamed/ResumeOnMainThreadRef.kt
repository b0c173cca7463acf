/*
 * Wraps the session's resume-recording call as a no-argument function.
 */
package unnamed

import unnamed.RealtimeMinutesBackend.RealtimeSession

class ResumeOnMainThreadRef(
    private val session: RealtimeSession,
) : () -> Unit {
    override fun invoke() {
        session.resumeRecording()
    }
}
