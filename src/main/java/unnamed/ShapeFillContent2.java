package unnamed;

import android.graphics.Path;
import androidx.annotation.Nullable;

/**
 * Immutable fill settings. a() hands this object to a new as4 for each drawable and layer.
 */
public class ShapeFillContent2 implements c02 {
    public final Path.FillType fillType;
    public final ih color;
    public final jh opacity;

    /**
     * May be null. This and optionalEnd are stored but have no getters in this class.
     */
    @Nullable
    public final hh optionalStart;

    @Nullable
    public final hh optionalEnd;
    public final mh startAnimatable;
    public final mh endAnimatable;
    public final fs4 shape;
    public final String name;

    public final boolean hidden;

    /**
     * Argument order differs from field order. The name comes first, and optionalStart and
     * optionalEnd follow the two mh values.
     */
    public ShapeFillContent2(String name, fs4 shape, Path.FillType fillType, ih color, jh opacity, mh startAnimatable, mh endAnimatable, hh optionalStart, hh optionalEnd, boolean hidden) {
        this.shape = shape;
        this.fillType = fillType;
        this.color = color;
        this.opacity = opacity;
        this.startAnimatable = startAnimatable;
        this.endAnimatable = endAnimatable;
        this.name = name;
        this.optionalStart = optionalStart;
        this.optionalEnd = optionalEnd;
        this.hidden = hidden;
    }

    @Override
    public az1 a(ri6 drawable, dh6 layer, h70 context) {
        return new as4(drawable, layer, context, this);
    }

    public mh getEndAnimatable() {
        return this.endAnimatable;
    }

    public Path.FillType getFillType() {
        return this.fillType;
    }

    public ih getColor() {
        return this.color;
    }

    public fs4 getShape() {
        return this.shape;
    }

    public String getName() {
        return this.name;
    }

    public jh getOpacity() {
        return this.opacity;
    }

    public mh getStartAnimatable() {
        return this.startAnimatable;
    }

    public boolean isHidden() {
        return this.hidden;
    }
}
