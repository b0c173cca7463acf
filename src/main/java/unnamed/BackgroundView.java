package unnamed;

import android.content.Context;
import android.view.View;

/**
 * The dimmed screen behind the audio memo's floating card (AudioMemoFloatingView).
 * It takes no touches, so the screen below stays usable.
 */
public final class BackgroundView extends View {
    public BackgroundView(Context context) {
        super(context);
        setBackgroundColor(ColorCompat.ColorHelper.getColor(context, ColorResources.Colors.scrim));
        setClickable(false);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    }
}
