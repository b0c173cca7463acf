/*
 * Recognizes AVIF input by peeking at its header and hands all reading to a SampleReader set up
 * for "image/avif". accept skips the first 4 bytes, then requires the next 4 to equal
 * FTYP_BOX_TYPE and the 4 after that to equal AVIF_BRAND. Peeking leaves the read position where
 * it was. Listener, progress and read calls go to the same delegate, and release does nothing.
 */
package unnamed;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;

import java.io.IOException;
import androidx.annotation.Keep;

@Keep
public final class AvifExtractor implements TaskSource {
    public static final int AVIF_BRAND = 1635150182;
    public static final int BRAND_BYTES = 4;
    public static final int FTYP_BOX_TYPE = 1718909296;
    public final SampleReader delegate = new SampleReader(-1, -1, "image/avif");
    /**
     * Four-byte buffer shared by every matchesBoxType call.
     */
    public final ParsableByteArray scratch = new ParsableByteArray(4);

    @Override
    public boolean accept(ExtractorInput input) throws IOException {
        input.advancePeekPosition(4);
        return matchesBoxType(input, FTYP_BOX_TYPE) && matchesBoxType(input, AVIF_BRAND);
    }

    @Override
    public void setListener(ExtractorOutput listener) {
        this.delegate.setListener(listener);
    }

    @Override
    public void onProgress(long downloadedBytes, long totalBytes) {
        this.delegate.onProgress(downloadedBytes, totalBytes);
    }

    @Override
    public void release() {
    }

    @Override
    public int read(ExtractorInput input, TimestampHolder timestampHolder) throws IOException {
        return this.delegate.read(input, timestampHolder);
    }

    /**
     * Each call peeks 4 more bytes, so the second check reads the bytes after the first. If the
     * first check fails, the second is never read.
     */
    public final boolean matchesBoxType(ExtractorInput input, int boxType) throws IOException {
        // Rewinds the buffer so readInt decodes the freshly peeked bytes from offset 0 as one
        // big-endian int.
        this.scratch.reset(4);
        input.peekFully(this.scratch.getData(), 0, 4);
        return this.scratch.readInt() == boxType;
    }
}
