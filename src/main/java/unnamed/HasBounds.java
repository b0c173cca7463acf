package unnamed;

import android.graphics.Rect;

/**
 * Anything that reports its bounds as a non-null Rect.
 */
public interface HasBounds {
    @NotNull
    Rect getBounds();
}
