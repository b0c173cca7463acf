/*
 * Declares an empty interface whose only content is the FlagMarker annotation.
 */
package unnamed;

@FlagMarker
public interface Marker {}
