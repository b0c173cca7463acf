/*
 * Reports a failed subscribe on the main thread, but only for a generation that still passes the
 * session check. It disables playback and resets that generation's voice state before the error
 * reaches the callback.
 */
package unnamed

import unnamed.RealtimeMinutesBackend.RealtimeSession

/** Main-thread reporter for a failed voice broadcast subscribe call. */
class SubscribeFailedTask(
    private val session: RealtimeSession,
    private val generation: Int,
    private val client: ConferenceClient,
    private val request: AiInterpreterService,
    private val callback: VoiceBroadcastCallback,
    private val error: ErrorFactory?,
) : () -> Unit {
    override fun invoke() {
        if (!session.isVoiceRequestCurrent(generation, true)) return
        session.disableVoiceBroadcastPlayback(client, request)
        session.resetVoiceIfGeneration(generation)
        // Missing or blank failure details fall back to fixed subscribe-specific strings.
        callback.onError(
            ServiceError(
                error?.code?.toString()?.takeIf { it.isNotBlank() } ?: "realtime_voice_broadcast_subscribe_failed",
                error?.message?.takeIf { it.isNotBlank() } ?: "voice broadcast subscribe failed",
            )
        )
    }
}
