/*
 * A List whose elements are constants of enum E; implementing it requires opting in to
 * ExperimentalEnumContracts.
 */
package unnamed;

import kotlin.SubclassOptInRequired;

import java.util.List;
import kotlin.SinceKotlin;

@SinceKotlin(
   version = "1.9"
)
@SubclassOptInRequired(
   markerClass = ExperimentalEnumContracts.class
)
public interface EnumList<E extends Enum<E>> extends List<E>, kotlin.jvm.internal.markers.KMappedMarker {
}
