/*
 * Single-method callback that receives one value of type H through set.
 */
package unnamed;

public interface ValueSetter<H> {
    void set(H h);
}
