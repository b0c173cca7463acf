package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * The speech service's credentials for one audio memo transcription (the device
 * task service's requestTingwuRealtimeAsr answer: app key, token, gateway URL), which the NUI
 * engine starts its SDK with.
 */
public final class AsrCredentials {
    @NotNull
    public final String appKey;
    @NotNull
    public final String token;
    @NotNull
    public final String url;

    public AsrCredentials(@NotNull String appKey, @NotNull String token, @NotNull String url) {
        this.appKey = appKey;
        this.token = token;
        this.url = url;
    }
}
