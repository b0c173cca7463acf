package unnamed;

import android.view.SurfaceView;

/**
 * No-op factory that never provides a surface.
 */
public final class NullSurfaceFactory implements SurfaceProvider {
    public NullSurfaceFactory() {}

    @Override
    public final SurfaceView getSurface(int frameWidth, int frameHeight) {
        // No view is ever created, so callers must handle null.
        return null;
    }

    /**
     * The argument is ignored.
     */
    public NullSurfaceFactory(int unused) {}
}
