/*
 * Answers seek queries for a FLAC stream from its seek table. A target time is turned into a
 * sample number, and the table point at or before it is found. Table sample numbers and byte
 * offsets are then turned into SeekPoints, with timeOffsetUs added to each offset.
 */
package unnamed;

import androidx.media3.extractor.SeekPoint;

import androidx.annotation.Keep;

@Keep
public final class ChunkIndexSeekMap implements androidx.media3.extractor.SeekMap {
    public final androidx.media3.extractor.FlacStreamMetadata chunkIndex;
    public final long timeOffsetUs;

    public ChunkIndexSeekMap(androidx.media3.extractor.FlacStreamMetadata chunkIndex, long j10) {
        this.chunkIndex = chunkIndex;
        this.timeOffsetUs = j10;
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getDurationUs() {
        return this.chunkIndex.getDurationUs();
    }

    public final SeekPoint createSeekPoint(long chunkTimeUs, long chunkOffset) {
        // Converts samples to microseconds: sample 88200 at 44100 Hz gives 2,000,000.
        return new SeekPoint(chunkTimeUs * 1000000L / this.chunkIndex.sampleRate, this.timeOffsetUs + chunkOffset);
    }

    @Override // unnamed.SeekMap2
    public androidx.media3.extractor.SeekMap.SeekPoints getSeekPoints(long j10) {
        int n10;
        // Fails with NullPointerException when the metadata has no seek table.
        this.chunkIndex.seekTable.getClass();
        long[] jArr = this.chunkIndex.seekTable.pointSampleNumbers;
        long[] jArr2 = this.chunkIndex.seekTable.pointOffsets;
        // A target before the first table point gives -1, which maps to time 0 and offset 0.
        n10 = androidx.media3.common.util.Util.binarySearchFloor(jArr, this.chunkIndex.getSampleNumber(j10), true, false);
        SeekPoint createSeekPoint = createSeekPoint(n10 == -1 ? 0L : jArr[n10], n10 == -1 ? 0L : jArr2[n10]);
        // An exact hit or the last table point needs only one seek point; otherwise the next table
        // point is added as the upper bound.
        if (createSeekPoint.timeUs == j10 || n10 == jArr.length - 1) {
            return new androidx.media3.extractor.SeekMap.SeekPoints(createSeekPoint);
        }
        int i10 = n10 + 1;
        return new androidx.media3.extractor.SeekMap.SeekPoints(createSeekPoint, createSeekPoint(jArr[i10], jArr2[i10]));
    }
}
