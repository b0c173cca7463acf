/*
 * Holds one static method, noop, which takes nothing and does nothing.
 */
package unnamed;

public final class LwpStubs {

    public static void noop() {}
}
