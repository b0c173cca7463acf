/*
 * Exposes a non-null Android Rect as the implementing object's bounds.
 */
package unnamed;

import android.graphics.Rect;
import org.jetbrains.annotations.NotNull;

public interface HasBounds {
    @NotNull
    Rect getBounds();
}
