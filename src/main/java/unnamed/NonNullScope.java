/*
 * Marker interface whose annotation makes parameters non-null by default within its scope.
 */
package unnamed;

import javax.annotation.ParametersAreNonnullByDefault;

@ExperimentalApi
@ParametersAreNonnullByDefault
public interface NonNullScope {
}
