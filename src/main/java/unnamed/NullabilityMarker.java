/*
 * Memberless interface carrying an unstable-API mark and a non-null-parameters default.
 */
package unnamed;

import javax.annotation.ParametersAreNonnullByDefault;

@androidx.media3.common.util.UnstableApi
@ParametersAreNonnullByDefault
public interface NullabilityMarker {
}
