/*
 * Reports a failed receipt-based join when invoked: it logs the error code, message and conference
 * id, then passes the task and error to the session's join-failure handler.
 */
package unnamed

import unnamed.RealtimeMinutesBackend.RealtimeSession
import unnamed.RealtimeMinutesBackend.Companion.logBackend

class JoinReceiptFailedAction(
    private val error: ErrorFactory?,
    private val task: RtcTranslateTask,
    private val session: RealtimeSession,
) : () -> Unit {
    fun reportReceiptFailure() {
        logBackend(
            "[4G][joinTrace] joinRtcTranslateTaskWithReceipt onFail errCode=${error?.code} errMsg=${error?.message} confId=${task.confId}",
        )
        session.onJoinFailed(task, error)
    }

    override fun invoke() {
        reportReceiptFailure()
    }
}
