/*
 * Parses Opus header packets: a packet matching OPUS_HEAD builds the Format, and the first packet
 * matching OPUS_TAGS adds comment metadata to it. The first packet matching neither ends header
 * reading. tagsRead keeps comments from being applied twice until resetState clears headers.
 */
package unnamed;


import androidx.media3.common.ParserException;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

public final class OpusExtractor extends StreamReader {
    public static final byte[] OPUS_HEAD = {79, 112, 117, 115, 72, 101, 97, 100};
    public static final byte[] OPUS_TAGS = {79, 112, 117, 115, 84, 97, 103, 115};
    public boolean tagsRead;

    public OpusExtractor() {
    }

    /**
     * Peeks without consuming: the position is restored after reading. Too few remaining bytes
     * returns false without reading, e.g. 5 bytes left against an 8-byte signature.
     */
    public static boolean matchesAt(ParsableBuffer parsableBuffer, byte[] signature) {
        if (parsableBuffer.bytesLeft() < signature.length) {
            return false;
        }
        int position = parsableBuffer.position;
        byte[] actual = new byte[signature.length];
        parsableBuffer.readBytes(actual, 0, signature.length);
        parsableBuffer.setPosition(position);
        return Arrays.equals(actual, signature);
    }

    public static boolean isOpusHead(ParsableBuffer parsableBuffer) {
        return matchesAt(parsableBuffer, OPUS_HEAD);
    }

    @Override
    public long getDurationUs(ParsableBuffer parsableBuffer) {
        return samplesToGranule(OpusPacketUtils.getPacketSamples(parsableBuffer.data));
    }

    @Override
    @EnsuresNonNullIf(expression = {"#3.format"}, result = false)
    public boolean readHeaders(ParsableBuffer parsableBuffer, long position, StreamReader.SetupData setupData) throws ParserException {
        // Returning true keeps header reading going. false comes only for a packet matching
        // neither signature, and by then format has been checked non-null, as the annotation
        // promises.
        if (matchesAt(parsableBuffer, OPUS_HEAD)) {
            // Copies from index 0 up to limit, independent of the current position.
            byte[] header = Arrays.copyOf(parsableBuffer.data, parsableBuffer.limit);
            int channelCount = OpusPacketUtils.getChannelCount(header);
            List<byte[]> buildCodecSpecificData = OpusPacketUtils.buildCodecSpecificData(header);
            // An already built format is kept, so a repeated header packet does not replace it.
            if (setupData.format != null) {
                return true;
            }
            androidx.media3.common.Format.Builder builder = new androidx.media3.common.Format.Builder();
            builder.setContainerMimeType(CodecsUtil.normalize("audio/ogg"));
            builder.setSampleMimeType(CodecsUtil.normalize("audio/opus"));
            builder.setChannelCount(channelCount);
            builder.setSampleRate(48000);
            builder.setInitializationData(buildCodecSpecificData);
            setupData.format = builder.build();
            return true;
        }
        byte[] tagsSignature = OPUS_TAGS;
        if (!matchesAt(parsableBuffer, tagsSignature)) {
            // A packet arriving before any header packet has no format yet and throws
            // NullPointerException here.
            Objects.requireNonNull(setupData.format);
            return false;
        }
        Objects.requireNonNull(setupData.format);
        if (this.tagsRead) {
            return true;
        }
        this.tagsRead = true;
        // Consumes the signature so the comment header is read from the bytes that follow it.
        parsableBuffer.skipBytes(tagsSignature.length);
        Annotations annotations = CommentParser.parseComments(com.google.common.collect.i0.A(CommentHeaderReader.readCommentHeader(parsableBuffer, false, false).comments));
        if (annotations == null) {
            return true;
        }
        androidx.media3.common.Format format = setupData.format;
        androidx.media3.common.Format.Builder copy = FormatUtils.buildUpon(format, format);
        // The parsed annotations are combined with the existing metadata rather than discarding
        // it.
        copy.setMetadata(annotations.append(setupData.format.metadata));
        setupData.format = copy.build();
        return true;
    }

    @Override
    public void resetState(boolean clearHeaders) {
        super.resetState(clearHeaders);
        // tagsRead is reset only together with the headers, so comments are parsed again alongside
        // a fresh header.
        if (clearHeaders) {
            this.tagsRead = false;
        }
    }

    public OpusExtractor(int i) {
    }
}
