/*
 * Finishes a successful subscribe on the main thread. It sets the audio mode for the voice-call
 * stream, then checks that its generation is still the current voice request, and only then
 * unmutes the broadcast, logs the languages and reports success.
 */
package unnamed

import android.content.Context.AUDIO_SERVICE
import android.media.AudioManager
import unnamed.RealtimeMinutesBackend.RealtimeSession
import unnamed.RealtimeMinutesBackend.Companion.logBackend

/** Main-thread success handler for the realtime subscribe call. */
class EnableSuccessTask(
    private val session: RealtimeSession,
    private val generation: Int,
    private val client: ConferenceClient,
    private val request: AiInterpreterService,
    private val scene: String,
    private val languages: List<AiInterpreterService.LanguagePair>,
    private val callback: VoiceBroadcastCallback,
) : () -> Unit {
    override fun invoke() {
        val androidContext = RealtimeMinutesBackend.requireContext()
        val androidAudioManager = androidContext.getSystemService(AUDIO_SERVICE) as AudioManager
        // This runs before the generation check, so a request that is then dropped still sets the
        // audio mode.
        AudioModeHelper.applyAudioMode(androidAudioManager, AudioManager.STREAM_VOICE_CALL, true)

        if (!session.isVoiceRequestCurrent(generation, true)) {
            // A request that fails the check tears down playback only when voice is now disabled;
            // otherwise nothing changes and no callback fires.
            if (!session.voiceEnabled) {
                session.disableVoiceBroadcastPlayback(client, request)
            }
            return
        }
        session.applyVoiceBroadcastMute(client, false)
        RealtimeMinutesBackend.logBackend(
            "[voiceBroadcast] enabled scene=" +
                scene +
                " languages=" +
                languages.map { it.lang }
        )
        callback.onSuccess()
    }
}
