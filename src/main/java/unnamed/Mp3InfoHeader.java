package unnamed;

import androidx.media3.common.Metadata;


import java.nio.charset.StandardCharsets;
import androidx.annotation.Nullable;

/**
 * An MP3 info header. Contains the length in frames, the length in bytes and the encoder delay.
 */
public final class Mp3InfoHeader {

    /**
     * The number of samples moved from the padding to the delay for known encoders.
     */
    public static final int ENCODER_DELAY_OFFSET = 529;

    /**
     * The format of the stream.
     */
    public final MpegAudio.Format format;

    /**
     * The number of frames in the stream, or -1 if the field is not set.
     */
    public final long frameCount;

    /**
     * The data size in bytes, or -1 if the field is not set.
     */
    public final long byteCount;

    /**
     * A table of 100 entries, or null if the field is not set.
     **/
    @Nullable
    public final long[] seekTable;

    @Nullable
    public final Metadata metadata;

    /**
     * The number of samples to ignore at the beginning of the stream, or -1 if the field is not set.
     */
    public final int encoderDelay;

    /**
     * The number of samples to ignore at the end of the stream, or -1 if the field is not set.
     */
    public final int encoderPadding;

    /**
     * Creates a new instance.
     *
     * @param format         The format, which is copied.
     * @param frameCount     The number of frames in the stream or -1.
     * @param byteCount      The number of bytes in the stream or -1.
     * @param seekTable      A table of 100 entries, or null.
     * @param metadata       The metadata, or null.
     * @param encoderDelay   The number of samples to ignore at the beginning of the stream, or -1.
     * @param encoderPadding The number of samples to ignore at the end of the stream, or -1.
     */
    public Mp3InfoHeader(
            MpegAudio.Format format,
            long frameCount,
            long byteCount,
            @Nullable long[] seekTable,
            @Nullable Metadata metadata,
            int encoderDelay,
            int encoderPadding) {
        this.format = new MpegAudio.Format(format);
        this.frameCount = frameCount;
        this.byteCount = byteCount;
        this.seekTable = seekTable;
        this.metadata = metadata;
        this.encoderDelay = encoderDelay;
        this.encoderPadding = encoderPadding;
    }

    /**
     * Returns a {@link Mp3InfoHeader} containing the parsed data.
     *
     * @param format           The format of the stream.
     * @param buffer           A {@link ParsableBuffer} positioned at the start of the infoTag.
     */
    public static Mp3InfoHeader parse(MpegAudio.Format format, ParsableBuffer buffer) {
        long frameCount = -1;
        long byteCount = -1;
        long[] seekTable = null;
        Metadata metadata = null;
        // Flag bits: 1 frame count, 2 byte count, 4 seek table, 8 four skipped bytes. Fields are
        // read in this order, so each field is present only when its bit is set.
        int flags = buffer.readUnsignedByte();

        if ((flags & 1) != 0) {
            frameCount = buffer.readUnsignedShort();
        }
        if ((flags & 2) != 0) {
            byteCount = buffer.readLong();
        }
        boolean hasSeekTable = (flags & 4) == 4;
        if (hasSeekTable) {
            int seekTableSize = 100;
            seekTable = new long[seekTableSize];
            for (int i = 0; i < seekTableSize; i++) {
                seekTable[i] = buffer.readTableEntry();
            }
        }
        if ((flags & 8) != 0) {
            buffer.skipBytes(4);
        }

        int encoderDelay = -1;
        int encoderPadding = -1;
        // With fewer than 24 bytes left, metadata stays null and delay and padding stay -1.
        if (buffer.bytesLeft() >= 24) {
            String encoder = buffer.readString(9, StandardCharsets.UTF_8);
            buffer.skipBytes(2);
            metadata = Metadata.create(buffer.readInt(), buffer.readUnsignedByteValue(), buffer.readUnsignedByteValue());
            buffer.skipBytes(2);
            int encoderDelayAndPadding = buffer.readUnsignedInt24();
            // Delay and padding are two 12-bit values in 24 bits. For example, 0x240700 gives
            // delay 0x240 = 576 and padding 0x700 = 1792.
            encoderDelay = (encoderDelayAndPadding & 0xFFF000) >> 12;
            encoderPadding = encoderDelayAndPadding & 0x000FFF;
            if (hasEncoderSignature(encoder)) {
                // For known encoders, move a fixed number of samples from the padding to the delay.
                encoderDelay += ENCODER_DELAY_OFFSET;
                // Continuing the example: delay 576 becomes 1105 and padding 1792 becomes 1263.
                // Any padding below 529 ends up as 0.
                encoderPadding -= ENCODER_DELAY_OFFSET;
                // Truncate to 0 if the padding is invalid.
                encoderPadding = Math.max(0, encoderPadding);
            }
        }
        return new Mp3InfoHeader(format, frameCount, byteCount, seekTable, metadata, encoderDelay, encoderPadding);
    }

    /**
     * Returns whether the encoder signature starts with LAME, Lavf or Lavc.
     *
     * @param signature The ASCII signature to check.
     */
    public static boolean hasEncoderSignature(String signature) {
        // The match is a case-sensitive prefix on the 9-byte signature, so "LAME3.100" matches.
        return signature.startsWith("LAME")
                || signature.startsWith("Lavf")
                || signature.startsWith("Lavc");
    }

    /**
     * @return The duration in microseconds, or -9223372036854775807 if the frame count is not set.
     */
    public long getDurationUs() {
        // An unset or zero frame count returns the sentinel, which equals Long.MIN_VALUE + 1.
        if (frameCount == -1 || frameCount == 0) {
            return -9223372036854775807L;
        }
        long totalSamples = frameCount * format.samplesPerFrame;
        if (encoderDelay != -1 && encoderPadding != -1) {
            totalSamples -= encoderDelay + encoderPadding;
        }
        // Subtracting delay and padding can leave zero or fewer samples. That case also returns
        // the sentinel.
        return totalSamples <= 0 ? -9223372036854775807L : Util.scaleToUnits(totalSamples - 1, format.sampleRate);
    }

    /**
     * Returns the metadata wrapped in {@link Annotations}, or null if there is none.
     */
    @Nullable
    public Annotations getSeekMap() {
        // Each call builds a new wrapper around the same metadata entry.
        if (metadata != null) {
            return new Annotations(new Annotations.Entry[]{metadata});
        }
        return null;
    }
}
