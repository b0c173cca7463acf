package unnamed;

import android.graphics.PointF;

/**
 * Every transform value is optional and may be null. The no-argument constructor leaves them all
 * null.
 */
public class TransformProperties implements ContentFactory, ContentSource
{
    @Nullable4
    public final PointValue2<PointF, PointF> position;
    @Nullable4
    public final SkewValue skew;
    @Nullable4
    public final FloatValue rotation;
    @Nullable4
    public final FloatValue skewAngle;
    @Nullable4
    public final FloatValue rotationEnd;
    @Nullable4
    public final QoaSource scale;
    @Nullable4
    public final FloatValue startOpacity;
    @Nullable4
    public final FloatValue endOpacity;
    @Nullable4
    public final AnchorPointValue anchorPoint;
    /**
     * Unlike the final values, this flag is mutable and is changed only through setDirty.
     */
    public boolean dirty = false;

    public TransformProperties() {
        this(null, null, null, null, null, null, null, null, null);
    }

    /**
     * Produces no drawable content; these properties are used through createAnimation instead.
     */
    @Override
    @Nullable4
    public TreeNode toContent(final DrawableHost drawable, final RenderLayer layer, final AnimationContext context) {
        return null;
    }

    /**
     * Returns a new node on each call, built from this object.
     */
    public AnimatableTransformNode createAnimation() {
        return new AnimatableTransformNode(this);
    }

    /**
     * Argument order differs from the field order: anchor point, position, scale, rotation, skew,
     * start opacity, end opacity, skew angle, rotation end.
     */
    public TransformProperties(@Nullable4 final AnchorPointValue anchorPoint, @Nullable4 final PointValue2<PointF, PointF> position, @Nullable4 final QoaSource scale, @Nullable4 final FloatValue rotation, @Nullable4 final SkewValue skew, @Nullable4 final FloatValue startOpacity, @Nullable4 final FloatValue endOpacity, @Nullable4 final FloatValue skewAngle, @Nullable4 final FloatValue rotationEnd) {
        super();
        this.anchorPoint = anchorPoint;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.skew = skew;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
        this.skewAngle = skewAngle;
        this.rotationEnd = rotationEnd;
    }

    @Nullable4
    public AnchorPointValue getAnchorPoint() {
        return this.anchorPoint;
    }

    @Nullable4
    public FloatValue getEndOpacity() {
        return this.endOpacity;
    }

    @Nullable4
    public SkewValue getSkew() {
        return this.skew;
    }

    @Nullable4
    public PointValue2<PointF, PointF> getPosition() {
        return this.position;
    }

    @Nullable4
    public FloatValue getRotation() {
        return this.rotation;
    }

    @Nullable4
    public QoaSource getScale() {
        return this.scale;
    }

    @Nullable4
    public FloatValue getSkewAngle() {
        return this.skewAngle;
    }

    @Nullable4
    public FloatValue getStartOpacity() {
        return this.startOpacity;
    }

    @Nullable4
    public FloatValue getRotationEnd() {
        return this.rotationEnd;
    }

    public boolean isDirty() {
        return this.dirty;
    }

    public void setDirty(final boolean dirty) {
        this.dirty = dirty;
    }
}
