/*
 * plus16pro returns a + b: base is added and then subtracted, so it cancels even when intermediate
 * sums overflow.
 */
package unnamed;

public final class IntArithmetic {
    public static final int plus16pro(int base, int a, int b) {
        return a + base + b - base;
    }
}
