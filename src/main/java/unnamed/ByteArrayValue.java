/*
 * An ID3 frame that carries a raw byte payload. It compares and hashes by frame id and by array
 * content.
 */
package unnamed;

import java.util.Arrays;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public final class ByteArrayValue extends androidx.media3.extractor.metadata.id3.Id3Frame {

    public final byte[] bytes;

    public ByteArrayValue(String id, byte[] bytes) {
        super(id);
        // The array is stored as given, so later writes to it change what equals and hashCode see.
        this.bytes = bytes;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            // this == obj
            return true;
        } else {
            if (obj != null) {
                // obj != null
                if (ByteArrayValue.class == obj.getClass()) {
                    var other = (ByteArrayValue) obj;
                    if (id.equals(other.id) && Arrays.equals(bytes, other.bytes)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int hash = HashUtils.combine(this.id, 527, 31);
        // Arrays.hashCode hashes by content, in step with the Arrays.equals check in equals.
        return Arrays.hashCode(bytes) + hash;
    }
}
