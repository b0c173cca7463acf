package unnamed;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.common.util.ParsableByteArray;

import java.io.IOException;
import androidx.annotation.Keep;

@Keep
public final class WebpExtractor implements TaskSource {
    public static final int FOURCC_SIZE = 4;
    public static final int RIFF_TAG = 1380533830;
    public static final int WEBP_TAG = 1464156752;
    public final ParsableByteArray scratch = new ParsableByteArray(4);
    public final SampleReader webpReader = new SampleReader(-1, -1, "image/webp");

    @Override
    public void onProgress(long currentPosition, long totalLength) {
        this.webpReader.onProgress(currentPosition, totalLength);
    }

    @Override
    public int read(ExtractorInput input, TimestampHolder seekPosition) throws IOException {
        return this.webpReader.read(input, seekPosition);
    }

    @Override
    public void release() {
    }

    /**
     * Checks the header: the first four bytes must read as RIFF_TAG, the next four are skipped,
     * and the following four must read as WEBP_TAG. The bytes are only peeked, so read starts at
     * the header.
     */
    @Override
    public boolean accept(ExtractorInput input) throws IOException {
        this.scratch.reset(4);
        input.peekFully(this.scratch.getData(), 0, 4);
        if (this.scratch.readUnsignedInt() != 1380533830) {
            return false;
        }
        input.advancePeekPosition(4);
        this.scratch.reset(4);
        input.peekFully(this.scratch.getData(), 0, 4);
        return this.scratch.readUnsignedInt() == 1464156752;
    }

    @Override
    public void setListener(ExtractorOutput output) {
        this.webpReader.setListener(output);
    }
}
