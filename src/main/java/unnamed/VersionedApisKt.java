/*
 * Holds three empty static methods that carry only Kotlin version and opt-in annotations; calling
 * them does nothing.
 */
package unnamed;

import kotlin.SinceKotlin;

public final class VersionedApisKt {

    @SinceKotlin(version = "1.1")
    public static void legacyActionA() {

    }

    @SinceKotlin(version = "1.1")
    public static void legacyActionC() {

    }

    @SinceKotlin(version = "1.4")
    @kotlin.OptIn(markerClass = ExperimentalApi.class)
    public static void optInAction() {

    }
}
