/*
 * Seek map for a stream of fixed-size frames. The byte base for offsets is the value held in
 * startTimeUs. The constructor derives the frame count and the duration, and getSeekPoints maps a
 * time to a frame-aligned byte offset. It returns one point when that point is exact or final, and
 * otherwise a pair that brackets the requested time.
 */
package unnamed;

import androidx.media3.common.FrameInfo;

public final class SeekableTimeline implements androidx.media3.extractor.SeekMap {

    public final FrameInfo format;
    public final int bitrate;
    public final long startTimeUs;
    public final long durationUs;
    public final long segmentCount;

    public SeekableTimeline(FrameInfo format, int bitrate, long startTimeUs, long endPositionUs) {
        this.format = format;
        this.bitrate = bitrate;
        this.startTimeUs = startTimeUs;
        // Integer division drops a trailing partial frame. Example: a span of 4100 bytes with
        // frameSize 1000 gives segmentCount 4.
        segmentCount = (endPositionUs - startTimeUs) / format.frameSize;
        durationUs = bytesToUs(segmentCount);
    }

    /**
     * Scales a frame index by bitrate to microseconds over sampleRate. getSeekPoints uses it to
     * report the exact time of the frame it chose.
     */
    public final long bytesToUs(long position) {
        return IntKeys.scale(position * bitrate, 1_000_000L, format.sampleRate);
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public androidx.media3.extractor.SeekMap.SeekPoints getSeekPoints(long timeUs) {
        // The frame index is computed from the time and then bounded by 0 and segmentCount - 1, so
        // a time past the end maps to the last frame.
        long targetSegmentIndex = IntKeys.clamp(
                (timeUs * format.sampleRate) / (1_000_000L * bitrate), 0L, segmentCount - 1);
        long targetByteOffset = startTimeUs + targetSegmentIndex * format.frameSize;
        long targetTimeUs = bytesToUs(targetSegmentIndex);
        SeekPosition seekPoint = new SeekPosition(targetTimeUs, targetByteOffset);
        // One point is enough when the chosen frame starts at or after the target, or when it is
        // the last frame. Otherwise the following frame is added so the target lies between the
        // two points.
        if (targetTimeUs >= timeUs || targetSegmentIndex == segmentCount - 1) {
            return new androidx.media3.extractor.SeekMap.SeekPoints(seekPoint);
        } else {
            long secondSegmentIndex = targetSegmentIndex + 1;
            long secondByteOffset = startTimeUs + secondSegmentIndex * format.frameSize;
            long secondTimeUs = bytesToUs(secondSegmentIndex);
            SeekPosition secondSeekPoint = new SeekPosition(secondTimeUs, secondByteOffset);
            return new androidx.media3.extractor.SeekMap.SeekPoints(seekPoint, secondSeekPoint);
        }
    }
}
