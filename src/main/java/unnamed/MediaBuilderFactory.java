package unnamed;

import java.util.Objects;

public final class MediaBuilderFactory {
    /**
     * Throws NullPointerException for a null mediaItem. The builder is made from mediaMetadata.
     */
    public static androidx.media3.common.a.b newBuilder(androidx.media3.common.Format mediaItem, androidx.media3.common.Format mediaMetadata) {
        Objects.requireNonNull(mediaItem);
        return new androidx.media3.common.a.b(mediaMetadata);
    }
}
