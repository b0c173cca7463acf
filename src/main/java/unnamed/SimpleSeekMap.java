/*
 * Converts between byte positions and playback time for a fixed-bitrate stream, for media3
 * extraction. Time is bytes times 8,000,000 divided by the bitrate in bits per second, and seek
 * positions are rounded down to a whole frame. When the data end offset is -1, the size and
 * duration stay unknown. Unless isCbr is set, every seek then falls back to time 0 at the first
 * frame.
 */
package unnamed;

import androidx.annotation.Keep;
import androidx.media3.extractor.SeekPoint;

@Keep
public class SimpleSeekMap implements androidx.media3.extractor.SeekMap {

    public final int bitrate;

    public final long dataEndOffset;

    public final long dataSize;

    public final long durationUs;

    public final long firstFrameOffset;

    public final int frameSize;

    public final boolean isCbr;
    public final boolean seekable;

    public SimpleSeekMap(long dataEndOffset, long firstFrameOffset, int bitrate, int frameSize) {
        this(dataEndOffset, firstFrameOffset, bitrate, frameSize, false);
    }

    public static long bytesToTimeUs(long position, long firstFrameOffset, int bitrate) {
        // Positions before the first frame count as 0. For example, 16000 bytes past it at 128000
        // bits per second gives 1,000,000 µs; a bitrate of 0 makes the division throw.
        return (Math.max(0, position - firstFrameOffset) * 8000000) / ((long) bitrate);
    }

    public final long timeToBytes(long timeUs) {
        long bytes = (timeUs * ((long) this.bitrate)) / 8000000;
        long frame = (long) this.frameSize;
        // Rounds down to a frame start. At 128000 bits per second, 1,000,000 µs is 16000 bytes,
        // and frameSize 417 turns that into 38 frames, or 15846 bytes. With a known size the
        // result is capped at the start of the last full frame.
        long alignedBytes = (bytes / frame) * frame;
        long size = this.dataSize;
        if (size != -1) {
            alignedBytes = Math.min(alignedBytes, size - frame);
        }
        return Math.max(alignedBytes, 0) + this.firstFrameOffset;
    }

    public final int getBitrate() {
        return this.bitrate;
    }

    @Override
    public long getDurationUs() {
        return this.durationUs;
    }

    public final long getFirstFrameOffset() {
        return this.firstFrameOffset;
    }

    public final int getFrameSize() {
        return this.frameSize;
    }

    @Override
    public boolean isSeekable() {
        return this.seekable;
    }

    public long positionToTimeUs(long position) {
        return bytesToTimeUs(position, this.firstFrameOffset, this.bitrate);
    }

    public final boolean isCbr() {
        return this.isCbr;
    }

    public SimpleSeekMap(long dataEndOffset, long firstFrameOffset, int bitrate, int frameSize, boolean isCbr) {
        this(dataEndOffset, firstFrameOffset, bitrate, frameSize, isCbr, true);
    }

    public SimpleSeekMap(long dataEndOffset, long firstFrameOffset, int bitrate, int frameSize, boolean isCbr, boolean seekable) {
        this.dataEndOffset = dataEndOffset;
        this.firstFrameOffset = firstFrameOffset;
        // A frameSize of -1 becomes 1, which makes frame alignment a no-op.
        this.frameSize = frameSize == -1 ? 1 : frameSize;
        this.bitrate = bitrate;
        this.isCbr = isCbr;
        this.seekable = seekable;
        if (dataEndOffset == -1) {
            this.dataSize = -1;
            this.durationUs = -9223372036854775807L;
            return;
        }
        this.dataSize = dataEndOffset - firstFrameOffset;
        this.durationUs = bytesToTimeUs(dataEndOffset, firstFrameOffset, bitrate);
    }

    @Override
    public androidx.media3.extractor.SeekMap.SeekPoints getSeekPoints(long timeUs) {
        if (this.dataSize == -1 && !this.isCbr) {
            return new androidx.media3.extractor.SeekMap.SeekPoints(new SeekPoint(0, this.firstFrameOffset));
        }
        long position = timeToBytes(timeUs);
        long seekTimeUs = positionToTimeUs(position);
        SeekPoint seekPoint = new SeekPoint(seekTimeUs, position);
        // If the aligned frame starts before the requested time, the next frame is offered as
        // well, provided it begins before the data end. With firstFrameOffset 0 and the numbers
        // above, a request for 1,000,000 µs gives points at 990375 µs (byte 15846) and 1016437 µs
        // (byte 16263).
        if (this.dataSize != -1 && seekTimeUs < timeUs) {
            int frame = this.frameSize;
            long nextPosition = ((long) frame) + position;
            if (nextPosition < this.dataEndOffset) {
                return new androidx.media3.extractor.SeekMap.SeekPoints(seekPoint, new SeekPoint(positionToTimeUs(nextPosition), nextPosition));
            }
        }
        return new androidx.media3.extractor.SeekMap.SeekPoints(seekPoint);
    }

    public boolean hasEstimableLength() {
        return this.dataSize != -1 || this.isCbr;
    }
}
