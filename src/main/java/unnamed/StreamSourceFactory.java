/*
 * Serves as a Lottie content model for a repeater shape. The five constructor values are stored
 * unchanged and read back through getters. When a layer builds drawable content, toContent packs
 * the values, in constructor order, into a Lottie Repeater model and wraps it in a RepeaterContent
 * bound to the given drawable and layer. The composition argument is not used.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.RepeaterContent;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableTransform;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.content.Repeater;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.LottieDrawable;

import androidx.annotation.Nullable;

/**
 * Holds fixed parameters. Every toContent call builds a new RepeaterContent that reads
 * from this model.
 */
public class StreamSourceFactory implements ContentModel {

    public final String name;
    /**
     * Goes into the Repeater constructor's copies slot, and secondaryParams goes into its offset
     * slot.
     */
    public final AnimatableFloatValue primaryParams;
    public final AnimatableFloatValue secondaryParams;
    public final AnimatableTransform transform;
    /**
     * Becomes the Repeater's last boolean, which Lottie reads as the model's hidden flag.
     */
    public final boolean enableCache;

    public StreamSourceFactory(String name, AnimatableFloatValue primaryParams, AnimatableFloatValue secondaryParams, AnimatableTransform transform, boolean enableCache) {
        this.name = name;
        this.primaryParams = primaryParams;
        this.secondaryParams = secondaryParams;
        this.transform = transform;
        this.enableCache = enableCache;
    }

    public String getName() {
        return name;
    }

    public AnimatableFloatValue getPrimaryParams() {
        return primaryParams;
    }

    public AnimatableFloatValue getSecondaryParams() {
        return secondaryParams;
    }

    public AnimatableTransform getTransform() {
        return transform;
    }

    public boolean isCacheEnabled() {
        return enableCache;
    }

    @Nullable
    @Override
    public Content toContent(LottieDrawable lottieDrawable, LottieComposition composition, BaseLayer baseLayer) {
        // Arguments reach Repeater in this exact order, so swapping primaryParams and
        // secondaryParams swaps copies and offset.
        return new RepeaterContent(lottieDrawable, baseLayer, new Repeater(name, primaryParams, secondaryParams, transform, enableCache));
    }
}
