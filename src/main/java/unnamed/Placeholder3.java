/*
 * Final class whose single static method, noOp, does nothing.
 */
package unnamed;

public final class Placeholder3 {

    public static void noOp() {
    }
}
