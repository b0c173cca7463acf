/*
 * Demultiplexes an MPEG-2 program stream into audio and video tracks. When the input length is
 * known, read hands each call to PsDurationReader until it has finished. After that, ensureOutput
 * publishes a seek map once, and while the PsSeeker is seeking, reads go to it. Otherwise each
 * read handles one unit at the current position: pack and system headers are skipped, and PES
 * packets are routed by stream id to a PesReader, which strips the PES header and feeds the
 * payload to an elementary-stream reader. New streams are accepted only until the track search
 * ends, and onProgress resets timestamps, the seeker and every PesReader after a seek.
 */
package unnamed;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.TimestampAdjuster;

import android.util.SparseArray;

import androidx.media3.common.C;
import androidx.media3.common.ParserException;

import java.io.IOException;
import java.util.Objects;

import org.checkerframework.checker.nullness.qual.RequiresNonNull;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/** Extracts data from the MPEG-2 PS container format. */
@Keep
public final class PsExtractor implements TaskSource {
    /** Factory for {@link PsExtractor} instances. */
    public static final ItemSource FACTORY = new DelegateProvider(0);
    /**
     * Until both audio and video have been seen, track discovery ends once the position passes
     * this many bytes (1 MiB).
     */
    public static final long MAX_SEARCH_BYTES = 1024 * 1024;
    /**
     * Once both audio and video are found, discovery continues for this many more bytes (8 KiB)
     * past the most recently found stream.
     */
    public static final long SEARCH_MARGIN_BYTES = 8 * 1024;
    public static final int PRIVATE_STREAM_1_ID = 0xBD;
    public static final int AUDIO_STREAM_ID = 0xC0;
    public static final int AUDIO_STREAM_MASK = 0xE0;
    public static final int VIDEO_STREAM_ID = 0xE0;
    public static final int VIDEO_STREAM_MASK = 0xF0;
    public static final int PACK_START_CODE = 0x1BA;
    public static final int SYSTEM_HEADER_START_CODE = 0x1BB;
    public static final int START_CODE_PREFIX = 0x01;
    public static final int PROGRAM_END_CODE = 0x1B9;
    /**
     * 256, the span of one-byte stream ids, used as the track id range for each stream.
     */
    public static final int ID_RANGE = 1 << Byte.SIZE;

    public final TimestampAdjuster timestampAdjuster;

    public final ParsableByteArray buffer;
    public final SparseArray<PesReader> payloadReaders;
    public final PsDurationReader psReader;

    /**
     * Set once track discovery ends; after that, packets for stream ids with no reader are skipped
     * instead of creating readers.
     */
    public boolean tracksFinished;

    public boolean seenAudio;
    public boolean seenVideo;
    /**
     * Input position at which the most recent new audio or video stream was found; it anchors the
     * search margin.
     */
    public long firstStreamPosition;

    @Nullable
    public PsSeeker seeker;

    /** Creates a new extractor for PS streams. */
    public PsExtractor() {
        this(new TimestampAdjuster(0L));
    }

    /** Creates a new extractor for PS streams, using the specified {@link TimestampAdjuster}. */
    public PsExtractor(TimestampAdjuster timestampAdjuster) {
        this.timestampAdjuster = timestampAdjuster;
        buffer = new ParsableByteArray(4096);
        payloadReaders = new SparseArray<>();
        psReader = new PsDurationReader();
    }

    public static TaskSource[] createExtractors() {
        return new TaskSource[]{new PsExtractor()};
    }

    @Override
    public boolean accept(ExtractorInput input) throws IOException {
        // A pack header is 14 bytes, up to and including the pack_stuffing_length byte.
        byte[] scratch = new byte[14];
        input.peekFully(scratch, 0, scratch.length);
        //pack_start_code 32bit
        int packCode = (scratch[0] & 0xff) << 24
                | (scratch[1] & 0xff) << 16
                | (scratch[2] & 0xff) << 8
                | (scratch[3] & 0xff);
        if (PACK_START_CODE != packCode) {
            return false;
        }
        //marker bits of the pack header
        if ((scratch[4] & 0xC4) != 0x44) {
            return false;
        }
        // Bytes 6, 8 and 9 each carry a marker bit that must be 1, and byte 12 carries two.
        if ((scratch[6] & 0x4) != 0x4) {
            return false;
        }
        if ((scratch[8] & 0x4) != 0x4) {
            return false;
        }
        if ((scratch[9] & 0x1) != 0x1) {
            return false;
        }
        if ((scratch[12] & 0x3) != 0x3) {
            return false;
        }
        //pack_stuffing_length 3b
        input.advancePeekPosition(scratch[13] & 0x7);
        //packet start code prefix 24b
        input.peekFully(scratch, 0, 3);
        int startCodePrefix = (scratch[0] & 0xff) << 16
                | (scratch[1] & 0xff) << 8
                | (scratch[2] & 0xff);
        // Accepts only if the pack header is followed by another 0x000001 start code prefix.
        return START_CODE_PREFIX == startCodePrefix;
    }

    @Override
    public void setListener(ChangeListener extractorOutput) {
        this.extractorOutput = extractorOutput;
    }

    @Override
    public void release() {
        // Do nothing.
    }

    @Override
    public void onProgress(long position, long timeUs) {
        // After a seek the timestamp base is reset if it was never set, or if the last timestamp
        // is known, nonzero and different from the seek time; for example, a last value of 5000000
        // and a seek to 2000000 sets the first sample timestamp to 2000000.
        long first = timestampAdjuster.getFirstTimestampUs();
        boolean isReset = first == C.TIME_UNSET;
        if (!isReset) {
            long last = timestampAdjuster.getLastTimestampUs();
            isReset = last != C.TIME_UNSET && last != 0 && last != timeUs;
        }
        if (isReset) {
            timestampAdjuster.setFirstSampleTimestampUs(timeUs);
        }
        if (seeker != null) {
            seeker.startSeek(timeUs);
        }
        // Each PesReader clears ptsAdjusted, so its next DTS re-anchors the adjuster.
        for (int i = 0; i < payloadReaders.size(); i++) {
            payloadReaders.valueAt(i).seek();
        }
    }

    @Override
    public int read(ExtractorInput input, TimestampHolder output)
            throws IOException {
        Objects.requireNonNull(extractorOutput);
        long inputLength = input.getLength();
        // With a known length the duration pass runs first, and its result is returned for each
        // call until psReader.finished is set.
        if (inputLength != C.LENGTH_UNSET && !psReader.finished) {
            return psReader.read(input, output);
        }
        // The seek map is published on the first call past the duration pass, so the seeker it may
        // create exists before the seek check below.
        ensureOutput(inputLength);

        if (seeker != null && seeker.isSeeking()) {
            return seeker.handleSeek(input, output);
        }

        // start code: {0x00 00 01}
        input.resetPeekPosition();
        long remainingBytesToPeek =
                inputLength != C.LENGTH_UNSET ? inputLength - input.getPeekPosition() : C.LENGTH_UNSET;
        // Fewer than 4 remaining bytes cannot hold a start code, so the readers are flushed and -1
        // ends the input.
        if (remainingBytesToPeek != C.LENGTH_UNSET && remainingBytesToPeek < 4) {
            releasePayloadReaders();
            return -1;
        }
        int headerLength = 4;
        // tryPeekFully returns false at end of input; that also flushes the readers and ends the
        // stream.
        if (!input.tryPeekFully(buffer.data, 0, headerLength, true)) {
            releasePayloadReaders();
            return -1;
        }

        buffer.setPosition(0);
        int startCode = buffer.readInt();

        if (startCode == PROGRAM_END_CODE) {
            releasePayloadReaders();
            return -1;
        }

        if (startCode == PACK_START_CODE) {
            // The peek continues after the 4 start-code bytes, so buffer index 9 is header byte
            // 13; its low 3 bits are the stuffing length, and the pack is 14 bytes plus stuffing
            // (stuffing 2 skips 16).
            input.peekFully(buffer.data, 0, 10);
            buffer.setPosition(9);
            int skip = (buffer.readUnsignedByte() & 0x07) + 14;
            input.skipFully(skip);
            return 0;
        }

        if (startCode == SYSTEM_HEADER_START_CODE) {
            // These 2 bytes follow the start code and give the header length; adding 6 covers the
            // start code and the length field, so a length of 12 skips 18 bytes.
            input.peekFully(buffer.data, 0, 2);
            buffer.setPosition(0);
            int skip = buffer.readUnsignedShort() + 6;
            input.skipFully(skip);
            return 0;
        }

        // ^00 00 01
        if (((startCode & 0xFFFFFF00) >> 8) != START_CODE_PREFIX) {
            input.skipFully(1);
            return 0;
        }

        // The low byte of the start code is the stream id; for example, 0x000001C0 gives 0xC0.
        int pesStartCode = startCode & 0xFF;

        PesReader payloadReader = payloadReaders.get(pesStartCode);
        if (!tracksFinished) {
            if (payloadReader == null) {
                MediaExtractorSink elementaryStreamReader = null;
                // 0xBD goes to Ac3Reader, 0xC0 to 0xDF to AudioReader (0xC5 & 0xE0 = 0xC0), and
                // 0xE0 to 0xEF to VideoReader; other ids get no reader and their packets are
                // skipped.
                if (pesStartCode == PRIVATE_STREAM_1_ID) {
                    elementaryStreamReader = new Ac3Reader("video/mp2p");
                    seenAudio = true;
                    firstStreamPosition = input.getPosition();
                } else if ((pesStartCode & AUDIO_STREAM_MASK) == AUDIO_STREAM_ID) {
                    elementaryStreamReader = new AudioReader("video/mp2p");
                    seenAudio = true;
                    firstStreamPosition = input.getPosition();
                } else if ((pesStartCode & VIDEO_STREAM_MASK) == VIDEO_STREAM_ID) {
                    elementaryStreamReader = new VideoReader("video/mp2p");
                    seenVideo = true;
                    firstStreamPosition = input.getPosition();
                }
                if (elementaryStreamReader != null) {
                    // Each new track is bound using ids from an IdGenerator built from its stream
                    // id and a range of 256.
                    TrackIdGenerator.IdGenerator trackIdGenerator =
                            new TrackIdGenerator.IdGenerator(pesStartCode, ID_RANGE);
                    elementaryStreamReader.bindTrack(extractorOutput, trackIdGenerator);
                    payloadReader = new PesReader(elementaryStreamReader, timestampAdjuster);
                    payloadReaders.put(pesStartCode, payloadReader);
                }
            }
            // Example: with both kinds seen and the latest new stream at position 20000, discovery
            // ends past 28192; otherwise it ends past 1048576.
            long maxSearchPosition =
                    seenAudio && seenVideo ? firstStreamPosition + SEARCH_MARGIN_BYTES : MAX_SEARCH_BYTES;
            if (input.getPosition() > maxSearchPosition) {
                tracksFinished = true;
                extractorOutput.endTracks();
            }
        }

        input.peekFully(buffer.data, 0, 2);
        buffer.setPosition(0);
        // The PES packet length field plus 6 bytes for the start code and length field gives the
        // whole packet size.
        int length = buffer.readUnsignedShort() + 6;
        if (payloadReader == null) {
            input.skipFully(length);
        } else {
            // The shared buffer grows to fit the packet, its limit marks the packet end, and
            // reading starts after the 6-byte prefix; restoring the limit afterwards lets later
            // peeks use the whole array.
            buffer.ensureCapacity(length);
            input.readFully(buffer.data, 0, length);
            buffer.setLimit(length);
            buffer.setPosition(6);
            payloadReader.consume(buffer);
            buffer.setLimit(buffer.data.length);
        }

        // 0 asks the caller to call read again; the -1 returns above signal end of input.
        return 0;
    }

    public ChangeListener extractorOutput;

    // Internals.

    @RequiresNonNull("output")
    public final void ensureOutput(long inputLength) {
        // Runs only once: when psReader found a duration, a PsSeeker backs the seek map; otherwise
        // an unseekable map with the unset duration is published.
        if (!outputCreated) {
            outputCreated = true;
            if (psReader.durationUs != C.TIME_UNSET) {
                seeker = new PsSeeker(psReader.timestampAdjuster, psReader.durationUs,
                        inputLength);
                extractorOutput.onSeekMap(seeker.seekMap);
            } else {
                extractorOutput.onSeekMap(new androidx.media3.extractor.SeekMap.Unseekable(psReader.durationUs));
            }
        }
    }

    public boolean outputCreated;

    public final void releasePayloadReaders() {
        for (int i = 0; i < payloadReaders.size(); i++) {
            payloadReaders.valueAt(i).onEndOfInput();
        }
    }

    /**
     * Parses one PES packet per consume call: it reads the fixed header fields, extracts the PTS
     * and passes the payload on to its elementary-stream reader.
     */
    public static final class PesReader {
        public static final int SCRATCH_SIZE = 64;
        public final MediaExtractorSink reader;
        public final TimestampAdjuster timestampAdjuster;
        public final BitReader scratch;

        public boolean ptsFlag;
        public boolean dtsFlag;
        public int headerDataLength;
        public long pts;
        public boolean ptsAdjusted;

        public PesReader(MediaExtractorSink reader, TimestampAdjuster timestampAdjuster) {
            this.reader = reader;
            this.timestampAdjuster = timestampAdjuster;
            scratch = new BitReader(new byte[SCRATCH_SIZE]);
        }

        /**
         * Expects data positioned just after the 6-byte packet prefix: 3 header bytes, then
         * headerDataLength bytes of optional fields, then the payload, which is parsed and closed
         * with onEnd.
         */
        public void consume(ParsableByteArray data) throws ParserException {
            data.readBytes(scratch.data, 0, 3);
            scratch.setBitPosition(0);
            parseHeader();
            data.readBytes(scratch.data, 0, headerDataLength);
            scratch.setBitPosition(0);
            parseTimestamps();
            reader.writeSampleMetadata(pts, 4);
            reader.parse(data);
            reader.onEnd();
        }

        public final void parseHeader() {
            // Skip the first flags byte, then read PTS_DTS_flags and PES_header_data_length.
            scratch.skipBits(8);
            ptsFlag = scratch.readBit();
            dtsFlag = scratch.readBit();
            scratch.skipBits(6);
            headerDataLength = scratch.readBits(8);
        }

        public final void parseTimestamps() {
            // pts stays 0 when the packet carries no PTS.
            pts = 0;
            // 33-bit PTS split by marker bits; the DTS is only used once to adjust the timestamps.
            if (ptsFlag) {
                scratch.skipBits(4);
                // Layout: a 4-bit prefix, bits 32..30, a marker, bits 29..15, a marker, bits 14..0
                // and a marker; the middle 15 bits shifted by 15 still fit in an int before being
                // ORed into the long.
                long pts = (long) scratch.readBits(3) << 30;
                scratch.skipBits(1);
                pts |= scratch.readBits(15) << 15;
                scratch.skipBits(1);
                pts |= scratch.readBits(15);
                scratch.skipBits(1);
                // ptsAdjusted is cleared by seek, so the DTS is used again for the first packet
                // after each seek.
                if (!ptsAdjusted && dtsFlag) {
                    scratch.skipBits(4);
                    long dts = (long) scratch.readBits(3) << 30;
                    scratch.skipBits(1);
                    dts |= scratch.readBits(15) << 15;
                    scratch.skipBits(1);
                    dts |= scratch.readBits(15);
                    scratch.skipBits(1);
                    // The DTS is passed to the adjuster before this packet's PTS is converted.
                    timestampAdjuster.adjustTimestamp(dts);
                    ptsAdjusted = true;
                }
                this.pts = timestampAdjuster.adjustTimestamp(pts);
            }
        }

        public void seek() {
            ptsAdjusted = false;
            reader.seek();
        }

        public final void onEndOfInput() {
            reader.flush();
        }
    }
}
