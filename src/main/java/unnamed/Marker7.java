/*
 * Empty interface that carries only the ApiMarker annotation and declares no methods.
 */
package unnamed;

@ApiMarker
public interface Marker7 {
}
