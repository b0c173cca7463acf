package unnamed;

/**
 * Declares no members beyond those of sv5.
 */
public interface vv5 extends kotlin.jvm.internal.markers.KMappedMarker {
}
