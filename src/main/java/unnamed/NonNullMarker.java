/*
 * Empty marker interface whose annotations make parameters non-null by default and flag it as
 * unstable API.
 */
package unnamed;

import javax.annotation.ParametersAreNonnullByDefault;

@androidx.media3.common.util.UnstableApi
@ParametersAreNonnullByDefault
public interface NonNullMarker {}
