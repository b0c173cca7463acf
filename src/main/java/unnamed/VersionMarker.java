package unnamed;

/**
 * Has no members; it only carries the SinceVersion annotation.
 */
@SinceVersion(version = "1.1")
public interface VersionMarker {
}
