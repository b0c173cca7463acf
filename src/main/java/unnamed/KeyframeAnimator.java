/*
 * Animates an integer value across a list of keyframes by extending KeyframeAnimationBase with
 * Integer interpolation.
 */
package unnamed;


import java.util.List;

public class KeyframeAnimator extends KeyframeAnimationBase<Integer> {

    public KeyframeAnimator(List<Item<Integer>> keyframes) {
        super(keyframes, 0);
    }

    public int getValue() {
        return getValue(getCurrentKeyframe(), getInterpolatedProgress());
    }

    /**
     * Throws if either end of the keyframe is missing, lets a non-null valueCallback result
     * replace the computed value, and otherwise interpolates between the keyframe's integer start
     * and end values with InterpolationUtils.lerp at keyframeProgress.
     */
    public int getValue(Item<Integer> keyframe, float keyframeProgress) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        if (valueCallback != null) {
            Integer value = valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame,
                    keyframe.startValue, keyframe.endValue, keyframeProgress, getLinearProgress(), getProgress());

            if (value != null) {
                return value;
            }
        }

        return InterpolationUtils.lerp(keyframe.getStartValueInt(), keyframe.getEndValueInt(), keyframeProgress);
    }

    /**
     * The base-class hook routes to the same calculation as getValue.
     */
    @Override
    public Integer interpolate(Item<Integer> keyframe, float keyframeProgress) {
        return getValue(keyframe, keyframeProgress);
    }
}
