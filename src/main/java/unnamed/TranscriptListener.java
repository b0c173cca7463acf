package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Told the whole transcript of an audio memo each time it changes (the ASR engine
 * to its session, the session to the floating view's controller); an engine also reports a
 * failure while it runs (the session only logs it).
 */
public interface TranscriptListener {
    void onTranscript(@NotNull String transcript);

    default void onFailure(@NotNull String code, @NotNull String message) {
    }
}
