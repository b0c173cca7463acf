package unnamed;

import org.jetbrains.annotations.NotNull;

/** The outcome of a voiceprint sample upload: the media id, or an error code and message. */
public interface VoiceprintCallback {
    void onSuccess(@NotNull String mediaId);

    void onError(@NotNull String code, @NotNull String message);
}
