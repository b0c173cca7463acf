package unnamed;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Marker interface; parameters in its scope default to non-null.
 */
@ParametersAreNonnullByDefault
@Experimental3
public interface ApiMarker2 {
}
