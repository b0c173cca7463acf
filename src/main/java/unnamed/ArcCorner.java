package unnamed;

import androidx.annotation.NonNull;

public class ArcCorner extends r22 {
    public float cornerRadius;

    public ArcCorner() {
        // -1 marks the radius as unset. b uses the passed radius, not this field.
        cornerRadius = -1.0F;
    }

    @Override
    public void b(@NonNull t0b treatment, float angle, float interpolation, float radius) {
        // For example, radius 10 and interpolation 0.5 give a 10-wide arc box.
        treatment.r(0.0F, radius * interpolation, 180.0F, 180.0F - angle);
        treatment.a(0.0F, 0.0F, 2.0F * radius * interpolation, 2.0F * radius * interpolation, 180.0F, angle);
    }

    @Deprecated
    public ArcCorner(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }
}
