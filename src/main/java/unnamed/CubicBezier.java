/*
 * Holds one cubic curve segment as two control points and an end vertex. Each is a mutable PointF
 * that the setters change in place.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class CubicBezier {
    public final PointF controlPoint1;
    public final PointF controlPoint2;
    public final PointF vertex;

    /**
     * Starts all three points at the origin, since new PointF() is (0,0).
     */
    public CubicBezier() {
        controlPoint1 = new PointF();
        controlPoint2 = new PointF();
        vertex = new PointF();
    }

    /**
     * Stores the given points themselves, so later changes made by the caller show up here, and
     * the reverse.
     */
    public CubicBezier(PointF controlPoint1, PointF controlPoint2, PointF vertex) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
        this.vertex = vertex;
    }

    public PointF getControlPoint1() {
        return controlPoint1;
    }

    public PointF getControlPoint2() {
        return controlPoint2;
    }

    public PointF getVertex() {
        return vertex;
    }

    public void setControlPoint1(float x, float y) {
        controlPoint1.set(x, y);
    }

    public void setControlPoint2(float x, float y) {
        controlPoint2.set(x, y);
    }

    /**
     * Copies coordinates rather than point objects, so this curve shares no PointF with other
     * afterwards.
     */
    public void copyFrom(CubicBezier other) {
        setVertex(other.vertex.x, other.vertex.y);

        setControlPoint1(other.controlPoint1.x, other.controlPoint1.y);
        setControlPoint2(other.controlPoint2.x, other.controlPoint2.y);
    }

    public void setVertex(float x, float y) {
        vertex.set(x, y);
    }

    @Override
    @SuppressLint("DefaultLocale")
    @NonNull
    public String toString() {
        // Prints two decimals each, for example "v=1.00,2.00 cp1=0.50,0.25 cp2=3.00,4.00"; the
        // default locale decides the decimal mark.
        return String.format("v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f",
                vertex.x, vertex.y, controlPoint1.x, controlPoint1.y,
                controlPoint2.x, controlPoint2.y);
    }
}
