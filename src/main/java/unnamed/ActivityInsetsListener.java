/*
 * Adapts NotificationSettingsActivity.applyBottomInset to an insets listener: it passes
 * the stored int value and the view on each insets dispatch and returns the insets unchanged.
 */
package unnamed;

import android.view.View;

import com.obtaren.qwnote.saas.settings.NotificationSettingsActivity;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class ActivityInsetsListener implements OnApplyWindowInsetsListener {
    public final int value;

    public ActivityInsetsListener(int value) {
        this.value = value;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        NotificationSettingsActivity.applyBottomInset(this.value, view, windowInsets);
        return windowInsets;
    }
}
