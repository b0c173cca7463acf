/*
 * Declares no members; its only content is the MarkerAnnotation.
 */
package unnamed;

@MarkerAnnotation
public interface MarkerInterface2 {
}
