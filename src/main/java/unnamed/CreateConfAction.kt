/*
 * Applies a conference-creation result to the session, binding the client and validating its task
 * id before recording starts.
 */
package unnamed

import unnamed.RealtimeMinutesBackend.RealtimeSession

class CreateConfAction(
    private val session: RealtimeSession,
    private val conference: ConferenceClient?,
) : () -> Unit {
    fun createConf() {
        // A terminated session destroys any new client without reporting failure, and only a null
        // client fails the session.
        if (session.terminated || conference == null) {
            conference?.destroy()
            if (conference == null) {
                session.failSession("realtime_create_conf_failed", "createConf returned null")
            }
            return
        }
        session.bindConfSession(conference)
        if (session.taskId <= 0L) {
            session.failSession("realtime_invalid_task", "taskId is empty after createConf")
            return
        }
        conference.leaveConf(JoinConfListener(session))
        session.startRecord2(true)
    }

    override fun invoke() {
        createConf()
    }
}
