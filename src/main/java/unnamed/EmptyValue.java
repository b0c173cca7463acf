/*
 * Shared EMPTY instance of ValueState, with no state of its own.
 */
package unnamed;

public final class EmptyValue extends ValueState {

    public EmptyValue() {}

    public EmptyValue(int i) {}

    public static final EmptyValue EMPTY = new EmptyValue(0);
}
