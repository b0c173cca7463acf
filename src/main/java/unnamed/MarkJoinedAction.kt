/*
 * Marks the session joined and lets it try to start translation, unless the session was already
 * terminated.
 */
package unnamed

import unnamed.RealtimeMinutesBackend.RealtimeSession

class MarkJoinedAction(
    private val session: RealtimeSession,
) : () -> Unit {
    fun markJoined() {
        if (session.terminated) {
            return
        }
        session.joined = true
        session.maybeStartTranslation()
    }

    override fun invoke() {
        markJoined()
    }
}
