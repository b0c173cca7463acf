/*
 * Empty interface carrying only the FlagMarker annotation, with no members.
 */
package unnamed;

@FlagMarker
public interface ScopeMarker {}
