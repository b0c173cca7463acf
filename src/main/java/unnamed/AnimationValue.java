package unnamed;

import androidx.annotation.RestrictTo;

public class AnimationValue<T> {
    @MayBeNull
    public Sampler<?, ?> owner;
    @MayBeNull
    public T value;
    public final AnimationState<T> state = new AnimationState<>();

    public AnimationValue() {
        this.value = null;
    }

    /**
     * By default this ignores the state and returns the stored value. Subclasses can override it
     * to compute from the state.
     */
    @MayBeNull
    public T getValue(AnimationState<T> state) {
        return this.value;
    }

    @MayBeNull
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final T evaluate(float start, float end, T startValue, T endValue, float progress,
            float interpolatedProgress, float overallProgress) {
        // The single state field is updated with this frame's values on every call.
        return getValue(this.state.update(start, end, startValue, endValue, progress, interpolatedProgress,
                overallProgress));
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final void setOwner(@MayBeNull Sampler<?, ?> owner) {
        this.owner = owner;
    }

    public final void setValue(@MayBeNull T value) {
        this.value = value;
        Sampler<?, ?> owner = this.owner;
        // With no owner set, a new value is stored silently.
        if (owner != null) {
            owner.onValueChanged();
        }
    }

    public AnimationValue(@MayBeNull T value) {
        this.value = value;
    }
}
