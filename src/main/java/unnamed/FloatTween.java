/*
 * Interpolates between two Float endpoints for InterpolatedValue. It can take an optional
 * Interpolator. The blend itself is linear in the given fraction.
 */
package unnamed;

import android.view.animation.Interpolator;

/**
 * An interpolation between two floats.
 */
public class FloatTween extends InterpolatedValue<Float> {

    public FloatTween(final Float from, final Float to) {
        super(from, to);
    }

    public FloatTween(final Float from, final Float to, final Interpolator interpolator) {
        super(from, to, interpolator);
    }

    /**
     * Computed as from + delta * (to - from). For example, from 2, to 6 and delta 0.25 give 2 +
     * 0.25 * 4 = 3. A delta outside 0..1 extrapolates past the endpoints.
     */
    @Override
    public Float interpolate(final Float from, final Float to, final float delta) {
        return com.airbnb.lottie.utils.MiscUtils.lerp(from, to, delta);
    }
}
