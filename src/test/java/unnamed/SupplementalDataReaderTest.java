/*
 * Checks how SupplementalDataReader pairs each sample it reads from an upstream stream with data
 * from a second source stream, using Samples for both streams. readSupplemental reads one upstream
 * sample through the reader and returns the bytes attached as supplemental data, decoded as UTF-8,
 * or null when none were attached.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.FormatHolder;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SupplementalDataReaderTest {
    /** Gives its samples (time, text) in order, then nothing. */
    private static final class Samples implements SampleStream2 {
        /**
         * Each entry is {Long timeUs, String text}; readData casts by this layout.
         */
        final ArrayDeque<Object[]> queue = new ArrayDeque<>();

        Samples add(long timeUs, String text) {
            queue.add(new Object[] {timeUs, text});
            return this;
        }

        @Override
        public int readData(FormatHolder holder, DecoderInputBuffer buffer, int readFlags) {
            Object[] next = queue.poll();
            if (next == null) {
                return C.RESULT_NOTHING_READ;
            }
            byte[] bytes = ((String) next[1]).getBytes(StandardCharsets.UTF_8);
            buffer.timeUs = (Long) next[0];
            // Grows the buffer's data so put cannot overflow for a long text.
            buffer.ensureSpaceForWrite(bytes.length);
            buffer.data.put(bytes);
            return C.RESULT_BUFFER_READ;
        }

        @Override
        public boolean isReady() {
            // Always ready, with no error to throw and nothing skipped.
            return true;
        }

        @Override
        public void maybeThrowError() {
        }

        @Override
        public int skipData(long positionUs) {
            return 0;
        }

        @Override
        public int getPreferredSize() {
            return 0;
        }
    }

    private static String readSupplemental(SupplementalDataReader reader) {
        DecoderInputBuffer buffer = new DecoderInputBuffer(DecoderInputBuffer.BUFFER_REPLACEMENT_MODE_NORMAL);
        // Every call must deliver an upstream sample; a missing one fails here.
        assertEquals(C.RESULT_BUFFER_READ, reader.readData(new FormatHolder(), buffer, 0));
        if (!buffer.hasSupplementalData()) {
            return null;
        }
        // The written bytes sit before the buffer's position, so flip makes them the readable
        // range.
        buffer.supplementalData.flip();
        byte[] bytes = new byte[buffer.supplementalData.remaining()];
        buffer.supplementalData.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    @Test
    public void eachSampleGetsTheNewestSourceDataAtOrBeforeItsTime() {
        Samples upstream = new Samples().add(2000, "video1").add(3500, "video2");
        Samples source = new Samples().add(1000, "A").add(1500, "B").add(3000, "C").add(4000, "D");
        SupplementalDataReader reader = new SupplementalDataReader(upstream, source, new Format.Builder().build());
        // video1 at 2000 gets B at 1500, the newest source time not after 2000; A at 1000 is
        // older.
        assertEquals("B", readSupplemental(reader));
        // video2 at 3500 gets C at 3000, since D at 4000 lies after it.
        assertEquals("C", readSupplemental(reader));
    }

    @Test
    public void aBackwardSourceTimeStopsAttachingData() {
        Samples upstream = new Samples().add(2000, "video1");
        // Source time runs 1500 then 1000, backward: video1 gets no data and the reader sets
        // discontinuity.
        Samples source = new Samples().add(1500, "B").add(1000, "A").add(3000, "C");
        SupplementalDataReader reader = new SupplementalDataReader(upstream, source, new Format.Builder().build());
        assertEquals(null, readSupplemental(reader));
        assertTrue(reader.discontinuity);
    }
}
