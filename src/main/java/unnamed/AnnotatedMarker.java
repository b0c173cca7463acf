/*
 * Interface with no members whose only content is the FlagMarker annotation.
 */
package unnamed;

@FlagMarker
public interface AnnotatedMarker {}
