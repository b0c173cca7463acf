/*
 * Contract for an object that can be released and that reports a size.
 */
package unnamed;

public interface Releasable2 {
    void release();

    int getSize();
}
