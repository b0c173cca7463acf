/*
 * Tracks a running byte count in position, and each read uses it to pick its source: the wrapped
 * stream, EXIF_HEADER, or the orientation byte. With the 29-byte header, offsets 0–1 come from the
 * wrapped stream, 2–30 from the header, 31 is the orientation, and later offsets continue the
 * wrapped stream from its third byte.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import androidx.annotation.NonNull;

// Splices a synthetic EXIF segment carrying the orientation in after the first two bytes of the stream.
public final class ExifOrientationStream extends FilterInputStream {
    public static final int HEADER_OFFSET = 2;
    public static final byte[] EXIF_HEADER = {-1, -31, 0, 28, 69, 120, 105, 102, 0, 0, 77, 77, 0, 0, 0, 0, 0, 8, 0, 1, 1, 18, 0, 2, 0, 0, 0, 1, 0};
    public static final int EXIF_HEADER_LENGTH = EXIF_HEADER.length;
    public static final int ORIENTATION_POSITION = EXIF_HEADER_LENGTH + 2;

    public int position;
    public final byte orientation;

    /**
     * Accepts orientations from -1 to 8 inclusive, otherwise throws IllegalArgumentException; the
     * value is kept as one byte.
     */
    public ExifOrientationStream(InputStream inputStream, int i) {
        super(inputStream);
        if (i < -1 || i > 8) {
            throw new IllegalArgumentException(StringConcat.concat("Cannot add invalid orientation: ", i));
        }
        this.orientation = (byte) i;
    }

    @Override
    public void mark(int i) {
        // Marking is refused because position is not saved, so a rewind could not restore it.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public int read() throws IOException {
        int result;
        int i = this.position;
        if (2 <= i && i <= ORIENTATION_POSITION) {
            if (i == ORIENTATION_POSITION) {
                result = this.orientation;
            } else {
                result = EXIF_HEADER[i - 2] & 255;
            }
        } else {
            result = super.read();
        }
        // position advances only when a byte was produced, so end of stream leaves it unchanged.
        if (result != -1) {
            this.position++;
        }
        return result;
    }

    @Override
    public void reset() throws IOException {
        throw new UnsupportedOperationException();
    }

    @Override
    public long skip(long j) throws IOException {
        // Adds the wrapped stream's reported skip count to position.
        long skip = super.skip(j);
        if (skip > 0) {
            this.position = (int) (this.position + skip);
        }
        return skip;
    }

    @Override
    public int read(@NonNull byte[] buffer, int byteOffset, int byteCount) throws IOException {
        int result;
        int currentPosition = this.position;
        int orientationPosition = ORIENTATION_POSITION;
        if (currentPosition > orientationPosition) {
            result = super.read(buffer, byteOffset, byteCount);
        } else if (currentPosition == orientationPosition) {
            // Emits only the single orientation byte in this call.
            buffer[byteOffset] = this.orientation;
            result = 1;
        } else if (currentPosition < 2) {
            // Before the splice point, the request is limited to the bytes left before offset 2,
            // so one call never crosses into the header; from position 0 it asks for 2.
            result = super.read(buffer, byteOffset, 2 - currentPosition);
        } else {
            // Copies as many header bytes as remain before the orientation, limited by byteCount;
            // at position 2 with byteCount 100, it copies 29.
            result = Math.min(orientationPosition - currentPosition, byteCount);
            System.arraycopy(EXIF_HEADER, this.position - 2, buffer, byteOffset, result);
        }
        if (result > 0) {
            this.position += result;
        }
        return result;
    }
}
