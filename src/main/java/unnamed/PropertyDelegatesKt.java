package unnamed;

import kotlin.SinceKotlin;
import kotlin.jvm.internal.Intrinsics;

/**
 * Delegate accessors that forward to the receiver. The NoThis variants drop thisRef, the others
 * pass it on, and property is only checked, never used.
 */
public final class PropertyDelegatesKt {
    @SinceKotlin(version = "1.4")
    @kh5
    public static final <V> V getValueNoThis(final gw5<? extends V> receiver, final Object thisRef, final fw5<?> property) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(property, "property");
        return receiver.get();
    }

    @SinceKotlin(version = "1.4")
    @kh5
    public static final <T, V> V getValue(final hw5<T, ? extends V> receiver, final T thisRef, final fw5<?> property) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(property, "property");
        return receiver.get(thisRef);
    }

    @SinceKotlin(version = "1.4")
    @kh5
    public static final <V> void setValueNoThis(final aw5<V> receiver, final Object thisRef, final fw5<?> property, final V value) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(property, "property");
        receiver.set(value);
    }

    @SinceKotlin(version = "1.4")
    @kh5
    public static final <T, V> void setValue(final bw5<T, V> receiver, final T thisRef, final fw5<?> property, final V value) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(property, "property");
        receiver.set(thisRef, value);
    }
}
