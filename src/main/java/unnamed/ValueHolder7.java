/*
 * Contract pairing a presence check, hasValue, with a getter for T.
 */
package unnamed;

public interface ValueHolder7<T> {
    boolean hasValue();

    T getValue();
}
