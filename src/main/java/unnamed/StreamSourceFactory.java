package unnamed;

import com.airbnb.lottie.model.animatable.AnimatableTransform;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.LottieDrawable;

import androidx.annotation.Nullable;

/**
 * Holds fixed parameters. Every createSession call builds a new StreamSourceContent that reads
 * from this model.
 */
public class StreamSourceFactory implements ContentModel {

    public final String name;
    public final FloatValue primaryParams;
    public final FloatValue secondaryParams;
    public final AnimatableTransform transform;
    public final boolean enableCache;

    public StreamSourceFactory(String name, FloatValue primaryParams, FloatValue secondaryParams, AnimatableTransform transform, boolean enableCache) {
        this.name = name;
        this.primaryParams = primaryParams;
        this.secondaryParams = secondaryParams;
        this.transform = transform;
        this.enableCache = enableCache;
    }

    public String getName() {
        return name;
    }

    public FloatValue getPrimaryParams() {
        return primaryParams;
    }

    public FloatValue getSecondaryParams() {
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
    public TreeNode createSession(LottieDrawable lottieDrawable, BaseLayer baseLayer, AnimationContext animationContext) {
        return new StreamSourceContent(lottieDrawable, animationContext, this);
    }
}
