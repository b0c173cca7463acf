/*
 * Empty interface annotated with FlagMarker; it declares no methods.
 */
package unnamed;

@FlagMarker
public interface ConfigMarker {
}
