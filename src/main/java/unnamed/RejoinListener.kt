package unnamed

class RejoinListener(
    private val session: RealtimeSession,
) : ResultCallback16<ConferenceClient> {
    override fun onSuccess(result: ConferenceClient?) {
        // Both outcomes are moved onto the main thread before session state is touched.
        RealtimeSession.runOnMainThread(session, RejoinSuccessAction(result, session, this))
    }

    override fun onFailure(error: ErrorFactory?) {
        RealtimeSession.runOnMainThread(session, RejoinFailedAction(error, session))
    }
}
