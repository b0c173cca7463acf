/*
 * Defines an audio memo service contract on top of a memo list source: listener registration,
 * cancellation, closing, querying, deletion, update, a first-page refresh and unfiltered listing.
 * Error codes and messages for unsupported update and delete exist twice with identical text, once
 * as deprecated interface constants and once on Companion. DefaultImpls holds static fallbacks
 * that an implementation can delegate to. Both query fallbacks forward to listAudioMemos with a
 * false flag, cancelOperationsDefault does nothing, and the update and delete fallbacks only
 * report the matching unsupported code and message through the callback.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface AudioMemoService extends AudioMemoListSource {
    /**
     * COMPANION and Companion.DEFAULT are the same instance.
     */
    public static final Companion COMPANION = Companion.DEFAULT;
    /**
     * These four deprecated constants repeat Companion's strings word for word, so a change to one
     * set has to be made in the other as well, or callers comparing codes will disagree.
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
         * Built through the int constructor, which ignores its argument and, like the no-argument
         * constructor, sets nothing.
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

    void addAudioMemoListener(@NotNull AudioMemoChangeListener function);

    void cancelOperations();

    void close();

    void deleteAudioMemos(@NotNull List<String> audioMemoIds, @NotNull AudioMemoDeleteCallback callback);

    void queryAudioMemos(@NotNull CreateRequest pageResult, @NotNull ResultCallback3 callback);

    void removeAudioMemoListener(@NotNull AudioMemoChangeListener function);

    void updateAudioMemo(@NotNull String audioMemoId, @NotNull String content, @NotNull ContentListener callback);

    /** The first page of the memos, unfiltered. */
    void refreshAudioMemos(@NotNull AudioMemoListCallback callback);

    void listAudioMemosUnfiltered(int pageSize, @NotNull AudioMemoListCallback callback);

    public static final class DefaultImpls {
        /**
         * The page size is forwarded, and loading goes through listAudioMemos.
         */
        public static void queryAudioMemosDefault(@NotNull AudioMemoService $this, int i, @NotNull AudioMemoListCallback callback) {
            $this.listAudioMemos(i, false, callback);
        }

        /**
         * The boolean z is ignored, so for the same page size this call behaves exactly like
         * queryAudioMemosDefault and always passes false to listAudioMemos.
         */
        public static void queryAudioMemoPageDefault(@NotNull AudioMemoService $this, int i, boolean z, @NotNull AudioMemoListCallback callback) {
            $this.listAudioMemos(i, false, callback);
        }

        public static void cancelOperationsDefault(@NotNull AudioMemoService $this) {
        }

        public static void updateAudioMemoDefault(@NotNull AudioMemoService $this, @NotNull String audioMemoId, @NotNull String content, @NotNull ContentListener callback) {
            // The id and content are ignored and nothing is changed; the callback receives the
            // update code first and the message second.
            callback.onContentChanged("audio_memo_update_unsupported", "audio memo update is unsupported");
        }

        public static void deleteAudioMemosDefault(@NotNull AudioMemoService $this, @NotNull List<String> audioMemoIds, @NotNull AudioMemoDeleteCallback callback) {
            // No id in the list is looked at, and even an empty list ends in onError with the
            // delete code and message.
            callback.onError("audio_memo_delete_unsupported", "audio memo deletion is unsupported");
        }
    }
}
