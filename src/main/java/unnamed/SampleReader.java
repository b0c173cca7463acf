package unnamed;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SingleSampleExtractor;

import java.io.IOException;

/**
 * Reads a whole file as the one sample of one image track (WebpExtractor, AvifExtractor) through
 * the tree's TaskSource interface; media3's SingleSampleExtractor does the reading.
 */
public final class SampleReader implements TaskSource {
    public final SingleSampleExtractor extractor;
    public final PositionHolder positionHolder = new PositionHolder();

    public SampleReader(int fileSignature, int fileSignatureLength, String containerMimeType) {
        this.extractor = new SingleSampleExtractor(fileSignature, fileSignatureLength, containerMimeType);
    }

    @Override
    public boolean accept(ExtractorInput input) throws IOException {
        return extractor.sniff(input);
    }

    @Override
    public void onProgress(long position, long timeUs) {
        extractor.seek(position, timeUs);
    }

    /** A seek request is handed back in the holder, as the tree's extractors expect it there. */
    @Override
    public int read(ExtractorInput input, TimestampHolder holder) throws IOException {
        int result = extractor.read(input, positionHolder);
        if (result == Extractor.RESULT_SEEK) {
            holder.timestampMillis = positionHolder.position;
        }
        return result;
    }

    @Override
    public void release() {
        extractor.release();
    }

    @Override
    public void setListener(ExtractorOutput output) {
        extractor.init(output);
    }
}
