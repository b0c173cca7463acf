/*
 * Marker interface that carries the FlagMarker annotation and declares no members.
 */
package unnamed;

@FlagMarker
public interface ConfigMarker2 {}
