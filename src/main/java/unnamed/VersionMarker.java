/*
 * Empty marker interface annotated as available since Kotlin 1.1; it declares no members.
 */
package unnamed;

import kotlin.SinceKotlin;

@SinceKotlin(version = "1.1")
public interface VersionMarker {
}
