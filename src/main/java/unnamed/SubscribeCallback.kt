/*
 * Bridges the subscribe result to the main thread. Each outcome is wrapped in a task that carries
 * the same session, generation, client, service and callback, and is handed to session.runOnMain.
 */
package unnamed

import unnamed.RealtimeMinutesBackend.RealtimeSession

/** Result callback for the voice broadcast subscribe call; reports on the main thread. */
class SubscribeCallback(
    private val session: RealtimeSession,
    private val generation: Int,
    private val client: ConferenceClient,
    private val request: AiInterpreterService,
    private val taskId: String,
    private val languages: List<AiInterpreterService.LanguagePair>,
    private val callback: VoiceBroadcastCallback,
) : ResultCallback16<Any?> {
    /**
     * The response value is not used; the success task gets only the selected languages and the
     * task id.
     */
    override fun onSuccess(closeChannelResponse: Any?) {
        session.runOnMain(
            EnableSuccessTask(
                session,
                generation,
                client,
                request,
                taskId,
                languages,
                callback,
            )
        )
    }

    override fun onFailure(error: ErrorFactory?) {
        session.runOnMain(
            SubscribeFailedTask(session, generation, client, request, callback, error)
        )
    }
}
