/*
 * Empty marker interface that only carries an unstable-API annotation and a
 * parameters-non-null-by-default annotation.
 */
package unnamed;

import javax.annotation.ParametersAreNonnullByDefault;

@androidx.media3.common.util.UnstableApi
@ParametersAreNonnullByDefault
public interface NonNullApi {
}
