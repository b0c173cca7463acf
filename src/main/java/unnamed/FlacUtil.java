/*
 * Static helpers that read a FLAC stream's marker, ID3 data and metadata blocks from an
 * ExtractorInput and build FlacStreamMetadata from them. checkStreamMarker and peekFrameHeader
 * only peek, while readStreamMarker, peekMetadata and readMetadataBlock consume bytes.
 * readMetadataBlock has to meet the stream-info block first, because that block fills the
 * MetadataHolder. Each later block replaces the holder's metadata with a copy that adds a seek
 * table, Vorbis comments or a picture. Callers loop on readMetadataBlock until it returns true.
 */
package unnamed;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.common.util.ParsableByteArray;

import androidx.media3.common.ParserException;
import androidx.media3.common.Metadata;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.Id3Peeker;
import androidx.media3.extractor.VorbisUtil;
import androidx.media3.extractor.metadata.flac.PictureFrame;
import androidx.media3.extractor.metadata.id3.Id3Decoder;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public final class FlacUtil {
    /**
     * Bytes per seek point: an 8-byte sample number, an 8-byte offset and 2 skipped bytes, as
     * parseSeekTable reads them.
     */
    public static final int SEEK_POINT_SIZE = 18;
    public static final int STREAM_MARKER = 1716281667;
    public static final int SYNC_CODE = 16382;

    /** Decodes every ID3 frame but artwork (APIC, or PIC in ID3v2.2); the served Id3Decoder has no such predicate. */
    private static final Id3Decoder.FramePredicate NO_ARTWORK_PREDICATE = (major, id0, id1, id2, id3) ->
            !(id0 == 'A' && id1 == 'P' && id2 == 'I' && id3 == 'C') && !(major == 2 && id0 == 'P' && id1 == 'I' && id2 == 'C');

    /**
     * Mutable carrier, so readMetadataBlock can hand back updated metadata while its return value
     * carries the last-block flag.
     */
    public static final class MetadataHolder {

        @Nullable
        public FlacStreamMetadata metadata;

        public MetadataHolder(@Nullable FlacStreamMetadata seekStream) {
            this.metadata = seekStream;
        }
    }

    public static boolean checkStreamMarker(ExtractorInput extractorInput) throws IOException {
        ParsableByteArray parsableByteArray = new ParsableByteArray(4);
        extractorInput.peekFully(parsableByteArray.getData(), 0, 4);
        // Only peeks, so a caller can test the marker and then still read from the same position.
        return parsableByteArray.readInt() == STREAM_MARKER;
    }

    public static int peekFrameHeader(ExtractorInput extractorInput) throws IOException {
        extractorInput.resetPeekPosition();
        ParsableByteArray parsableByteArray = new ParsableByteArray(2);
        extractorInput.peekFully(parsableByteArray.getData(), 0, 2);
        int f0 = parsableByteArray.readUnsignedShort();
        // Compares the top 14 of the 16 peeked bits; e.g. 65528 >> 2 = 16382 passes. The peek is
        // reset on both paths, so nothing is consumed.
        if (f0 >> 2 != SYNC_CODE) {
            extractorInput.resetPeekPosition();
            throw ParserException.createForMalformedContainer("First frame does not start with " +
                    "sync code.", null);
        }
        extractorInput.resetPeekPosition();
        return f0;
    }

    @Nullable
    public static Metadata readMetadata(ExtractorInput extractorInput, boolean z, boolean z2)
            throws IOException {
        Id3Decoder.FramePredicate framePredicate;
        // If z is false, no ID3 frames are decoded. If z and z2 are both true, artwork frames are
        // dropped. If z is true and z2 false, Id3Peeker gets a null predicate.
        if (!z) {
            framePredicate = Id3Decoder.NO_FRAMES_PREDICATE;
        } else if (z2) {
            framePredicate = NO_ARTWORK_PREDICATE;
        } else {
            framePredicate = null;
        }
        Metadata metadata = new Id3Peeker().peekId3Data(extractorInput, framePredicate);
        if (metadata == null || metadata.length() == 0) {
            return null;
        }
        return metadata;
    }

    @Nullable
    public static Metadata peekMetadata(ExtractorInput extractorInput, boolean z, boolean z2)
            throws IOException {
        extractorInput.resetPeekPosition();
        // After the reset the peek position equals the read position, so the skip below consumes
        // exactly the bytes the ID3 peek moved past.
        long j = extractorInput.getPeekPosition();
        Metadata metadata = readMetadata(extractorInput, z, z2);
        extractorInput.skipFully((int) (extractorInput.getPeekPosition() - j));
        return metadata;
    }

    public static boolean readMetadataBlock(ExtractorInput extractorInput, MetadataHolder metadataHolder, boolean z) throws IOException {
        extractorInput.resetPeekPosition();
        // Peeks the 4-byte block header: 1 last-block bit, 7 type bits and 24 length bits. Adding
        // 4 makes readBits2 cover header plus body, and every branch below reads or skips that
        // whole span.
        BitReader bitReader = new BitReader(new byte[4]);
        extractorInput.peekFully(bitReader.data, 0, 4);
        boolean readBit = bitReader.readBit();
        int readBits = bitReader.readBits(7);
        int readBits2 = bitReader.readBits(24) + 4;
        // Type 0 goes to readStreamInfo and starts the holder. Any other type needs that metadata
        // already present, or it throws IllegalArgumentException.
        if (readBits == 0) {
            metadataHolder.metadata = readStreamInfo(extractorInput);
        } else {
            FlacStreamMetadata seekStream = metadataHolder.metadata;
            if (seekStream == null) {
                throw new IllegalArgumentException();
            }
            if (readBits == 3) {
                metadataHolder.metadata = seekStream.copyWithSeekTable(readSeekTable(extractorInput, readBits2));
            } else if (readBits == 4) {
                metadataHolder.metadata = seekStream.copyWithVorbisComments(readVorbisComments(extractorInput, readBits2));
            } else if (readBits != 6) {
                extractorInput.skipFully(readBits2);
            } else if (z) {
                extractorInput.skipFully(readBits2);
            } else {
                ParsableByteArray parsableByteArray = new ParsableByteArray(readBits2);
                extractorInput.readFully(parsableByteArray.getData(), 0, readBits2);
                parsableByteArray.skipBytes(4);
                metadataHolder.metadata = seekStream.copyWithPictureFrames(com.google.common.collect.ImmutableList.of(PictureFrame.fromPictureBlock(parsableByteArray)));
            }
        }
        // The first header bit; true tells the caller this was the final metadata block.
        return readBit;
    }

    public static FlacStreamMetadata.SeekTable readSeekTable(ExtractorInput extractorInput, int i) throws IOException {
        ParsableByteArray parsableByteArray = new ParsableByteArray(i);
        extractorInput.readFully(parsableByteArray.getData(), 0, i);
        return parseSeekTable(parsableByteArray);
    }

    public static FlacStreamMetadata readStreamInfo(ExtractorInput extractorInput) throws IOException {
        byte[] bArr = new byte[38];
        // The 38 bytes are the 4-byte header, which readMetadataBlock only peeked, plus a 34-byte
        // body. Offset 4 makes FlacStreamMetadata start after the header.
        extractorInput.readFully(bArr, 0, 38);
        return new FlacStreamMetadata(bArr, 4);
    }

    public static void readStreamMarker(ExtractorInput extractorInput) throws IOException {
        ParsableByteArray parsableByteArray = new ParsableByteArray(4);
        extractorInput.readFully(parsableByteArray.getData(), 0, 4);
        if (parsableByteArray.readInt() != STREAM_MARKER) {
            throw ParserException.createForMalformedContainer("Failed to read FLAC stream marker"
                    + ".", null);
        }
    }

    public static List<String> readVorbisComments(ExtractorInput extractorInput, int i) throws IOException {
        ParsableByteArray parsableByteArray = new ParsableByteArray(i);
        extractorInput.readFully(parsableByteArray.getData(), 0, i);
        // Drops the 4-byte block header before the comment list is parsed.
        parsableByteArray.skipBytes(4);
        return Arrays.asList(VorbisUtil.readVorbisCommentHeader(parsableByteArray, false, false).comments);
    }

    public static FlacStreamMetadata.SeekTable parseSeekTable(ParsableByteArray parsableByteArray) {
        // The buffer starts at the block header: the type byte is skipped, and the 24-bit length
        // then gives the body size and the body's end offset j.
        parsableByteArray.skipBytes(1);
        int a0 = parsableByteArray.readUnsignedInt24();
        long j = (long) parsableByteArray.getPosition() + a0;
        // e.g. a 54-byte body holds 3 points. A sample number of -1 ends the list early, and both
        // arrays are cut to the points read so far.
        int i = a0 / 18;
        long[] jArr = new long[i];
        long[] jArr2 = new long[i];
        for (int i2 = 0; i2 < i; i2++) {
            long Q = parsableByteArray.readLong();
            if (Q == -1) {
                jArr = Arrays.copyOf(jArr, i2);
                jArr2 = Arrays.copyOf(jArr2, i2);
                break;
            }
            jArr[i2] = Q;
            jArr2[i2] = parsableByteArray.readLong();
            parsableByteArray.skipBytes(2);
        }
        // Skips whatever remains of the body, such as the rest of an early-stop point, so the
        // buffer ends at j.
        parsableByteArray.skipBytes((int) (j - parsableByteArray.getPosition()));
        return new FlacStreamMetadata.SeekTable(jArr, jArr2);
    }
}
