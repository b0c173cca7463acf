/*
 * Empty marker interface, itself annotated with FlagMarker, declaring no members.
 */
package unnamed;

@FlagMarker
public interface FlagAnnotation {
}
