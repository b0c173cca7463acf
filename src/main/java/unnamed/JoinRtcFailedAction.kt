/*
 * Reports a failed RTC translate-task join when invoked, logging the possibly null error's code
 * and message before handing task and error to the session.
 */
package unnamed

import unnamed.RealtimeMinutesBackend.RealtimeSession
import unnamed.RealtimeMinutesBackend.Companion.logBackend

class JoinRtcFailedAction(
    private val error: ErrorFactory?,
    private val session: RealtimeSession,
    private val task: RtcTranslateTask,
) : () -> Unit {
    fun reportJoinFailure() {
        logBackend(
            "[joinRtcTranslateTask] failed code=${error?.code} message=${error?.message}",
        )
        session.onJoinFailed(task, error)
    }

    override fun invoke() {
        reportJoinFailure()
    }
}
