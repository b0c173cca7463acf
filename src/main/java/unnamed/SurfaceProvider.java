package unnamed;

import android.view.SurfaceView;

@KeepAnnotation
public interface SurfaceProvider {
    /**
     * Shared instance for callers that need a provider but no surface.
     */
    SurfaceProvider NONE = new NullSurfaceFactory(0);

    @Nullable4
    SurfaceView getSurface(int width, int height);

    /**
     * Both factories always return null.
     */
    static SurfaceView newSurface(int width, int height) {
        return null;
    }

    static SurfaceView newPlaceholderSurface(int width, int height) {
        return null;
    }

}
