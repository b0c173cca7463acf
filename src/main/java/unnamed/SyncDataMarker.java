/*
 * Empty marker interface with no members that carries the FlagMarker annotation.
 */
package unnamed;

@FlagMarker
public interface SyncDataMarker {}
