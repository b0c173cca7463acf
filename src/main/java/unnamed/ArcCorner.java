/*
 * Builds a Material shape corner as a circular arc: getCornerPath starts the path on the circle's
 * left edge and sweeps the given angle from 180 degrees.
 */
package unnamed;

import androidx.annotation.NonNull;

public class ArcCorner extends com.google.android.material.shape.CornerTreatment {
    public float cornerRadius;

    public ArcCorner() {
        cornerRadius = -1.0F;
    }

    @Override
    public void getCornerPath(@NonNull com.google.android.material.shape.ShapePath treatment, float angle, float interpolation, float radius) {
        // The start point (0, r) with r = radius * interpolation is the 180 degree point of the
        // arc added next, so no stray line is drawn.
        treatment.reset(0.0F, radius * interpolation, 180.0F, 180.0F - angle);
        // The bounding square is 2r wide, so radius 10 with interpolation 0.5 gives a 10 by 10 box
        // and an arc of radius 5.
        treatment.addArc(0.0F, 0.0F, 2.0F * radius * interpolation, 2.0F * radius * interpolation, 180.0F, angle);
    }

    @Deprecated
    public ArcCorner(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }
}
