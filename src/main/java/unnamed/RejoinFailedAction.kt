package unnamed

import unnamed.RealtimeMinutesBackend.RealtimeSession
import unnamed.RealtimeMinutesBackend.Companion.logBackend

class RejoinFailedAction(
    private val error: ErrorFactory?,
    private val session: RealtimeSession,
) : () -> Unit {
    fun reportRejoinFailure() {
        logBackend(
            "[4G][joinTrace] rejoinConf onFail errCode=${error?.code} errMsg=${error?.message} rejoinCount=${session.rejoinCount}",
        )
        // The failure is logged even when the session is terminated or finishing, but then no retry
        // follows.
        if (session.terminated || session.finishRequested) {
            return
        }
        // Retries while rejoinCount is 0, 1 or 2. From 3 on, the session fails as ended.
        if (session.rejoinCount < 3) {
            session.scheduleDelayedRejoin()
        } else {
            session.failFromResult("realtime_conf_ended", error)
        }
    }

    override fun invoke() {
        reportRejoinFailure()
    }
}
