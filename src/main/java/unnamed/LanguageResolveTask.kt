/*
 * Turns the first count language codes into language/voice pairs, using the backend's language
 * list, and subscribes with them. Any code without a match or a resolved voice fails the whole
 * request.
 */
package unnamed

import com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter.AiInterpreterLanguage
import unnamed.RealtimeMinutesBackend.RealtimeSession

/** Task that maps selected languages to returned voice ids and subscribes. */
class LanguageResolveTask(
    private val session: RealtimeSession,
    private val generation: Int,
    private val codes: List<String>,
    private val count: Int,
    private val client: ConferenceClient,
    private val request: AiInterpreterService,
    private val callback: VoiceBroadcastCallback,
    private val config: RecordingConfig,
    private val taskId: String,
    private val availableLanguages: List<AiInterpreterLanguage>?,
) : () -> Unit {
    override fun invoke() {
        if (!session.isVoiceRequestCurrent(generation, true)) return
        val selected =
            codes.take(count)
                .mapNotNull { code ->
                    val backendLanguage =
                        availableLanguages?.firstOrNull { language -> language.lang == code }
                    // A code that is missing from availableLanguages, or one for which
                    // resolveVoice returns null, is dropped here and caught by the size check
                    // below.
                    val voiceType =
                        backendLanguage?.let { session.resolveVoice(code, it) } ?: return@mapNotNull null
                    AiInterpreterService.LanguagePair(code, voiceType)
                }
        // Example: codes [en, ja, fr] with count 2 keep en and ja; if ja gets no voice, selected
        // has size 1 instead of 2 and the request fails. It fails the same way when there are
        // fewer codes than count or when availableLanguages is null.
        if (selected.size != count) {
            session.disableVoiceBroadcastPlayback(client, request)
            session.resetVoiceIfGeneration(generation)
            callback.onError(
                ServiceError(
                    "realtime_voice_broadcast_unsupported_language",
                    "voice broadcast language is not supported",
                )
            )
            return
        }
        // Bidirectional mode uses the fixed scene multilingual; other modes use the source
        // language as the scene.
        val scene =
            if (config.mode == AudioMode.BIDIRECTIONAL) {
                "multilingual"
            } else {
                config.sourceLanguage
            }
        client.setCameraEnabled(false)
        request.subscribe(
            AiInterpreterService.RealtimeSubscribeRequest(selected, taskId, false, scene),
            SubscribeCallback(session, generation, client, request, taskId, selected, callback),
        )
    }
}
