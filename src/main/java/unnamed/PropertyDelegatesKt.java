/*
 * Delegate accessors that let a Kotlin property delegate to another property reference: reads call
 * get and writes call set on the referenced property. The NoThis variants take a reference that
 * needs no receiver, so thisRef is not used. The other two pass thisRef as the receiver. Each one
 * first checks that both the reference and the delegated property are non-null.
 */
package unnamed;

import kotlin.reflect.KMutableProperty0;
import kotlin.reflect.KMutableProperty1;
import kotlin.reflect.KProperty;
import kotlin.reflect.KProperty0;
import kotlin.reflect.KProperty1;

import kotlin.SinceKotlin;
import kotlin.jvm.internal.Intrinsics;

public final class PropertyDelegatesKt {
    @SinceKotlin(version = "1.4")
    @kotlin.internal.InlineOnly
    public static final <V> V getValueNoThis(final KProperty0<? extends V> receiver, final Object thisRef, final KProperty<?> property) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(property, "property");
        // thisRef is accepted only to match the delegate getValue signature.
        return receiver.get();
    }

    @SinceKotlin(version = "1.4")
    @kotlin.internal.InlineOnly
    public static final <T, V> V getValue(final KProperty1<T, ? extends V> receiver, final T thisRef, final KProperty<?> property) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(property, "property");
        // The object that owns the delegated property is used as the receiver of the referenced
        // member property.
        return receiver.get(thisRef);
    }

    @SinceKotlin(version = "1.4")
    @kotlin.internal.InlineOnly
    public static final <V> void setValueNoThis(final KMutableProperty0<V> receiver, final Object thisRef, final KProperty<?> property, final V value) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(property, "property");
        receiver.set(value);
    }

    @SinceKotlin(version = "1.4")
    @kotlin.internal.InlineOnly
    public static final <T, V> void setValue(final KMutableProperty1<T, V> receiver, final T thisRef, final KProperty<?> property, final V value) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(property, "property");
        // Writes through the referenced member property on thisRef, so both properties see the
        // same stored value.
        receiver.set(thisRef, value);
    }
}
