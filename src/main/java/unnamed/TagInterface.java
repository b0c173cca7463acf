/*
 * Empty marker interface carrying the FlagMarker annotation; declares no methods.
 */
package unnamed;

@FlagMarker
public interface TagInterface {

}
