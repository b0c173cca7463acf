/*
 * Empty marker interface that carries only the FlagMarker annotation.
 */
package unnamed;

@FlagMarker
public interface MarkedType {
}
