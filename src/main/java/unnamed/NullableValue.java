/*
 * A ValueDelegate whose getValue never yields a value: it calls Preconditions2.fail, then throws.
 */
package unnamed;

public final class NullableValue extends ValueDelegate {

    @Override
    public final Object getValue(String thisRef) {
        Preconditions2.fail(null);
        throw null;
    }

    public NullableValue(String name, Long value) {
        super(name, value);
    }

    public NullableValue(String name, Object value) {
        super(name, value);
    }
}
