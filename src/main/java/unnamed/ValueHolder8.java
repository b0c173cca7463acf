/*
 * Supplier-style contract: get returns a value of type T.
 */
package unnamed;

public interface ValueHolder8<T> {
    T get();
}
