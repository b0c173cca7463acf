/*
 * Seeks a FLAC stream by binary search, using sample numbers as timestamps through
 * getSampleNumber. The base seeker proposes byte positions. From each one, SyncTimestampSeeker
 * peeks forward to two frame headers and compares their sample numbers with the target. The
 * scratch holder is shared across header checks, and its value is read right after a successful
 * match.
 */
package unnamed;

import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.FlacFrameReader;
import androidx.media3.extractor.FlacStreamMetadata;

import java.io.IOException;

/** A binary search seeker that locates positions by scanning the stream for frame headers. */
public final class SyncSearchSeekMap extends BinarySearchSeeker {

    /**
     * @param firstFramePosition The position of the first frame in the stream.
     * @param end                The end position of the stream in bytes.
     */
    public SyncSearchSeekMap(
            FlacStreamMetadata ac,
            int limit,
            long firstFramePosition,
            long end) {
        super(
                ac::getSampleNumber,
                new SyncTimestampSeeker(ac, limit),
                ac.getDurationUs(),
                /* floorPosition= */ 0L,
                ac.totalSamples,
                firstFramePosition,
                end,
                ac.getApproxBytesPerFrame(),
                Math.max(6, ac.minFrameSize));
    }

    public static final class SyncTimestampSeeker implements TimestampSeeker {
        public final FlacStreamMetadata ac;
        public final int limit;
        public final FlacFrameReader.SampleNumberHolder scratch;

        public SyncTimestampSeeker(FlacStreamMetadata ac, int limit) {
            this.ac = ac;
            this.limit = limit;
            scratch = new FlacFrameReader.SampleNumberHolder();
        }

        @Override
        public TimestampSearchResult searchForTimestamp(ExtractorInput me, long ts) throws IOException {
            // Kept so that an overestimate reports the byte where this probe began.
            long position = me.getPosition();
            long s1 = findSyncPosition(me);
            long t1 = me.getPeekPosition();
            // Skips at least one minimum frame so the second search cannot match the same header
            // again.
            me.advancePeekPosition(Math.max(6, ac.minFrameSize));
            long s2 = findSyncPosition(me);
            long t2 = me.getPeekPosition();
            // Example: target 5000, s1 4096, s2 8192 gives found at t1. If s2 is at most the
            // target, the search moves past t2; otherwise the target lies before s1.
            if (s1 <= ts && s2 > ts) {
                return BinarySearchSeeker.TimestampSearchResult.targetFoundResult(t1);
            } else if (s2 <= ts) {
                return BinarySearchSeeker.TimestampSearchResult.underestimatedResult(s2, t2);
            } else {
                return BinarySearchSeeker.TimestampSearchResult.overestimatedResult(s1, position);
            }
        }

        /**
         * Advances the peek position one byte at a time until a header is valid or fewer than 6
         * bytes remain. On a match it returns the header's sample number. At the end it moves the
         * peek position to the stream end and returns totalSamples, which compares as beyond any
         * target.
         */
        public final long findSyncPosition(ExtractorInput me) throws IOException {
            while (me.getPeekPosition() < me.getLength() - 6
                    && !FlacFrameReader.checkFrameHeaderFromPeek(me, this.ac, limit, scratch)) {
                me.advancePeekPosition(1);
            }
            if (me.getPeekPosition() < me.getLength() - 6) {
                return scratch.sampleNumber;
            }
            me.advancePeekPosition((int) (me.getLength() - me.getPeekPosition()));
            return this.ac.totalSamples;
        }
    }
}
