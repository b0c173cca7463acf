package unnamed;


import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class ValueHolder6<V, O> implements PointValue2<V, O> {
    public final List<Item<V>> values;

    public ValueHolder6(List<Item<V>> values) {
        this.values = values;
    }

    /**
     * Wraps a single value as a one-item immutable list.
     */
    public ValueHolder6(V v) {
        this(Collections.singletonList(new Item<>(v)));
    }

    @Override
    public List<Item<V>> getValues() {
        return this.values;
    }

    @Override
    public boolean isEmptyValue() {
        // A lone constant item counts as empty, the same as no items at all.
        return this.values.isEmpty() || (this.values.size() == 1 && this.values.get(0).isConstant());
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
