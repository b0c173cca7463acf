/*
 * Enum with a single constant, APPEND, carrying three marker annotations.
 */
package unnamed;

@TypeMarker
@Annotations2
@Annotations3
public enum WriteMode {
    APPEND
}
