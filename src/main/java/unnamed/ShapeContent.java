/*
 * Lottie content model that holds a name and an animatable float amount; when Lottie builds
 * drawable content for a layer, both are wrapped in a RoundedCorners model inside a
 * RoundedCornersContent.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.RoundedCornersContent;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.content.RoundedCorners;
import com.airbnb.lottie.model.layer.BaseLayer;

public class ShapeContent implements ContentModel {
	public final AnimatableValue<Float, Float> amount;

	public final String name;

	public ShapeContent(String name, AnimatableValue<Float, Float> amount) {
		this.name = name;
		this.amount = amount;
	}

	@Override
	@Nullable
	public Content toContent(LottieDrawable drawable, LottieComposition composition, BaseLayer layer) {
		// A new content object is made on each call, so each layer gets its own instance sharing
		// the same name and amount.
		return new RoundedCornersContent(drawable, layer, new RoundedCorners(name, amount));
	}


	public AnimatableValue<Float, Float> getAmount() {
		return amount;
	}

	public String getName() {
		return name;
	}
}
