package unnamed;

import android.graphics.PointF;

/**
 * Immutable description of a named rectangle: position, size, corner radius and a reversed flag.
 */
public class RectangleShape implements c02 {
    public final hh cornerRadius;
    public final String name;
    public final vh<PointF, PointF> position;
    public final boolean reversed;
    public final vh<PointF, PointF> size;

    public RectangleShape(String name, vh<PointF, PointF> position, vh<PointF, PointF> size, hh cornerRadius, boolean reversed) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerRadius = cornerRadius;
        this.reversed = reversed;
    }

    @Override
    public az1 a(ri6 target, dh6 source, h70 layer) {
        // Each call builds a new j9a from this shape, the target and the layer.
        return new j9a(target, layer, this);
    }

    public hh getCornerRadius() {
        return this.cornerRadius;
    }

    public String getName() {
        return this.name;
    }

    public vh<PointF, PointF> getPosition() {
        return this.position;
    }

    public vh<PointF, PointF> getSize() {
        return this.size;
    }

    public boolean isReversed() {
        return this.reversed;
    }

    @Override
    public String toString() {
        // Name, corner radius and reversed are left out of this text.
        return "RectangleShape{position=" + this.position + ", size=" + this.size + '}';
    }
}
