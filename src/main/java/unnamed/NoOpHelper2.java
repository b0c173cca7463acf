/*
 * Provides a static method whose empty body does nothing.
 */
package unnamed;

public final class NoOpHelper2 {
    public static void noOp() {
    }
}
