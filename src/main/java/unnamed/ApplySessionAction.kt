/*
 * Invoking it reports the held conference client to the session's RTC join-result handler.
 */
package unnamed

import unnamed.RealtimeMinutesBackend.RealtimeSession

class ApplySessionAction(
    private val session: RealtimeSession,
    private val conference: ConferenceClient,
) : () -> Unit {
    fun applySession() {
        session.onRtcJoinResult(conference)
    }

    override fun invoke() {
        applySession()
    }
}
