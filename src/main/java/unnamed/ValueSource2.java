/*
 * Declares a Kotlin property type that also exposes a callbacks object, which is both a property
 * accessor and a function returning Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.reflect.KFunction;
import kotlin.reflect.KProperty;
import org.jetbrains.annotations.NotNull;

public interface ValueSource2<V> extends KProperty<V> {
    @NotNull
    ValueSourceCallbacks<V> getCallbacks();

    public interface ValueSourceCallbacks<V> extends KProperty.Accessor<V>, KFunction<Unit> {

    }
}
