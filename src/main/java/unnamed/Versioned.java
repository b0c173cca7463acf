package unnamed;

/**
 * Marker interface with no members. Only the annotation carries the version text.
 */
@SinceVersion(version = "1.3")
public interface Versioned {
}
