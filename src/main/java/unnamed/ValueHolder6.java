package unnamed;


import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.value.Keyframe;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class ValueHolder6<V, O> implements AnimatableValue<V, O> {
    public final List<Keyframe<V>> values;

    public ValueHolder6(List<Keyframe<V>> values) {
        this.values = values;
    }

    /**
     * Wraps a single value as a one-item immutable list.
     */
    public ValueHolder6(V v) {
        this(Collections.singletonList(new Keyframe<>(v)));
    }

    @Override
    public List<Keyframe<V>> getKeyframes() {
        return this.values;
    }

    @Override
    public boolean isStatic() {
        // A lone constant item counts as empty, the same as no items at all.
        return this.values.isEmpty() || (this.values.size() == 1 && this.values.get(0).isStatic());
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // No values gives an empty string.
        if (!this.values.isEmpty()) {
            stringBuilder.append("values=");
            stringBuilder.append(Arrays.toString(this.values.toArray()));
        }
        return stringBuilder.toString();
    }
}
