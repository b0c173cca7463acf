/*
 * Retries joining the RTC translate task once a stale conference close attempt completes; success
 * and failure both lead to the join and differ only in what they log.
 */
package unnamed

import unnamed.RealtimeMinutesBackend.RealtimeSession
import unnamed.RealtimeMinutesBackend.Companion.logBackend

class StaleConferenceCloseListener(
    private val task: RtcTranslateTask,
    private val session: RealtimeSession,
    private val componentName: String,
    private val operation: String,
) : ResultCallback16<Any?> {
    override fun onSuccess(result: Any?) {
        logBackend("[joinRtcTranslateTask] stale conference closed confId=${task.confId}")
        session.joinRtcTranslateTask(task)
    }

    override fun onFailure(error: ErrorFactory?) {
        logBackend("[joinRtcTranslateTask] close failed code=${error?.code} message=${error?.message}")
        // A failed close is logged but does not stop the join.
        session.joinRtcTranslateTask(task)
    }
}
