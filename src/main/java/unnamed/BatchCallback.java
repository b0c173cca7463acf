/*
 * Receives the outcome of a batch delete started by AudioMemoListViewModel.deleteAudioMemos and
 * publishes a DeleteResult, but only while its request id is still the latest delete id and the
 * view model is not disposed.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class BatchCallback implements AudioMemoDeleteCallback {
    public final int $requestId;
    public final AudioMemoListViewModel this$0;


    public BatchCallback(int i, AudioMemoListViewModel audioMemoListViewModel) {
        this.$requestId = i;
        this.this$0 = audioMemoListViewModel;
    }

    @Override
    public void onSuccess(int count) {
        // The deleted count is not used; an older request finishing after a newer one has started
        // is dropped.
        if (this.$requestId == AudioMemoListViewModel.access$getDeleteRequestId$p(this.this$0).get() && !AudioMemoListViewModel.access$isDisposed$p(this.this$0)) {
            AudioMemoListViewModel.access$getDeleteResultState$p(this.this$0).update(new DeleteResult(this.$requestId, true));
            // When not observing, no change listener is registered, so the list is reloaded here
            // directly.
            if (!AudioMemoListViewModel.access$isObserving$p(this.this$0)) {
                this.this$0.loadAudioMemos(false);
            }
        }
    }

    @Override
    public void onError(@NotNull String code, @NotNull String message) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(message, "message");
        // Error code and message are not kept; observers only see a failed DeleteResult.
        if (this.$requestId == AudioMemoListViewModel.access$getDeleteRequestId$p(this.this$0).get() && !AudioMemoListViewModel.access$isDisposed$p(this.this$0)) {
            AudioMemoListViewModel.access$getDeleteResultState$p(this.this$0).update(new DeleteResult(this.$requestId, false));
        }
    }
}
