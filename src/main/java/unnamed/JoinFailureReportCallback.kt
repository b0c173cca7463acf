package unnamed

import unnamed.RealtimeMinutesBackend.Companion.logBackend
import unnamed.RealtimeMinutesBackend.RealtimeSession

/**
 * The answer to closing a conference whose join failed: whether or not the close went through,
 * the session fails with the join's code and message.
 */
class JoinFailureReportCallback(
    private val task: RtcTranslateTask,
    private val session: RealtimeSession,
    private val code: String,
    private val message: String,
) : ResultCallback16<Any?> {
    override fun onSuccess(result: Any?) {
        logBackend("[joinRtcTranslateTask] join failed, conference closed confId=${task.confId}")
        session.failSession(code, message)
    }

    override fun onFailure(error: ErrorFactory?) {
        logBackend("[joinRtcTranslateTask] join failed, close failed confId=${task.confId} code=${error?.code}")
        session.failSession(code, message)
    }
}
