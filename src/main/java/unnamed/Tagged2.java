/*
 * Empty interface with no members, annotated with FlagMarker.
 */
package unnamed;

@FlagMarker
public interface Tagged2 {

}
