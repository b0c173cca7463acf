/*
 * Single-method function contract mapping a T to an R.
 */
package unnamed;

public interface Transformer3<T, R> {
    R apply(T t);
}
