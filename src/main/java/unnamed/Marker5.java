/*
 * Empty interface whose only content is its FlagMarker annotation.
 */
package unnamed;

@FlagMarker
public interface Marker5 {
}
