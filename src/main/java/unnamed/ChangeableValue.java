package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ChangeableValue<T> {
    public T value;

    public ChangeableValue(T initialValue) {
        this.value = initialValue;
    }

    public final T getValue() {
        return value;
    }

    /**
     * Keeps the old value and returns false when Intrinsics.areEqual reports equality; returns true after
     * replacing.
     */
    public final boolean updateValue(T newValue) {
        if (Intrinsics.areEqual(value, newValue)) {
            return false;
        }
        value = newValue;
        return true;
    }
}
