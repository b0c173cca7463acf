package unnamed;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.common.util.ParsableByteArray;

import androidx.media3.common.ParserException;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public final class FlacUtil {
    public static final int SEEK_POINT_SIZE = 18;
    public static final int STREAM_MARKER = 1716281667;
    /**
     * 16382 fits in 14 bits; it is compared against the top 14 of the 16 peeked bits.
     */
    public static final int SYNC_CODE = 16382;

    /**
     * Carries stream metadata across readMetadataBlock calls; it must hold stream info before any
     * block of non-zero type is read.
     */
    public static final class MetadataHolder {

        @Nullable
        public SeekStream metadata;

        public MetadataHolder(@Nullable SeekStream seekStream) {
            this.metadata = seekStream;
        }
    }

    /**
     * Returns false on a mismatch, while readStreamMarker throws instead.
     */
    public static boolean checkStreamMarker(ExtractorInput extractorInput) throws IOException {
        ParsableByteArray parsableByteArray = new ParsableByteArray(4);
        extractorInput.t(parsableByteArray.a_4, 0, 4);
        return parsableByteArray.Z() == STREAM_MARKER;
    }

    public static int peekFrameHeader(ExtractorInput extractorInput) throws IOException {
        extractorInput.g();
        ParsableByteArray parsableByteArray = new ParsableByteArray(2);
        extractorInput.t(parsableByteArray.a_4, 0, 2);
        int f0 = parsableByteArray.f0();
        // Drops the low 2 bits; the full 16-bit value, those bits included, is returned to the
        // caller.
        if (f0 >> 2 != SYNC_CODE) {
            extractorInput.g();
            throw ParserException.createForMalformedContainer("First frame does not start with " +
                    "sync code.", null);
        }
        extractorInput.g();
        return f0;
    }

    @Nullable
    public static Annotations readMetadata(ExtractorInput extractorInput, boolean z, boolean z2)
            throws IOException {
        FrameDecoder.FramePredicate framePredicate;
        // Without z, NO_DATA_PREDICATE is used; with z and z2, RESTRICTED_PREDICATE; with z alone,
        // no predicate.
        if (!z) {
            framePredicate = FrameDecoder.NO_DATA_PREDICATE;
        } else if (z2) {
            framePredicate = FrameDecoder.RESTRICTED_PREDICATE;
        } else {
            framePredicate = null;
        }
        Annotations metadata = new MetadataPeeker().peek(extractorInput, framePredicate, 0);
        // An empty result becomes null, so callers see either null or at least one entry.
        if (metadata == null || metadata.entries.length == 0) {
            return null;
        }
        return metadata;
    }

    @Nullable
    public static Annotations peekMetadata(ExtractorInput extractorInput, boolean z, boolean z2)
            throws IOException {
        extractorInput.g();
        long j = extractorInput.j();
        Annotations metadata = readMetadata(extractorInput, z, z2);
        // Moves forward by as much as readMetadata advanced the position.
        extractorInput.o((int) (extractorInput.j() - j));
        return metadata;
    }

    public static boolean readMetadataBlock(ExtractorInput extractorInput, MetadataHolder metadataHolder, boolean z) throws IOException {
        extractorInput.g();
        BitReader bitReader = new BitReader(new byte[4]);
        extractorInput.t(bitReader.data, 0, 4);
        boolean readBit = bitReader.readBit();
        int readBits = bitReader.readBits(7);
        // The 24-bit length plus the 4 header bytes; the buffers below start with the header too,
        // which is why the readers skip 4 before parsing.
        int readBits2 = bitReader.readBits(24) + 4;
        if (readBits == 0) {
            metadataHolder.metadata = readStreamInfo(extractorInput);
        } else {
            SeekStream seekStream = metadataHolder.metadata;
            // Blocks other than type 0 need stream info read first; otherwise
            // IllegalArgumentException is thrown.
            if (seekStream == null) {
                throw new IllegalArgumentException();
            }
            if (readBits == 3) {
                metadataHolder.metadata = seekStream.withSeekTable(readSeekTable(extractorInput, readBits2));
            } else if (readBits == 4) {
                metadataHolder.metadata = seekStream.withComments(readVorbisComments(extractorInput, readBits2));
            } else if (readBits != 6) {
                // Unknown block types are skipped whole, header included.
                extractorInput.o(readBits2);
            } else if (z) {
                extractorInput.o(readBits2);
            } else {
                ParsableByteArray parsableByteArray = new ParsableByteArray(readBits2);
                extractorInput.readFully(parsableByteArray.a_4, 0, readBits2);
                parsableByteArray.o0(4);
                metadataHolder.metadata = seekStream.withEntries(com.google.common.collect.i0.F(BlockEntryParser.parse(parsableByteArray)));
            }
        }
        // The first header bit, read before the 7-bit type and 24-bit length.
        return readBit;
    }

    public static SeekStream.SeekTable readSeekTable(ExtractorInput extractorInput, int i) throws IOException {
        ParsableByteArray parsableByteArray = new ParsableByteArray(i);
        extractorInput.readFully(parsableByteArray.a_4, 0, i);
        return parseSeekTable(parsableByteArray);
    }

    public static SeekStream readStreamInfo(ExtractorInput extractorInput) throws IOException {
        // 38 is a 34-byte body plus the 4-byte block header; the length field from
        // readMetadataBlock is not consulted here.
        byte[] bArr = new byte[38];
        extractorInput.readFully(bArr, 0, 38);
        return new SeekStream(bArr, 4);
    }

    public static void readStreamMarker(ExtractorInput extractorInput) throws IOException {
        ParsableByteArray parsableByteArray = new ParsableByteArray(4);
        extractorInput.readFully(parsableByteArray.a_4, 0, 4);
        if (parsableByteArray.Z() != STREAM_MARKER) {
            throw ParserException.createForMalformedContainer("Failed to read FLAC stream marker"
                    + ".", null);
        }
    }

    public static List<String> readVorbisComments(ExtractorInput extractorInput, int i) throws IOException {
        ParsableByteArray parsableByteArray = new ParsableByteArray(i);
        extractorInput.readFully(parsableByteArray.a_4, 0, i);
        parsableByteArray.o0(4);
        return Arrays.asList(CommentHeaderReader.read(parsableByteArray, false, false).comments);
    }

    public static SeekStream.SeekTable parseSeekTable(ParsableByteArray parsableByteArray) {
        parsableByteArray.o0(1);
        int a0 = parsableByteArray.a0();
        // End of the table, used at the end to skip whatever the loop did not read.
        long j = (long) parsableByteArray.b + a0;
        // Whole 18-byte points only; for example a length of 56 gives 3 points and leaves 2 bytes
        // to the final skip.
        int i = a0 / 18;
        long[] jArr = new long[i];
        long[] jArr2 = new long[i];
        for (int i2 = 0; i2 < i; i2++) {
            long Q = parsableByteArray.Q();
            // A value of -1 ends the table early; both arrays are cut to the points read so far.
            if (Q == -1) {
                jArr = Arrays.copyOf(jArr, i2);
                jArr2 = Arrays.copyOf(jArr2, i2);
                break;
            }
            jArr[i2] = Q;
            jArr2[i2] = parsableByteArray.Q();
            parsableByteArray.o0(2);
        }
        parsableByteArray.o0((int) (j - parsableByteArray.b));
        return new SeekStream.SeekTable(jArr, jArr2);
    }
}
