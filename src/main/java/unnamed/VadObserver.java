package unnamed;

/**
 * Told when the active speaker's stream changes (VoiceActiveDetector's observers), with
 * the source that decided it: the server's signal or the VAD stream's frames.
 */
public interface VadObserver {
    void onActiveStreamChanged(String streamId, SignalKind kind);
}
