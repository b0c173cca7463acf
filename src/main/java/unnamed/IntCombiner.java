/*
 * Contract for merging two int values into one int result.
 */
package unnamed;

public interface IntCombiner {
    int combine(int a, int b);
}
