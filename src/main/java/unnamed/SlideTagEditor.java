/*
 * Opens the slide tag editor as a bottom sheet through a shared instance. It first looks up a
 * fragment under a fixed tag and returns early if one is already there.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Shows the slide tag editor unless it is already shown.
 */
public final class SlideTagEditor {
    /**
     * Used both for the lookup and as the tag passed to show, so the duplicate check finds a sheet
     * this class opened.
     */
    @NotNull
    public static final String TAG = "minutes_slide_tag_editor";


    @NotNull
    public static final SlideTagEditor INSTANCE = new SlideTagEditor(0);

    public SlideTagEditor() {}

    /**
     * tag may be null and is passed to createArguments as is.
     */
    public final void show(@NotNull FragmentManager fragmentManager, @Nullable SlideTag tag) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");

        if (fragmentManager.findFragmentByTag(TAG) != null) {
            // we already have it, so we are done.
            return;
        }

        BottomSheetHostFragment.newInstanceWithOptions(
                SlideTagEditorFragment.class,
                SlideTagEditorFragment.Companion.createArguments(tag),
                true, false)
                .show(fragmentManager, TAG);
    }

    public SlideTagEditor(int i) {}
}
