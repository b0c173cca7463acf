/*
 * Empty interface that carries only the FlagMarker annotation and gives implementers no members.
 */
package unnamed;

@FlagMarker
public interface MarkerInterface {
}
