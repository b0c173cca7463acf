/*
 * Empty marker interface carrying non-null-parameter and unstable-API annotations.
 */
package unnamed;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
@androidx.media3.common.util.UnstableApi
public interface ApiMarker2 {
}
