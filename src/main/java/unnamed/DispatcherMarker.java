/*
 * Marker interface that tags implementations as Kotlin mutable collections and declares nothing
 * else.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMutableCollection;

public interface DispatcherMarker extends KMutableCollection {
}
