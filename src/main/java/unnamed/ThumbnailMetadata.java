/*
 * Media3 metadata entry that carries a single presentationTimeUs value, with equality and hashing
 * based on that value alone. The @Keep annotation stops code shrinking from removing the class.
 */
package unnamed;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.media3.common.Metadata;

import com.google.common.primitives.Longs;

@Keep
public final class ThumbnailMetadata implements Metadata.Entry {
    public final long presentationTimeUs;

    public ThumbnailMetadata(long presentationTimeUs) {
        this.presentationTimeUs = presentationTimeUs;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares exact classes, so only another ThumbnailMetadata with the same value is equal.
        if (obj == null || ThumbnailMetadata.class != obj.getClass()) {
            return false;
        }
        return presentationTimeUs == ((ThumbnailMetadata) obj).presentationTimeUs;
    }

    @Override
    public int hashCode() {
        // Longs.hashCode folds the high 32 bits into the low ones; a value of 5 gives 5 + 527 =
        // 532, and equal timestamps always give equal hashes.
        return Longs.hashCode(presentationTimeUs) + 527;
    }

    @Override
    public String toString() {
        return "ThumbnailMetadata: presentationTimeUs=" + presentationTimeUs;
    }
}
