package unnamed;

/**
 * A host that may take a finished audio memo itself (DingerAudioMemoServiceImpl's
 * fallback listener): given the transcript, the audio path and the duration, true when it took
 * it, so no memo is created.
 */
public interface EventListener4 {
    boolean onEvent(String transcript, String audioPath, long durationMs);
}
