/*
 * Immutable description of an output Surface with its size, rotation and mirroring. The rotation
 * must be 0, 90, 180 or 270 and defaults to 0; mirroring defaults to false.
 */
package unnamed;

import android.view.Surface;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public final class SurfaceConfig {
    public final Surface surface;
    public final int width;
    public final int height;
    public final int orientationDegrees;
    public final boolean mirrored;

    public SurfaceConfig(Surface surface, int width, int height) {
        this(surface, width, height, 0);
    }

    public SurfaceConfig(Surface surface, int width, int height, int orientationDegrees) {
        this(surface, width, height, orientationDegrees, false);
    }

    public SurfaceConfig(Surface surface, int width, int height, int orientationDegrees, boolean mirrored) {
        // Width and height are not checked, but a rotation such as 45 throws
        // IllegalArgumentException before any field is set.
        com.google.common.base.Preconditions.checkArgument(orientationDegrees == 0 || orientationDegrees == 90 || orientationDegrees == 180 || orientationDegrees == 270,
                "orientationDegrees must be 0, 90, 180, or 270");
        this.surface = surface;
        this.width = width;
        this.height = height;
        this.orientationDegrees = orientationDegrees;
        this.mirrored = mirrored;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SurfaceConfig)) return false;
        SurfaceConfig other = (SurfaceConfig) obj;
        // The ints are compared first and the surface last; the surface is dereferenced, so equals
        // and hashCode need it non-null.
        return width == other.width
                && height == other.height
                && orientationDegrees == other.orientationDegrees
                && mirrored == other.mirrored
                && surface.equals(other.surface);
    }

    @Override
    public int hashCode() {
        // Uses a multiplier of 31 over the same fields as equals, so equal configs hash alike.
        int hash = surface.hashCode();
        hash = 31 * hash + width;
        hash = 31 * hash + height;
        hash = 31 * hash + orientationDegrees;
        hash = 31 * hash + (mirrored ? 1 : 0);
        return hash;
    }
}
