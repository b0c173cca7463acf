/*
 * Holds one static method, noop, which does nothing when called.
 */
package unnamed;

public final class Placeholder2 {
    public static void noop() {
    }
}
