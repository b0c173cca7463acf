package unnamed;

import org.jetbrains.annotations.NotNull;

/** Hears how one voiceprint registration ends: its result, or an error code and message. */
public interface EventListener5 {
    void onEvent(@NotNull VoiceprintResult result);

    void onStatus(@NotNull String code, @NotNull String message);
}
