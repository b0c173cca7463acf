/*
 * Interface with no members, carrying the UnstableApi marker and a default of non-null parameters.
 */
package unnamed;

import javax.annotation.ParametersAreNonnullByDefault;

@androidx.media3.common.util.UnstableApi
@ParametersAreNonnullByDefault
public interface NullSafeMarker {}
