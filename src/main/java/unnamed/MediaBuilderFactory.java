/*
 * Returns a Format builder seeded from the second Format; the first is only null-checked, and null
 * throws NullPointerException.
 */
package unnamed;

import java.util.Objects;

public final class MediaBuilderFactory {
    public static androidx.media3.common.Format.Builder newBuilder(androidx.media3.common.Format mediaItem, androidx.media3.common.Format mediaMetadata) {
        Objects.requireNonNull(mediaItem);
        return mediaMetadata.buildUpon();
    }
}
