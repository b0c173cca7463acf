/*
 * Shared constant state for a drawable. It copies the changing-configuration mask and the source
 * density from another state, or keeps both at zero when that state is null, and builds
 * DrawableWrapper instances from itself.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;

public final class DrawableState extends Drawable.ConstantState {
    public int changingConfigurations;
    public int sourceDensity;

    public DrawableState(@Nullable DrawableState source) {
        if (source != null) {
            changingConfigurations = source.changingConfigurations;
            sourceDensity = source.sourceDensity;
        }
    }

    @Override
    public final int getChangingConfigurations() {
        return changingConfigurations;
    }

    @Override
    public final Drawable newDrawable() {
        // Each new DrawableWrapper is passed this same state object.
        return new DrawableWrapper(this);
    }
}
