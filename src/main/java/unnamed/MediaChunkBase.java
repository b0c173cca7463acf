/*
 * Base for media3 chunks that keeps its own time fields and an int array taken from an attached
 * output. setChunkIndex has to run before getMappedIndex or getChunkIndex are used.
 */
package unnamed;

import androidx.media3.exoplayer.source.chunk.MediaChunk;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public abstract class MediaChunkBase extends MediaChunk {

  public final long startTimeUs;

  public final long endTimeUs;

  public BaseMediaChunkOutput chunkIndex;
  public int[] indexMap;

  public MediaChunkBase(
      androidx.media3.datasource.DataSource dataSpec,
      androidx.media3.datasource.DataSpec dataSource,
      androidx.media3.common.Format trackFormat,
      int trackSelectionReason,
      @Nullable Object trackSelectionData,
      long startTimeUs,
      long endTimeUs,
      long clippedEndTimeUs,
      long chunkIndex,
      long chunkLength) {
    super(
        dataSpec,
        dataSource,
        trackFormat,
        trackSelectionReason,
        trackSelectionData,
        startTimeUs,
        endTimeUs,
        chunkLength);
    this.startTimeUs = clippedEndTimeUs;
    this.endTimeUs = chunkIndex;
  }

  /**
   * Reads the array that setChunkIndex copied from the output; an index outside it throws
   * ArrayIndexOutOfBoundsException.
   */
  public final int getMappedIndex(int index) {
    return indexMap[index];
  }

  /**
   * Throws NullPointerException until setChunkIndex has stored an output.
   */
  public final BaseMediaChunkOutput getChunkIndex() {
    BaseMediaChunkOutput output = chunkIndex;
    if (output == null) {
      throw new NullPointerException();
    }
    return output;
  }

  public void setChunkIndex(BaseMediaChunkOutput trackOutput) {
    chunkIndex = trackOutput;
    int[] bufferPositions = trackOutput.getBufferPositions();
    indexMap = bufferPositions;
  }
}
