/*
 * Empty interface annotated with FlagMarker that declares no members of its own.
 */
package unnamed;

@FlagMarker
public interface Marker3 {
}
