/*
 * Turns runs of equal-size frames into a sample table in two passes: the first counts segments to
 * size the arrays, the second fills per-segment offsets, sizes, start times and flags while
 * summing bytes and tracking the largest size. Segments returns these with the total duration.
 */
package unnamed;

import androidx.media3.common.util.Util;

public final class FrameSegmenter {
    public static final int MAX_BUFFER_SIZE = 8192;

    public static final class Segments {
        public final long[] offsets;
        public final int[] sizes;
        public final int maxSize;
        public final long[] timesUs;
        public final int[] flags;
        public final long durationUs;
        public final long totalBytes;

        public Segments(long[] offsets, int[] sizes, int maxSize, long[] timesUs, int[] flags, long durationUs, long totalBytes) {
            this.offsets = offsets;
            this.sizes = sizes;
            this.maxSize = maxSize;
            this.timesUs = timesUs;
            this.flags = flags;
            this.durationUs = durationUs;
            this.totalBytes = totalBytes;
        }
    }

    // Splits runs of fixed-size frames into segments of at most MAX_BUFFER_SIZE bytes.
    public static Segments create(int frameSizeBytes, long[] offsets, int[] numFrames, long frameDurationUs) {
        // Whole frames per segment, e.g. 1000-byte frames give 8; a frameSizeBytes of 0 throws
        // ArithmeticException here.
        int segmentMaxFrames = MAX_BUFFER_SIZE / frameSizeBytes;
        int index = 0;
        int segments = 0;
        // E.g. a run of 20 frames at 8 per segment needs 3 segments.
        for (int frames : numFrames) {
            segments += Util.ceilDivide(frames, segmentMaxFrames);
        }
        long[] newOffsets = new long[segments];
        int[] newSizes = new int[segments];
        long[] newTimesUs = new long[segments];
        int[] newFlags = new int[segments];
        int frameIndex = 0;
        int totalBytes = 0;
        int segmentIndex = 0;
        int maxSize = 0;
        for (; index < numFrames.length; index++) {
            int numFramesToAdd = numFrames[index];
            long offset = offsets[index];
            while (numFramesToAdd > 0) {
                // Full segments come first, then the remainder, e.g. 20 frames at 8 give 8, 8 and
                // 4.
                int frameCount = Math.min(segmentMaxFrames, numFramesToAdd);
                newOffsets[segmentIndex] = offset;
                int size = frameSizeBytes * frameCount;
                newSizes[segmentIndex] = size;
                totalBytes += size;
                maxSize = Math.max(maxSize, size);
                // Start time counts frames already emitted across all runs, so the third segment
                // above starts at 16 * frameDurationUs.
                newTimesUs[segmentIndex] = frameIndex * frameDurationUs;
                newFlags[segmentIndex] = 1;
                // The next segment of this run begins right after this one's bytes; each new run
                // restarts at its own offset.
                offset += (long) newSizes[segmentIndex];
                frameIndex += frameCount;
                numFramesToAdd -= frameCount;
                segmentIndex++;
            }
        }
        // E.g. 20 frames of 20000 us give a duration of 400000 us.
        return new Segments(newOffsets, newSizes, maxSize, newTimesUs, newFlags, frameDurationUs * frameIndex, totalBytes);
    }
}
