/*
 * Declares an empty interface; implementing it adds no methods to a type.
 */
package unnamed;

@me8
public interface Marker2 {
}
