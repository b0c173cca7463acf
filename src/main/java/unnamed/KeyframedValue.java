/*
 * Holds Lottie scale values, either a single ScaleXY or a list of keyframes, and turns them into a
 * scale animation.
 */
package unnamed;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ScaleKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.ScaleXY;
import java.util.List;

/**
 * Keyframed value whose ValueHolder6 input and output types are both ScaleXY.
 */
public class KeyframedValue extends ValueHolder6<ScaleXY, ScaleXY> {
	public KeyframedValue(ScaleXY pointFValue) {
		super(pointFValue);
	}
	
	public KeyframedValue(List<Keyframe<ScaleXY>> points) {
		super(points);
	}
	
	@Override
	public BaseKeyframeAnimation<ScaleXY, ScaleXY> createAnimation() {
		// createAnimation and getKeyframes both use the inherited values list, and getKeyframes
		// returns that same list rather than a copy.
		return new ScaleKeyframeAnimation(values);
	}
	
	@Override
	public List getKeyframes() {
		return values;
	}
}
