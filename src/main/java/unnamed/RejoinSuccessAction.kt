/*
 * Applies a successful rejoin when invoked, binding the returned client, marking the session
 * joined and trying to start translation.
 */
package unnamed

import unnamed.RealtimeMinutesBackend.RealtimeSession
import unnamed.RealtimeMinutesBackend.Companion.logBackend

class RejoinSuccessAction(
    private val conference: ConferenceClient?,
    private val session: RealtimeSession,
    private val rejoinListener: RejoinListener,
) : () -> Unit {
    fun applyRejoin() {
        logBackend(
            "[4G][joinTrace] rejoinConf onSuccess session!=null=${conference != null} confId=${conference?.userId} state=${conference?.state}",
        )
        // A session that is ending does not keep the new client; any error thrown by destroy is
        // swallowed by runCatching.
        if (session.terminated || session.finishRequested) {
            runCatching { conference?.destroy() }
            return
        }
        if (conference == null) {
            // A null client counts as a failed attempt: with rejoinCount 2 a delayed rejoin is
            // scheduled, while at 3 the session fails.
            if (session.rejoinCount < 3) {
                session.scheduleDelayedRejoin()
            } else {
                session.failSession("realtime_join_conf_failed", "rejoin returned null")
            }
            return
        }
        session.bindConfSession(conference)
        session.joined = true
        session.maybeStartTranslation()
    }

    override fun invoke() {
        applyRejoin()
    }
}
