/*
 * On success marks the session joined via the main thread; on failure fails the session directly,
 * without posting.
 */
package unnamed

import unnamed.RealtimeMinutesBackend.RealtimeSession

class JoinConfListener(
    private val session: RealtimeSession,
) : ResultCallback16<Any?> {
    override fun onSuccess(result: Any?) {
        session.runOnMain(MarkJoinedAction(session))
    }

    override fun onFailure(error: ErrorFactory?) {
        session.failFromResult("realtime_join_conf_failed", error)
    }
}
