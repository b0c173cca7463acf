/*
 * Holds the parameters of one Lottie gradient fill and, in toContent, repackages them as a
 * GradientFill model inside a GradientFillContent. Each call passes the same animatable value
 * objects to the new model rather than copies. Getters cover every field except optionalStart and
 * optionalEnd, which this class reads only in toContent.
 */
package unnamed;

import android.graphics.Path;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.GradientFillContent;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableGradientColorValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.content.GradientFill;
import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.model.layer.BaseLayer;

/**
 * Immutable fill settings. toContent() hands these settings to a new GradientFillContent for each drawable and layer.
 */
public class ShapeFillContent2 implements ContentModel {
    /**
     * Winding rule for the filled path, passed on to GradientFill unchanged.
     */
    public final Path.FillType fillType;
    public final AnimatableGradientColorValue color;
    public final AnimatableIntegerValue opacity;

    /**
     * May be null; it is passed to GradientFill as it is, with no default substituted here.
     */
    @Nullable
    public final AnimatableFloatValue optionalStart;

    @Nullable
    public final AnimatableFloatValue optionalEnd;
    public final AnimatablePointValue startAnimatable;
    public final AnimatablePointValue endAnimatable;
    /**
     * GradientType chooses between the linear and radial forms of the gradient running between
     * startAnimatable and endAnimatable.
     */
    public final GradientType shape;
    public final String name;

    /**
     * Carried into GradientFill; this class does not act on it itself.
     */
    public final boolean hidden;

    /**
     * Argument order differs from field order. The name comes first, and optionalStart and
     * optionalEnd follow the two AnimatablePointValue values.
     */
    public ShapeFillContent2(String name, GradientType shape, Path.FillType fillType, AnimatableGradientColorValue color, AnimatableIntegerValue opacity, AnimatablePointValue startAnimatable, AnimatablePointValue endAnimatable, AnimatableFloatValue optionalStart, AnimatableFloatValue optionalEnd, boolean hidden) {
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
    public Content toContent(LottieDrawable drawable, LottieComposition layer, BaseLayer context) {
        // The composition arrives as layer and the BaseLayer as context, and they go to
        // GradientFillContent in that order. GradientFill takes the fields in this constructor's
        // argument order.
        return new GradientFillContent(drawable, layer, context, new GradientFill(name, shape, fillType, color, opacity, startAnimatable, endAnimatable, optionalStart, optionalEnd, hidden));
    }

    public AnimatablePointValue getEndAnimatable() {
        return this.endAnimatable;
    }

    public Path.FillType getFillType() {
        return this.fillType;
    }

    public AnimatableGradientColorValue getColor() {
        return this.color;
    }

    public GradientType getShape() {
        return this.shape;
    }

    public String getName() {
        return this.name;
    }

    public AnimatableIntegerValue getOpacity() {
        return this.opacity;
    }

    public AnimatablePointValue getStartAnimatable() {
        return this.startAnimatable;
    }

    public boolean isHidden() {
        return this.hidden;
    }
}
