package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * The one outcome of a recorder memo's ASR task request
 * (DingerAudioMemoAsrTaskRequester, CreateTaskCallback): the task's audio stream WSS URL, or an
 * error code and message.
 */
public interface AsrCallback {
    void onSuccess(@NotNull String wssUrl);

    void onError(@NotNull String code, @NotNull String message);
}
