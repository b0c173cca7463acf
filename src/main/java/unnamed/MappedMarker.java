package unnamed;

/**
 * Declares no members beyond those of KMappedMarker.
 */
public interface MappedMarker extends kotlin.jvm.internal.markers.KMappedMarker {
}
