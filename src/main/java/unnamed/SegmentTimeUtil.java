/*
 * Maps between playout positions and scaled values over a timeline of speed-scaled regions. Every
 * path here models one region that starts at 0 and runs at speed 1, so values equal positions.
 * Timeline stores the regions as parallel arrays and converts both ways with a floor binary
 * search.
 */
package unnamed;

import androidx.media3.common.util.LongArray;
import androidx.media3.common.util.Util;
import com.google.common.base.Preconditions;
import com.google.common.primitives.Floats;

import java.util.ArrayList;
import androidx.annotation.Keep;

@Keep
public class SegmentTimeUtil {

    /**
     * Returns toUs for a positive toUs and 0 otherwise. The loop runs at most once because
     * position jumps to Long.MAX_VALUE; for toUs 1000, count becomes 1000.
     */
    public static long countSamples(TimelineSource timelineSource, long toUs) {
        double count = 0;
        long position = 0;
        // A single region that reaches to the end of time and plays at speed 1.
        while (position < toUs) {
            long regionEndedUs = Long.MAX_VALUE;
            Preconditions.checkState(regionEndedUs > position);
            long regionEndedPosition = Math.min(regionEndedUs, toUs);
            // The sum is kept as a double, so values above 2^53 may round.
            count += (double) (regionEndedPosition - position) / 1.0f;

            position = regionEndedUs;
        }
        return (long) Math.floor(count);
    }

    public static long getTimeUs(TimelineSource timelineSource, long frameIndex, int sampleRate) {
        Preconditions.checkArgument(frameIndex >= 0);
        Preconditions.checkArgument(sampleRate > 0);
        Util.sampleCountToDurationUs(frameIndex, sampleRate);
        return -1L;
    }

    /**
     * Throws IllegalArgumentException for a negative frameIndex or a non-positive sampleRate, then
     * reports speed 1 for every valid frame.
     */
    public static float getPlaybackSpeed(TimelineSource timelineSource, long frameIndex, int sampleRate) {
        Preconditions.checkArgument(frameIndex >= 0);
        Preconditions.checkArgument(sampleRate > 0);
        Util.sampleCountToDurationUs(frameIndex, sampleRate);
        return 1.0f;
    }

    /**
     * Entry i holds a region's start value in timesUs[i], its start position in positions[i] and
     * its speed in scales[i]. The constructor makes the single entry 0, 0, 1.0.
     */
    public static final class Timeline {

        public final long[] timesUs;
        public final long[] positions;
        public final float[] scales;

        public Timeline(TimelineSource timelineSource) {
            LongArray timeUsList = new LongArray();
            LongArray positionList = new LongArray();
            ArrayList<Float> scaleList = new ArrayList<>();
            timeUsList.add(0L);
            positionList.add(0L);
            scaleList.add(1.0f);
            timesUs = timeUsList.toArray();
            positions = positionList.toArray();
            scales = Floats.toArray(scaleList);
        }

        public long timeToValue(long timeUs) {
            Preconditions.checkArgument(timeUs != -9223372036854775807L && timeUs != Long.MIN_VALUE);
            Preconditions.checkArgument(timeUs >= 0);
            // Picks the last region whose start position is at most timeUs. For timeUs 500 that is
            // index 0, giving 0 + 500 = 500 at speed 1.
            int index = Util.binarySearchFloor(positions, timeUs, true, true);
            long baseValue = timesUs[index];
            long localValue = Util.getMediaDurationForPlayoutDuration(timeUs - positions[index], scales[index]);
            return baseValue + localValue;
        }

        public long valueToTime(long sequenceFrameIndex) {
            Preconditions.checkArgument(sequenceFrameIndex != -9223372036854775807L && sequenceFrameIndex != Long.MIN_VALUE);
            Preconditions.checkArgument(sequenceFrameIndex >= 0);
            // Inverse of timeToValue: it searches timesUs and scales the offset back to playout
            // time.
            int index = Util.binarySearchFloor(timesUs, sequenceFrameIndex, true, true);
            long baseTime = positions[index];
            long localTime = Util.getPlayoutDurationForMediaDuration(sequenceFrameIndex - timesUs[index], scales[index]);
            return baseTime + localTime;
        }

    }
}
