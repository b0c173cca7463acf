package unnamed

import unnamed.RealtimeMinutesBackend.RealtimeSession

/** Backend callback wrapper that records the voice broadcast result before forwarding it. */
class VoiceBroadcastCallback(
    private val session: RealtimeSession,
    private val enabled: Boolean,
    private val callback: ActionCallback3,
) : ActionCallback3 {
    override fun onSuccess() {
        // The result is recorded before it is forwarded, so the wrapped callback already sees the
        // updated state.
        session.listener.onStateChanged(enabled, true)
        callback.onSuccess()
    }

    override fun onError(error: ServiceError) {
        session.listener.onStateChanged(enabled, false)
        callback.onError(error)
    }
}
