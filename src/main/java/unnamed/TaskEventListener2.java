/*
 * Marker interface extending LocalMarker with no members of its own.
 */
package unnamed;

public interface TaskEventListener2 extends LocalMarker {
}
