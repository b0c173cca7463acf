/*
 * Connects the platform's inset dispatch to the transcript fragment: one listener is bound to one
 * fragment and passes each inset change to the fragment's static handler.
 */
package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/** Hands the transcript's insets to MinutesTranscriptFragment.applyInsets (the keyboard's visibility). */
public final class FragmentInsetsListener implements OnApplyWindowInsetsListener {
    private final MinutesTranscriptFragment fragment;

    public FragmentInsetsListener(MinutesTranscriptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // The view uses whatever applyInsets returns, so whether insets are consumed or passed on
        // is decided there.
        return MinutesTranscriptFragment.applyInsets(fragment, view, insets);
    }
}
