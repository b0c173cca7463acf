package unnamed

import com.obtaren.qwnote.paas.record.idl.TranscribeResult

class TranscriptPushHandler(
    private val session: RealtimeSession,
) : (TranscribeResult) -> Unit {
    /**
     * Hands each transcript push to the session's static handler. This adapter keeps no state of
     * its own.
     */
    override fun invoke(result: TranscribeResult) {
        RealtimeSession.handleTranscriptPush(session, result)
    }
}
