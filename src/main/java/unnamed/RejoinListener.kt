/*
 * Posts both outcomes of a rejoin to the main thread; on success it also passes itself along with
 * the returned client.
 */
package unnamed

import unnamed.RealtimeMinutesBackend.RealtimeSession

class RejoinListener(
    private val session: RealtimeSession,
) : ResultCallback16<ConferenceClient> {
    override fun onSuccess(result: ConferenceClient?) {
        session.runOnMain(RejoinSuccessAction(result, session, this))
    }

    override fun onFailure(error: ErrorFactory?) {
        session.runOnMain(RejoinFailedAction(error, session))
    }
}
