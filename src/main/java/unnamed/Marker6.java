/*
 * Empty marker interface carrying the FlagMarker annotation; it declares no members.
 */
package unnamed;

@FlagMarker
public interface Marker6 {
}
