/*
 * Holds a single static method, warmUp, whose body is empty.
 */
package unnamed;

import kotlin.SinceKotlin;

public final class ApiStubs {

    @SinceKotlin(version = "1.6")
    public static void warmUp() {
    }
}
