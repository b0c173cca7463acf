package unnamed;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Declares no members; it exists only to carry its annotations.
 */
@Experimental3
@ParametersAreNonnullByDefault
public interface NullabilityMarker {
}
