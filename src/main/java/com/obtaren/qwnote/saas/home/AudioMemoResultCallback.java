/*
 * Receives the result of one audio memo fetch and publishes it to the view model's audioMemoState
 * as a short preview or an error. It applies only if no newer fetch or detach has happened since
 * and the view model has not been cleared.
 */
package com.obtaren.qwnote.saas.home;

import java.util.List;

import unnamed.AudioMemo;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.AudioMemoListCallback;
import org.jetbrains.annotations.NotNull;

public final class AudioMemoResultCallback implements AudioMemoListCallback {
    /**
     * Value of audioMemoGeneration taken when the fetch started; any later fetch or detach raises
     * the counter and makes this callback stale.
     */
    public final int generation;
    public final MinutesListViewModel viewModel;

    public AudioMemoResultCallback(int generation, MinutesListViewModel viewModel) {
        this.generation = generation;
        this.viewModel = viewModel;
    }

    @Override
    public void onLoaded(@NotNull List<AudioMemo> audioMemos) {
        Intrinsics.checkNotNullParameter(audioMemos, "audioMemos");
        if (generation == viewModel.audioMemoGeneration.get() && !viewModel.cleared) {
            // Keeps the first PREVIEW_LIMIT memos and flags more when the list is longer; with 7
            // memos the preview shows 6 and more is true, with 6 it shows all and more is false.
            viewModel.audioMemoState.update(new PageState.Content(CollectionsKt.take((Iterable) audioMemos, MinutesListViewModel.PREVIEW_LIMIT), audioMemos.size() > MinutesListViewModel.PREVIEW_LIMIT));
        }
    }

    @Override
    public void onError(@NotNull Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        if (generation == viewModel.audioMemoGeneration.get() && !viewModel.cleared) {
            // Replaces any preview shown before with the error state.
            viewModel.audioMemoState.update(PageState.Error.INSTANCE);
        }
    }
}
