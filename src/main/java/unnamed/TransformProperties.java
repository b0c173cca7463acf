/*
 * Holds the nine optional animatable values of a transform (anchor point, position, scale,
 * rotation, skew, skew angle, two opacities and an end rotation) plus a dirty flag. It produces no
 * drawable content itself: toContent returns null, and createAnimation wraps this object in an
 * AnimatableTransformNode.
 */
package unnamed;

import android.graphics.PointF;
import androidx.annotation.Nullable;

public class TransformProperties implements ContentFactory, ContentSource
{
    @Nullable
    public final PointValue2<PointF, PointF> position;
    @Nullable
    public final SkewValue skew;
    @Nullable
    public final FloatValue rotation;
    @Nullable
    public final FloatValue skewAngle;
    @Nullable
    public final FloatValue rotationEnd;
    @Nullable
    public final QoaSource scale;
    @Nullable
    public final FloatValue startOpacity;
    @Nullable
    public final FloatValue endOpacity;
    @Nullable
    public final AnchorPointValue anchorPoint;
    /**
     * Starts false; only setDirty changes it.
     */
    public boolean dirty = false;

    public TransformProperties() {
        // All-null transform, so every value getter returns null.
        this(null, null, null, null, null, null, null, null, null);
    }

    @Override
    @Nullable
    public TreeNode toContent(final DrawableHost drawable, final RenderLayer layer, final AnimationContext context) {
        // Always returns null, whatever the arguments.
        return null;
    }

    public AnimatableTransformNode createAnimation() {
        return new AnimatableTransformNode(this);
    }

    /**
     * Parameter order differs from field order: anchorPoint comes first, then position, scale,
     * rotation, skew, startOpacity, endOpacity, skewAngle and rotationEnd, and positional calls
     * must follow this order. Any argument may be null and is stored as given.
     */
    public TransformProperties(@Nullable final AnchorPointValue anchorPoint, @Nullable final PointValue2<PointF, PointF> position, @Nullable final QoaSource scale, @Nullable final FloatValue rotation, @Nullable final SkewValue skew, @Nullable final FloatValue startOpacity, @Nullable final FloatValue endOpacity, @Nullable final FloatValue skewAngle, @Nullable final FloatValue rotationEnd) {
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

    @Nullable
    public AnchorPointValue getAnchorPoint() {
        return this.anchorPoint;
    }

    @Nullable
    public FloatValue getEndOpacity() {
        return this.endOpacity;
    }

    @Nullable
    public SkewValue getSkew() {
        return this.skew;
    }

    @Nullable
    public PointValue2<PointF, PointF> getPosition() {
        return this.position;
    }

    @Nullable
    public FloatValue getRotation() {
        return this.rotation;
    }

    @Nullable
    public QoaSource getScale() {
        return this.scale;
    }

    @Nullable
    public FloatValue getSkewAngle() {
        return this.skewAngle;
    }

    @Nullable
    public FloatValue getStartOpacity() {
        return this.startOpacity;
    }

    @Nullable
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
