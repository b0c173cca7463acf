package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.util.Property;

/**
 * A float property whose value is a fraction of a {@link Path}'s length; setting it moves the
 * wrapped {@link PointF} property of the target to the matching point on the path.
 *
 * @param <T> The class that will be animated
 */

public class PathProperty<T> extends Property<T, Float> {
    public final Property<T, PointF> targetProperty;
    public final PathMeasure pathMeasure;
    public final float pathLength;

    public final float[] position = new float[2];
    public final PointF point = new PointF();

    public float fraction;

    public PathProperty(Property<T, PointF> property, Path path) {
        super(Float.class, property.getName());
        targetProperty = property;
        // With forceClosed false, the length covers only the path as drawn, with no closing
        // segment.
        pathMeasure = new PathMeasure(path, /* forceClosed */false);
        pathLength = pathMeasure.getLength();
    }

    @Override
    public Float get(final T t) {
        return fraction;
    }

    @Override
    public void set(final T t, final Float fraction) {
        this.fraction = fraction;
        // Fraction 0 is the path start and 1 its end; for a length of 200, 0.25 gives distance 50.
        // PathMeasure pins distances outside that range to the nearest end.
        pathMeasure.getPosTan(pathLength * fraction, position, null);
        point.x = position[0];
        point.y = position[1];
        // The same PointF is passed on every call, so a target that keeps it must copy the values.
        targetProperty.set(t, point);
    }
}
