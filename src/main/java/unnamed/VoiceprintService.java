package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Uploads a voiceprint sample and yields its media id: a WAV recorded in the
 * app, or the recorder's OGG, converted first (VoiceprintManager).
 */
public interface VoiceprintService {
    void uploadWav(@NotNull String wavPath, long durationMs, @NotNull VoiceprintCallback callback);

    void convertOggAndUpload(@NotNull String oggPath, long durationMs, @NotNull VoiceprintCallback callback);
}
