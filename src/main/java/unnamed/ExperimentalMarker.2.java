package unnamed;

/**
 * Declares no members beyond MarkerBase; its meaning comes from its annotations.
 */
@TypeMarker
@SinceVersion(version = "1.3")
@DocumentedMarker
public interface ExperimentalMarker extends MarkerBase {
}
