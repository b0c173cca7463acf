package unnamed

import com.obtaren.qwnote.paas.record.idl.TranscribeResult
import unnamed.RealtimeMinutesBackend.RealtimeSession

class RealtimeTranscriptPushHandler(
    private val session: RealtimeSession,
) : (TranscribeResult) -> Unit {
    /**
     * Hands each transcript push to the session's handler. This adapter keeps no state of
     * its own.
     */
    override fun invoke(result: TranscribeResult) {
        session.pushTranscript(result)
    }
}
