/*
 * Lottie value callback that yields a value between a fixed start and end value: on every frame it
 * maps the animation's overall progress through the interpolator and passes the resulting fraction
 * to the subclass's interpolate method.
 */
package unnamed;

import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.LottieValueCallback;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * 插值值生成器的基类。
 */
public abstract class InterpolatedValue<T> extends LottieValueCallback<T> {

    public final T startValue;
    public final T endValue;
    public final Interpolator interpolator;

    public InterpolatedValue(T startValue, T endValue) {
        // A LinearInterpolator makes the fraction equal to the raw progress.
        this(startValue, endValue, new LinearInterpolator());
    }

    public InterpolatedValue(T startValue, T endValue, Interpolator interpolator) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
    }

    public abstract T interpolate(T start, T end, float percentage);

    @Override
    public T getValue(LottieFrameInfo<T> functionTarget) {
        return interpolate(startValue, endValue, interpolator.getInterpolation(functionTarget.getOverallProgress()));
    }
}
