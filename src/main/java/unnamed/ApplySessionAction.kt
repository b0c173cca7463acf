package unnamed

class ApplySessionAction(
    private val session: RealtimeSession,
    private val conference: ConferenceClient,
) : () -> Unit {
    fun applySession() {
        // Delegates to the static applySession for this session and conference.
        RealtimeSession.applySession(session, conference)
    }

    override fun invoke() {
        applySession()
    }
}
