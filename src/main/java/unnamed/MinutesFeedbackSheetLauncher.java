/*
 * Shows TranscriptFeedbackFragment for a target and its tags inside a bottom sheet host fragment,
 * keeping at most one such sheet under TAG.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class MinutesFeedbackSheetLauncher {
    @NotNull
    public static final String TAG = "minutes_detail_feedback_sheet";
    @NotNull
    public static final MinutesFeedbackSheetLauncher INSTANCE = new MinutesFeedbackSheetLauncher(0);

    public MinutesFeedbackSheetLauncher() {
    }

    public final void launch(@NotNull FragmentManager fragmentManager, @NotNull FeedbackTarget feedbackTarget, @NotNull List<FeedbackTag> list) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(feedbackTarget, "target");
        Intrinsics.checkNotNullParameter(list, "tags");
        // Skipping after the state is saved avoids the IllegalStateException that showing a
        // fragment then would raise. The tag lookup stops a second sheet from opening on repeated
        // calls while one is shown.
        if (!fragmentManager.isStateSaved() && !fragmentManager.isDestroyed() && fragmentManager.findFragmentByTag(TAG) == null) {
            BottomSheetHostFragment.newInstanceWithOptions(TranscriptFeedbackFragment.class, TranscriptFeedbackFragment.Companion.createArguments(feedbackTarget, list), true, false).show(fragmentManager, TAG);
        }
    }

    public MinutesFeedbackSheetLauncher(int i) {
    }
}
