package unnamed;

import androidx.media3.exoplayer.source.SampleQueue;
import androidx.media3.exoplayer.source.chunk.ChunkExtractor;
import androidx.media3.extractor.DummyTrackOutput;
import androidx.media3.extractor.TrackOutput;

import androidx.annotation.Keep;

/** A track output provider that maps track types to outputs. */
@Keep
public final class BaseMediaChunkOutput implements ChunkExtractor.TrackOutputProvider {
    public static final String TAG = "BaseMediaChunkOutput";

    /**
     * trackTypes[i] pairs with outputs[i], so outputs must be at least as long as trackTypes.
     */
    public final int[] trackTypes;
    public final SampleQueue[] outputs;

  /**
   * Creates an instance.
   *
   * @param trackTypes The types of the tracks to which writes are directed.
   * @param outputs The outputs corresponding to each of the {@code trackTypes} elements.
   */
    public BaseMediaChunkOutput(int[] trackTypes, SampleQueue[] outputs) {
        this.trackTypes = trackTypes;
        this.outputs = outputs;
    }

  /**
   * Returns {@link SampleQueue#getWriteIndex()} of each output, in order.
   */
    public int[] getBufferPositions() {
        int[] positions = new int[outputs.length];
        for (int i = 0; i < outputs.length; i++) {
            positions[i] = outputs[i].getWriteIndex();
        }
        return positions;
    }

  /**
   * Invokes {@link SampleQueue#setSampleOffsetUs(long)} on all outputs.
   */
    public void seekAllTo(long sampleOffsetUs) {
        for (SampleQueue output : outputs) {
            output.setSampleOffsetUs(sampleOffsetUs);
        }
    }

    @Override
    public TrackOutput track(int id, int type) {
        // The first matching type wins; later outputs with a duplicate type are never returned.
        for (int i = 0; i < trackTypes.length; i++) {
            if (type == trackTypes[i]) {
                return outputs[i];
            }
        }
        // An unmatched type is only logged, and each call returns a new dummy output.
        Logger.d(TAG,"Unmatched track of type: " + type);
        // Return a dummy output instead of failing.
        return new DummyTrackOutput();
    }
}
