package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * DefaultImpls gives fallback bodies that implementers can delegate to.
 */
public interface AudioMemoService extends AudioMemoListSource {
    public static final Companion COMPANION = Companion.DEFAULT;
    /**
     * These deprecated constants repeat the Companion values. DefaultImpls passes the same
     * literals, so all three copies must stay equal.
     */
    @Deprecated
    @NotNull
    public static final String deleteUnsupportedCode = "audio_memo_delete_unsupported";
    @Deprecated
    @NotNull
    public static final String updateUnsupportedMessage = "audio memo update is unsupported";
    @Deprecated
    @NotNull
    public static final String updateUnsupportedCode = "audio_memo_update_unsupported";
    @Deprecated
    @NotNull
    public static final String deleteUnsupportedMessage = "audio memo deletion is unsupported";

    public static final class Companion {
        /**
         * A shared instance; the int constructor does nothing with its argument.
         */
        public static final Companion DEFAULT = new Companion(0);
        @NotNull
        public static final String DELETE_UNSUPPORTED_CODE = "audio_memo_delete_unsupported";
        @NotNull
        public static final String DELETE_UNSUPPORTED_MESSAGE = "audio memo deletion is unsupported";
        @NotNull
        public static final String UPDATE_UNSUPPORTED_CODE = "audio_memo_update_unsupported";
        @NotNull
        public static final String UPDATE_UNSUPPORTED_MESSAGE = "audio memo update is unsupported";

        public Companion() {
        }

        public Companion(int i) {
        }
    }

    void addAudioMemoListener(@NotNull LifecycleObserver function);

    void cancelOperations();

    void close();

    void deleteAudioMemos(@NotNull List<String> audioMemoIds, @NotNull DeleteCallback callback);

    void queryAudioMemos(@NotNull CreateRequest pageResult, @NotNull AudioMemoQueryCallback callback);

    void removeAudioMemoListener(@NotNull LifecycleObserver function);

    void updateAudioMemo(@NotNull String audioMemoId, @NotNull String content, @NotNull ContentListener callback);

    public static final class DefaultImpls {
        /**
         * The int argument is ignored, and loading goes through loadAudioMemos.
         */
        public static void queryAudioMemosDefault(@NotNull AudioMemoService $this, int i, @NotNull LoadCallback callback) {
            $this.loadAudioMemos(callback);
        }

        /**
         * The page number is forwarded and the boolean is dropped.
         */
        public static void queryAudioMemoPageDefault(@NotNull AudioMemoService $this, int i, boolean z, @NotNull LoadCallback callback) {
            $this.loadAudioMemoPage(i, callback);
        }

        /**
         * The default has nothing to cancel.
         */
        public static void cancelOperationsDefault(@NotNull AudioMemoService $this) {
        }

        public static void updateAudioMemoDefault(@NotNull AudioMemoService $this, @NotNull String audioMemoId, @NotNull String content, @NotNull ContentListener callback) {
            // Failure is reported through the callback, not by throwing, using the
            // UPDATE_UNSUPPORTED code and message.
            callback.onFailure("audio_memo_update_unsupported", "audio memo update is unsupported");
        }

        public static void deleteAudioMemosDefault(@NotNull AudioMemoService $this, @NotNull List<String> audioMemoIds, @NotNull DeleteCallback callback) {
            // Reports the DELETE_UNSUPPORTED code and message through the callback for any id
            // list, including an empty one.
            callback.onFailure("audio_memo_delete_unsupported", "audio memo deletion is unsupported");
        }
    }
}
