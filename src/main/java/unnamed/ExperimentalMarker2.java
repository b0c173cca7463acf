/*
 * Empty marker interface that only carries its three annotations.
 */
package unnamed;

import kotlin.SinceKotlin;

@TypeMarker
@SinceKotlin(version = "1.3")
@DocumentedMarker
public interface ExperimentalMarker2 extends MarkerBase {
}
