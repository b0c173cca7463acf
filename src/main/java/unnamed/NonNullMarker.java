package unnamed;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Marker type that applies a non-null default to parameters and declares no members.
 */
@Experimental3
@ParametersAreNonnullByDefault
public interface NonNullMarker {}
