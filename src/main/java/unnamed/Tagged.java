package unnamed;

/**
 * Marker interface.
 */
@FlagMarker
public interface Tagged {
}
