package unnamed;

/**
 * This interface declares no members and serves only as a type annotated with FlagMarker.
 */
@FlagMarker
public interface Marker {}
