package unnamed;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Declares no members; only its two annotations are attached.
 */
@Experimental3
@ParametersAreNonnullByDefault
public interface NullSafeMarker {}
