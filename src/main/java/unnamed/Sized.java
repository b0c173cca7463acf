/*
 * Lets a type report its size as an int.
 */
package unnamed;

public interface Sized {
    int size();
}
