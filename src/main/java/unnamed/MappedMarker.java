package unnamed;

/**
 * Declares no members beyond those of sv5.
 */
public interface MappedMarker extends kotlin.jvm.internal.markers.KMappedMarker {
}
