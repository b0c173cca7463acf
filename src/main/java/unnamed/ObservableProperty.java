package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implements the core logic of a property delegate for a read/write property that calls callback functions
 * on changes.
 *
 * @param <V> the type of the property value.
 */
public abstract class ObservableProperty<V> implements kotlin.properties.ReadWriteProperty<Object, V> {
    /**
     * Writing this field directly skips both callbacks.
     */
    public V value;

    public ObservableProperty(V initalValue) {
        value = initalValue;
    }

    /**
     * The callback which is called before a change to the property value is attempted.
     * The value of the property hasn't been changed yet, when this callback is invoked.
     * If the callback returns true the value of the property is being set to the new value,
     * and if the callback returns false the new value is discarded and the property remains its original value.
     *
     * @param property the property being changed.
     * @param oldValue the old value
     * @param newValue the new value
     * @return true if the value of the property is set to the new value, or false if the new value should be discarded.
     */
    public boolean beforeChange(@NotNull kotlin.reflect.KProperty<?> property, V oldValue, V newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
        return true;
    }

    /**
     * The callback which is called after the change of the property is made. The value of the property
     * has already been changed when this callback is invoked.
     *
     * @param property the property which value was changed.
     * @param oldValue the property value before the change took place.
     * @param newValue the property value after the change took place.
     */
    public void afterChange(@NotNull kotlin.reflect.KProperty<?> property, V oldValue, V newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
    }

    @Override
    public V getValue(@Nullable Object thisRef, @NotNull kotlin.reflect.KProperty<?> property) {
        Intrinsics.checkNotNullParameter(property, "property");
        return value;
    }

    @Override
    public void setValue(@Nullable Object thisRef, @NotNull kotlin.reflect.KProperty<?> property, V value) {
        Intrinsics.checkNotNullParameter(property, "property");
        V oldValue = this.value;
        if (!beforeChange(property, oldValue, value)) {
            return;
        }
        // Assigned before afterChange runs, so the callback sees the new value already stored.
        this.value = value;
        afterChange(property, oldValue, value);
    }

    @Override
    @NotNull
    public String toString() {
        return "ObservableProperty(value=" + value + ")";
    }

}
