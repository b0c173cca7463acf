package unnamed;

import org.jetbrains.annotations.NotNull;

/** The one outcome of an ASR credential request (AudioMemoAsrCredentialRequester). */
public interface AsrCredentialCallback {
    void onCredentials(@NotNull AsrCredentials credentials);

    void onError(@NotNull String code, @NotNull String message);
}
