/*
 * Receives the outcome of updating one memo's text, started by
 * AudioMemoListViewModel.updateContent, and publishes a SaveResult only while its id is still the
 * latest update id and the model is not disposed.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class UpdateCallback implements ContentListener {
    public final int $requestId;
    public final AudioMemoListViewModel this$0;

    public UpdateCallback(int requestId, AudioMemoListViewModel view) {
        this.$requestId = requestId;
        this.this$0 = view;
    }

    @Override
    public void onUpdate(@NotNull AudioMemo audioMemo) {
        Intrinsics.checkNotNullParameter(audioMemo, "audioMemo");
        if (this.$requestId == AudioMemoListViewModel.access$getUpdateRequestId$p(this.this$0).get() && !AudioMemoListViewModel.access$isDisposed$p(this.this$0)) {
            AudioMemoListViewModel.access$getUpdateResultState$p(this.this$0).update(new SaveResult(this.$requestId, true));
            // When not observing, no change listener is registered, so the list is reloaded here
            // directly.
            if (!AudioMemoListViewModel.access$isObserving$p(this.this$0)) {
                this.this$0.loadAudioMemos(false);
            }
        }
    }

    @Override
    public void onContentChanged(@NotNull String code, @NotNull String message) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(message, "message");
        if (this.$requestId == AudioMemoListViewModel.access$getUpdateRequestId$p(this.this$0).get() && !AudioMemoListViewModel.access$isDisposed$p(this.this$0)) {
            // This is the failure path: code and message are dropped and a failed SaveResult is
            // published.
            AudioMemoListViewModel.access$getUpdateResultState$p(this.this$0).update(new SaveResult(this.$requestId, false));
        }
    }
}
