/*
 * Supplies a value to a keyframe animation: evaluate fills the shared state object with the
 * frame's keys, values and progress, then passes it to getValue, which here ignores it and returns
 * the stored value. setValue stores a new value and, once an owner is set, notifies that owner's
 * listeners.
 */
package unnamed;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.LottieFrameInfo;

import androidx.annotation.Nullable;

import androidx.annotation.RestrictTo;

public class AnimationValue<T> {
    @Nullable
    public BaseKeyframeAnimation<?, ?> owner;
    @Nullable
    public T value;
    /**
     * One instance is refilled by every evaluate call, so frame info held past a call changes on
     * the next one.
     */
    public final LottieFrameInfo<T> state = new LottieFrameInfo<>();

    public AnimationValue() {
        this.value = null;
    }

    @Nullable
    public T getValue(LottieFrameInfo<T> state) {
        return this.value;
    }

    @Nullable
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final T evaluate(float start, float end, T startValue, T endValue, float progress,
            float interpolatedProgress, float overallProgress) {
        return getValue(this.state.set(start, end, startValue, endValue, progress, interpolatedProgress,
                overallProgress));
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final void setOwner(@Nullable BaseKeyframeAnimation<?, ?> owner) {
        this.owner = owner;
    }

    public final void setValue(@Nullable T value) {
        this.value = value;
        BaseKeyframeAnimation<?, ?> owner = this.owner;
        if (owner != null) {
            owner.notifyListeners();
        }
    }

    public AnimationValue(@Nullable T value) {
        this.value = value;
    }
}
