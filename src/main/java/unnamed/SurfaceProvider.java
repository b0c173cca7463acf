/*
 * Supplies a SurfaceView for a requested size, which may be null. NONE is a shared default
 * instance, and both static helpers return null.
 */
package unnamed;

import android.view.SurfaceView;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public interface SurfaceProvider {
    SurfaceProvider NONE = new NullSurfaceFactory(0);

    @Nullable
    SurfaceView getSurface(int width, int height);

    static SurfaceView newSurface(int width, int height) {
        return null;
    }

    static SurfaceView newPlaceholderSurface(int width, int height) {
        return null;
    }

}
