package unnamed;

import org.jetbrains.annotations.NotNull;

/** The outcome of deleting audio memos: how many the server deleted, or an error code and message. */
public interface AudioMemoDeleteCallback {
    void onSuccess(int deletedCount);

    void onError(@NotNull String code, @NotNull String message);
}
