package unnamed;

/**
 * Marker interface with no members, annotated with FlagMarker.
 */
public @FlagMarker interface ServiceMarker2 {
}
