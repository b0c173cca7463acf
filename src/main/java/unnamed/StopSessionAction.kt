/*
 * Marks RTC ready when invoked and then either starts translation or resumes audio export, records
 * the active start and resets the listener.
 */
package unnamed

import unnamed.RealtimeMinutesBackend.RealtimeSession

class StopSessionAction(
    private val session: RealtimeSession,
    private val translate: Boolean,
) : () -> Unit {
    fun stopSession() {
        // Ending sessions skip both paths and leave rtcReady unchanged.
        if (session.terminated || session.finishRequested) {
            return
        }
        session.rtcReady = true
        if (translate) {
            session.maybeStartTranslation()
        } else {
            session.resumeAudioExport()
            session.markActiveStart()
            session.listener.onReset()
        }
    }

    override fun invoke() {
        stopSession()
    }
}
