/*
 * Logs the outcome of an automatic TTS subscription, tagging both success and failure with the
 * recording config's mode and target languages, and takes no other action.
 */
package unnamed

import unnamed.RealtimeMinutesBackend.Companion.logBackend

class AutoTtsSubscribeListener(
    private val config: RecordingConfig,
) : ActionCallback3 {
    override fun onSuccess() {
        logBackend("[4G][autoTts] subscribe onSuccess mode=${config.mode} targets=${config.targetLanguages}")
    }

    override fun onFailure(serviceError: ServiceError) {
        logBackend(
            "[4G][autoTts] subscribe onFailure code=${serviceError.code} " +
                "message=${serviceError.message} mode=${config.mode} targets=${config.targetLanguages}",
        )
    }
}
