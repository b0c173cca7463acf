package unnamed;

/**
 * Delegate accessors that forward to the receiver. The NoThis variants drop thisRef, the others
 * pass it on, and property is only checked, never used.
 */
public final class PropertyDelegatesKt {
    @hdb(version = "1.4")
    @kh5
    public static final <V> V getValueNoThis(final gw5<? extends V> receiver, final Object thisRef, final fw5<?> property) {
        bn5.p(receiver, "<this>");
        bn5.p(property, "property");
        return receiver.get();
    }

    @hdb(version = "1.4")
    @kh5
    public static final <T, V> V getValue(final hw5<T, ? extends V> receiver, final T thisRef, final fw5<?> property) {
        bn5.p(receiver, "<this>");
        bn5.p(property, "property");
        return receiver.get(thisRef);
    }

    @hdb(version = "1.4")
    @kh5
    public static final <V> void setValueNoThis(final aw5<V> receiver, final Object thisRef, final fw5<?> property, final V value) {
        bn5.p(receiver, "<this>");
        bn5.p(property, "property");
        receiver.set(value);
    }

    @hdb(version = "1.4")
    @kh5
    public static final <T, V> void setValue(final bw5<T, V> receiver, final T thisRef, final fw5<?> property, final V value) {
        bn5.p(receiver, "<this>");
        bn5.p(property, "property");
        receiver.set(thisRef, value);
    }
}
