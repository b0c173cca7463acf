/*
 * Converts a raw PCM file into a WAV file, treating the samples as 16-bit. A 44-byte header built
 * from the sample rate, channel count and file size is written first, then the PCM bytes are
 * copied unchanged in chunks of bufferSize. Any IOException is logged and swallowed, so a partly
 * written WAV file can remain.
 */
package unnamed;

import android.media.AudioRecord;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class PcmToWavConverter {
    public static final String TAG = "PcmToWavUtil";
    public int bufferSize;
    public int channelConfig;
    public int sampleRate;

    public PcmToWavConverter(int sampleRate, int channelConfig, int audioFormat) {
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
        // convert allocates its copy buffer with this size, so it must be positive, which
        // AudioRecord guarantees only for parameter combinations it supports.
        this.bufferSize = AudioRecord.getMinBufferSize(this.sampleRate, this.channelConfig, audioFormat);
    }

    public void convert(String pcmPath, String wavPath) {
        int rate = this.sampleRate;
        long sampleRateValue = (long) rate;
        byte[] buffer = new byte[this.bufferSize];
        int config = this.channelConfig;
        // 16 is the mono input channel configuration
        int channels = config == 16 ? 1 : 2;
        // Bits per sample are fixed at 16 whatever audioFormat was; example: 16000 Hz stereo gives
        // 16000 * 16 * 2 / 8 = 64000 bytes per second.
        long byteRate = rate * 16 * channels / 8;
        try (FileInputStream fileInputStream = new FileInputStream(pcmPath);
             FileOutputStream fileOutputStream = new FileOutputStream(wavPath)) {
            long size = fileInputStream.getChannel().size();
            // The RIFF size is the data size plus the 36 header bytes after the RIFF size field,
            // that is 44 minus 8.
            writeWavHeader(fileOutputStream, size, 36 + size, sampleRateValue, channels, byteRate);
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read != -1) {
                    fileOutputStream.write(buffer, 0, read);
                } else {
                    fileInputStream.close();
                    fileOutputStream.close();
                    return;
                }
            }
        } catch (IOException e) {
            AppLogger.logThrowable(TAG, e);
        }
    }

    // Writes the 44-byte RIFF/WAVE header for 16-bit PCM data
    public final void writeWavHeader(FileOutputStream fileOutputStream, long dataLength, long riffLength, long sampleRate, int channels, long byteRate) throws IOException {
        // Each multi-byte field is written lowest byte first by shifting and masking; example:
        // sampleRate 44100 is 0xAC44, giving the bytes 0x44, 0xAC, 0, 0. Only the low 32 bits of
        // each length are kept, and channels * 2 is the bytes per sample frame at 16 bits.
        fileOutputStream.write(new byte[]{82, 73, 70, 70, (byte) ((int) (riffLength & 255)), (byte) ((int) ((riffLength >> 8) & 255)), (byte) ((int) ((riffLength >> 16) & 255)), (byte) ((int) ((riffLength >> 24) & 255)), 87, 65, 86, 69, 102, 109, 116, 32, 16, 0, 0, 0, 1, 0, (byte) channels, 0, (byte) ((int) (sampleRate & 255)), (byte) ((int) ((sampleRate >> 8) & 255)), (byte) ((int) ((sampleRate >> 16) & 255)), (byte) ((int) ((sampleRate >> 24) & 255)), (byte) ((int) (byteRate & 255)), (byte) ((int) ((byteRate >> 8) & 255)), (byte) ((int) ((byteRate >> 16) & 255)), (byte) ((int) ((byteRate >> 24) & 255)), (byte) (channels * 2), 0, 16, 0, 100, 97, 116, 97, (byte) ((int) (dataLength & 255)), (byte) ((int) ((dataLength >> 8) & 255)), (byte) ((int) ((dataLength >> 16) & 255)), (byte) ((int) ((dataLength >> 24) & 255))}, 0, 44);
    }
}
