/*
 * Two empty static methods; calling either has no effect.
 */
package unnamed;

import kotlin.SinceKotlin;

public class VersionedNoOps {
    @SinceKotlin(version = "1.2")
    public static void coolDown() {
    }

    @SinceKotlin(version = "1.2")
    public static void warmUp() {
    }
}
