/*
 * Keyframe animation over PointValue that computes a keyframe's point from its start and end
 * values, and lets a value callback override the result.
 */
package unnamed;

import com.airbnb.lottie.utils.MiscUtils;

import java.util.List;

public class PointKeyframeAnimation extends SimpleKeyframeAnimation<PointValue> {
    public final PointValue valueHolder = new PointValue();

    public PointKeyframeAnimation(List<Item<PointValue>> list) {
        super(list, 0);
    }

    @Override
    public PointValue getValue(Item<PointValue> item, float keyframeProgress) {
        PointValue endValue;
        PointValue startValue = item.startValue;
        if (startValue == null || (endValue = item.endValue) == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        // A non-null result from the value callback is returned as is; a null result falls through
        // to the built-in computation.
        KeyframeValueCallback<PointValue> valueCallback = this.valueCallback;
        if (valueCallback != null) {
            PointValue callbackValue = valueCallback.evaluate(item.startFrame, item.endFrame, startValue, endValue, keyframeProgress, getLinearInterpolator(), getProgress());
            if (callbackValue != null) {
                return callbackValue;
            }
        }
        // x and y each come from MiscUtils.k applied to start, end and progress. The same
        // valueHolder instance is returned on each such call, so a caller that keeps a value must
        // copy it.
        this.valueHolder.set(MiscUtils.k(startValue.getX(), endValue.getX(), keyframeProgress), MiscUtils.k(startValue.getY(), endValue.getY(), keyframeProgress));
        return this.valueHolder;
    }
}
