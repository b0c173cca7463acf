/*
 * Animates an Integer between two endpoints, using linear interpolation from Lottie.
 */
package unnamed;

import android.view.animation.Interpolator;

public class IntegerTween extends InterpolatedValue<Integer> {
    public IntegerTween(Integer a, Integer b) {
        super(a, b);
    }

    public IntegerTween(Integer a, Integer b, Interpolator interpolator) {
        super(a, b, interpolator);
    }

    @Override
    public Integer interpolate(Integer a, Integer b, float t) {
        return com.airbnb.lottie.utils.MiscUtils.lerp(a, b, t);
    }
}
