/*
 * Decides on each call whether a screen shows only a skeleton, reveals its content from the top,
 * or keeps what is shown. The single hasRevealed flag makes the reveal a one-time switch for the
 * life of the instance.
 */
package com.obtaren.qwnote.saas.home;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import unnamed.RevealAction;

public final class RevealPolicy {

    /**
     * Set on the first reveal and never reset.
     */
    private boolean hasRevealed;

    // Reveals only once; every later call keeps the current view.
    @NotNull
    public final RevealAction decide(
            @NotNull LoadState minutesState,
            @NotNull PageState audioMemoState,
            boolean waitForAudioMemo) {
        Intrinsics.checkNotNullParameter(minutesState, "minutesState");
        Intrinsics.checkNotNullParameter(audioMemoState, "audioMemoState");
        if (hasRevealed) {
            return RevealAction.KEEP_CURRENT;
        } else if (isMinutesLoaded(minutesState) && (!waitForAudioMemo || isAudioMemoSettled(audioMemoState))) {
            hasRevealed = true;
            return RevealAction.REVEAL_FROM_TOP;
        } else {
            return RevealAction.SHOW_SKELETON_ONLY;
        }
    }

    public final boolean isMinutesLoaded(LoadState minutesState) {
        return minutesState instanceof LoadState.Content || minutesState == LoadState.Failure.INSTANCE;
    }

    public final boolean isAudioMemoSettled(PageState audioMemoState) {
        return audioMemoState instanceof PageState.Content || audioMemoState == PageState.Error.INSTANCE;
    }

}
