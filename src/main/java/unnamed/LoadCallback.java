/*
 * Receives the result of one list load started by AudioMemoListViewModel.loadAudioMemos. Results
 * are applied only if the request id still matches the view model's latest list id and the model
 * is not disposed, so a slower older load cannot overwrite a newer one. On success it stores a
 * copy of the list, sorts it under the view model's lock and publishes it. On failure it routes
 * the error according to whether the load was a refresh.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class LoadCallback implements AudioMemoListCallback {
    public final int $requestId;
    public final boolean $isRefresh;
    public final AudioMemoListViewModel this$0;

    public LoadCallback(int requestId, AudioMemoListViewModel audioMemoListViewModel, boolean isRefresh) {
        this.$requestId = requestId;
        this.this$0 = audioMemoListViewModel;
        this.$isRefresh = isRefresh;
    }

    @Override
    public void onLoaded(@NotNull List<AudioMemo> audioMemos) {
        Intrinsics.checkNotNullParameter(audioMemos, "audioMemos");
        if (this.$requestId == AudioMemoListViewModel.access$getListRequestId$p(this.this$0).get() && !AudioMemoListViewModel.access$isDisposed$p(this.this$0)) {
            List<AudioMemo> sortedAudioMemos = null;
            synchronized (AudioMemoListViewModel.access$getLock$p(this.this$0)) {
                // toList copies the list, so later changes to the caller's list do not reach the
                // stored one.
                AudioMemoListViewModel.access$setAudioMemos$p(this.this$0, CollectionsKt.toList(audioMemos));
                List<AudioMemo> sortAudioMemos = AudioMemoListViewModel.access$sortAudioMemos(this.this$0);
                sortedAudioMemos = sortAudioMemos;
            }
            // Published after leaving the lock, followed by the CONTENT phase.
            AudioMemoListViewModel.access$getAudioMemosState$p(this.this$0).update(sortedAudioMemos);
            AudioMemoListViewModel.access$getLoadState$p(this.this$0).update(LoadState.CONTENT);
            // Releasing the refresh guard lets the next refresh start.
            AudioMemoListViewModel.access$getLoadingFlag$p(this.this$0).set(false);
            AudioMemoListViewModel.access$getLoadingState$p(this.this$0).update(false);
        }
    }

    @Override
    public void onError(@NotNull Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        if (this.$requestId == AudioMemoListViewModel.access$getListRequestId$p(this.this$0).get() && !AudioMemoListViewModel.access$isDisposed$p(this.this$0)) {
            AudioMemoListViewModel.access$getLoadingFlag$p(this.this$0).set(false);
            AudioMemoListViewModel.access$getLoadingState$p(this.this$0).update(false);
            // A failed refresh keeps the current content and emits an error event tagged with the
            // id; a failed normal load switches the screen to RETRYABLE_ERROR.
            if (this.$isRefresh) {
                AudioMemoListViewModel.access$getLoadErrorState$p(this.this$0).update(new LimitInfo(this.$requestId, error));
            } else {
                AudioMemoListViewModel.access$getLoadState$p(this.this$0).update(LoadState.RETRYABLE_ERROR);
            }
        }
    }
}
