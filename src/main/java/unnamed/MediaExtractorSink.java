/*
 * Declares the hooks a media payload reader exposes: track binding, byte-chunk parsing that may
 * throw ParserException, flushing, sample metadata writing, and optional no-op start and end
 * callbacks.
 */
package unnamed;

import androidx.media3.common.util.ParsableByteArray;

import androidx.media3.common.ParserException;
import androidx.media3.extractor.ExtractorOutput;
import androidx.annotation.Keep;

@Keep
public interface MediaExtractorSink  {

    default void onStart() {
    }

    void parse(ParsableByteArray paramParsableByteArray) throws ParserException;

    void flush();

    default void onEnd() {
    }

    void bindTrack(ExtractorOutput output, TrackIdGenerator.IdGenerator paramIdGenerator);

    void writeSampleMetadata(long presentationTimeUs, int flags);
}
