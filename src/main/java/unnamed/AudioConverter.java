/*
 * Decodes the first audio track of a file into 16-bit PCM WAV with the platform codecs. convert
 * finds the track, feeds compressed samples into a MediaCodec decoder and drains decoded buffers
 * into an in-memory PCM buffer until the end-of-stream flag comes out. It then writes a 44-byte
 * WAV header followed by that PCM. writeWavHeader, writeInt and writeShort write the header fields
 * little-endian.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

import org.jetbrains.annotations.NotNull;

/**
 * Turns the recorder's OGG voice sample into a 16-bit PCM WAV for the
 * voiceprint upload, decoding it with the platform's codecs (MediaExtractor + MediaCodec).
 */
public final class AudioConverter {
    /**
     * Each dequeue waits at most 10 ms, so the loop keeps polling input and output rather than
     * blocking on either.
     */
    private static final long TIMEOUT_US = 10_000;

    /** False when the file holds no audio track; the output is written only on success. */
    public final boolean convert(@NotNull String oggPath, @NotNull File wavFile) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec codec = null;
        try {
            extractor.setDataSource(oggPath);
            int track = -1;
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    track = i;
                    break;
                }
            }
            // No audio track means no decoder is made and no file is written; the finally block
            // still releases the extractor.
            if (track < 0) {
                return false;
            }
            MediaFormat format = extractor.getTrackFormat(track);
            extractor.selectTrack(track);
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, 0);
            codec.start();
            // These values come from the container and are replaced if the decoder later reports
            // its own output format.
            int sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            int channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            ByteArrayOutputStream pcm = new ByteArrayOutputStream();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            while (true) {
                if (!inputDone) {
                    int in = codec.dequeueInputBuffer(TIMEOUT_US);
                    if (in >= 0) {
                        // A negative size means the extractor has no samples left, so an empty
                        // buffer carrying the end-of-stream flag is queued instead.
                        int size = extractor.readSampleData(codec.getInputBuffer(in), 0);
                        if (size < 0) {
                            codec.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            codec.queueInputBuffer(in, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                // Output is drained on every pass, even when no input buffer was free; other
                // negative codes, such as try-again-later, just loop again.
                int out = codec.dequeueOutputBuffer(info, TIMEOUT_US);
                if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat outFormat = codec.getOutputFormat();
                    sampleRate = outFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    channels = outFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                } else if (out >= 0) {
                    ByteBuffer buffer = codec.getOutputBuffer(out);
                    // The bytes are copied out before releaseOutputBuffer hands the buffer back to
                    // the codec.
                    byte[] chunk = new byte[info.size];
                    buffer.position(info.offset);
                    buffer.get(chunk);
                    pcm.write(chunk);
                    codec.releaseOutputBuffer(out, false);
                    // The loop ends only when the end-of-stream flag reaches the output side,
                    // after all decoded data is collected.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                }
            }
            File parent = wavFile.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            // The WAV is written only after decoding finishes, so the header can carry the final
            // PCM length.
            try (OutputStream os = new FileOutputStream(wavFile)) {
                writeWavHeader(os, sampleRate, channels, pcm.size());
                pcm.writeTo(os);
            }
            return true;
        } finally {
            if (codec != null) {
                codec.release();
            }
            extractor.release();
        }
    }

    private static void writeWavHeader(OutputStream os, int sampleRate, int channels, int dataLength) throws IOException {
        // The byte rate is bytes per second at 2 bytes a sample, e.g. 16000 Hz mono gives 16000 *
        // 1 * 2 = 32000.
        int byteRate = sampleRate * channels * 2;
        os.write(new byte[]{'R', 'I', 'F', 'F'});
        // The RIFF size excludes its own 8 bytes: 44 header bytes minus 8 gives 36, plus the data.
        writeInt(os, 36 + dataLength);
        os.write(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
        writeInt(os, 16);
        // A 16-byte fmt chunk with format code 1, plain PCM.
        writeShort(os, 1);
        writeShort(os, channels);
        writeInt(os, sampleRate);
        writeInt(os, byteRate);
        writeShort(os, channels * 2);
        writeShort(os, 16);
        os.write(new byte[]{'d', 'a', 't', 'a'});
        writeInt(os, dataLength);
    }

    /**
     * OutputStream.write keeps only the low 8 bits, so the shifts emit bytes low to high, e.g.
     * 1036 (0x40C) gives 0C 04 00 00.
     */
    private static void writeInt(OutputStream os, int v) throws IOException {
        os.write(v);
        os.write(v >> 8);
        os.write(v >> 16);
        os.write(v >> 24);
    }

    private static void writeShort(OutputStream os, int v) throws IOException {
        os.write(v);
        os.write(v >> 8);
    }
}
