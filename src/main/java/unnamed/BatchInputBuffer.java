package unnamed;

import androidx.media3.decoder.DecoderInputBuffer;

import java.nio.ByteBuffer;

public final class BatchInputBuffer extends DecoderInputBuffer {

  public static final int DEFAULT_MAX_SAMPLE_COUNT = 32;
  /**
   * 3,072,000 bytes is 3000 × 1024, or 3000 KiB.
   */
  @Priority2
  public static final int MAX_BATCH_BYTES = 3072000;

  public long lastSampleTimeUs;
  public int sampleCount;
  public int maxSampleCount = DEFAULT_MAX_SAMPLE_COUNT;

  public BatchInputBuffer() {
    super(2);
  }

  public boolean append(DecoderInputBuffer buffer) {
    Checks.checkArgument(!buffer.i(1073741824));
    Checks.checkArgument(!buffer.i(268435456));
    Checks.checkArgument(!buffer.i(4));
    // canAppend always accepts the first sample, even one larger than MAX_BATCH_BYTES.
    if (!canAppend(buffer)) {
      return false;
    }
    sampleCount++;
    // The batch takes its time and flag 1 from the first sample only.
    if (sampleCount == 1) {
      f = buffer.f;
      if (buffer.i(1)) {
        a = 1;
      }
    }
    ByteBuffer bufferData = buffer.d;
    if (bufferData != null) {
      // The byte count is read before put, which moves the source position to its limit.
      u(bufferData.remaining());
      d.put(bufferData);
    }
    lastSampleTimeUs = buffer.f;
    return true;
  }

  public final boolean canAppend(DecoderInputBuffer buffer) {
    if (!hasSamples()) {
      return true;
    }
    if (sampleCount >= maxSampleCount) {
      return false;
    }
    ByteBuffer bufferData = buffer.d;
    // Without both buffers the size limit is skipped; only the sample count applies.
    if (bufferData == null || this.d == null) {
      return true;
    }
    int newSize = this.d.position() + bufferData.remaining();
    return newSize <= MAX_BATCH_BYTES;
  }

  public long getFirstSampleTimeUs() {
    return this.f;
  }

  public long getLastSampleTimeUs() {
    return this.lastSampleTimeUs;
  }

  public int getSampleCount() {
    return this.sampleCount;
  }

  public boolean hasSamples() {
    return this.sampleCount > 0;
  }

  public void setMaxSampleCount(@IntBounds(from = 1L) int maxSampleCount) {
    Checks.checkArgument(maxSampleCount > 0);
    this.maxSampleCount = maxSampleCount;
  }

  /**
   * Clears the sample count after the base reset; maxSampleCount and lastSampleTimeUs keep their
   * values.
   */
  @Override
  public void g() {
    super.g();
    this.sampleCount = 0;
  }
}
