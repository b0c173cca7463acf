/*
 * Passes the stored type, the view and the insets to a static padding helper. It then returns the
 * insets unchanged, so they keep propagating.
 */
package unnamed;

import android.view.View;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class WindowInsetsApplier implements OnApplyWindowInsetsListener {
    public final int type;

    public WindowInsetsApplier(int type) {
        this.type = type;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        MinutesRealtimeTranslationViewSettingsFragment.applyInsetsPadding(this.type, view, windowInsetsCompat);
        return windowInsetsCompat;
    }
}
