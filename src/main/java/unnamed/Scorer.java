/*
 * Assigns a numeric score of type double to an item of type T.
 */
package unnamed;

public interface Scorer<T> {
    double score(T item);
}
