/*
 * Corner treatment that draws each corner as one straight segment between two points at the same
 * distance from the corner origin.
 */
package unnamed;

import androidx.annotation.NonNull;

public class ArcShape extends com.google.android.material.shape.CornerTreatment {
    public float angle;

    public ArcShape() {
        this.angle = -1.0f;
    }

    @Deprecated
    public ArcShape(float f) {
        this.angle = f;
    }

    @Override // unnamed.CornerSize
    public void getCornerPath(@NonNull com.google.android.material.shape.ShapePath edgeTreatment, float f, float f2, float f3) {
        edgeTreatment.reset(0.0f, f3 * f2, 180.0f, 180.0f - f);
        double d = f3;
        double d2 = f2;
        edgeTreatment.lineTo((float) (Math.sin(Math.toRadians(f)) * d * d2),
                (float) (Math.sin(Math.toRadians(90.0f - f)) * d * d2));
    }
}
