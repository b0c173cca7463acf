/*
 * Converts requested target languages into voice broadcast options using the interpreter's
 * language list, reporting the complete list on success or an error if any target cannot be
 * served.
 */
package unnamed

import com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter.AiInterpreterLanguage
import com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter.AiInterpreterVoice
import unnamed.RealtimeMinutesBackend.RealtimeSession

class VoiceBroadcastOptionsAction(
    private val callback: ErrorCallback,
    private val session: RealtimeSession,
) : (List<String>, List<AiInterpreterLanguage>) -> Unit {
    override fun invoke(targetLanguages: List<String>, languages: List<AiInterpreterLanguage>) {
        // Only the first language entry with a matching code is used, and an unmatched target
        // yields no option.
        val options = targetLanguages.mapNotNull { targetLanguage ->
            val languageInfo = languages.firstOrNull { language -> language.lang == targetLanguage }
            if (languageInfo == null) {
                return@mapNotNull null
            }

            // Voices with a null or blank id are dropped; missing text fields become empty
            // strings, and a null or negative duration becomes 0, so -5 gives 0.
            val voices = languageInfo.supportVoices.orEmpty().mapNotNull { voice: AiInterpreterVoice ->
                val voiceId = voice.voiceId?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
                RealtimeVoice(
                    voiceId,
                    voice.name.orEmpty(),
                    voice.desc.orEmpty(),
                    voice.avatarMediaId.orEmpty(),
                    voice.audioMediaId.orEmpty(),
                    voice.audioDuration?.takeIf { it >= 0L } ?: 0L,
                )
            }

            val defaultVoiceId = session.resolveVoice(targetLanguage, languageInfo)
            if (defaultVoiceId == null) {
                return@mapNotNull null
            }

            // The label falls back from display name to native name to the code itself, skipping
            // blank values.
            RealtimeVoiceBroadcastLanguage(
                targetLanguage,
                languageInfo.displayName?.takeIf { it.isNotBlank() }
                    ?: languageInfo.nativeLangName?.takeIf { it.isNotBlank() }
                    ?: targetLanguage,
                voices,
                defaultVoiceId,
            )
        }

        // Comparing sizes catches any dropped target: two targets with one unsupported give one
        // option, so an error is reported instead of a partial list.
        if (options.size != targetLanguages.size) {
            callback.onError(
                "realtime_voice_broadcast_unsupported_language",
                "voice broadcast language is not supported",
            )
            return
        }
        callback.onSuccess(options)
    }
}
