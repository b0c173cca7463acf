/*
 * Packs several decoder input samples into one buffer. Append copies each sample's bytes after the
 * previous ones, keeps the first sample's time and key-frame state and the last sample's time, and
 * refuses a sample once the count limit or the byte limit would be passed. Clear resets the count
 * for the next batch.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import androidx.media3.decoder.DecoderInputBuffer;

import java.nio.ByteBuffer;

public final class BatchInputBuffer extends DecoderInputBuffer {

  public static final int DEFAULT_MAX_SAMPLE_COUNT = 32;
  @Priority2
  public static final int MAX_BATCH_BYTES = 3072000;

  public long lastSampleTimeUs;
  public int sampleCount;
  public int maxSampleCount = DEFAULT_MAX_SAMPLE_COUNT;

  public BatchInputBuffer() {
    super(2);
  }

  public boolean append(DecoderInputBuffer buffer) {
    // Encrypted, supplemental-data and end-of-stream samples fail these checks with an exception
    // rather than a false return, so they must never reach append.
    Assertions.checkArgument(!buffer.isEncrypted());
    Assertions.checkArgument(!buffer.hasSupplementalData());
    Assertions.checkArgument(!buffer.isEndOfStream());
    if (!canAppend(buffer)) {
      return false;
    }
    sampleCount++;
    // Only the first sample sets the batch time and key-frame flag; a later key frame leaves the
    // flags unchanged.
    if (sampleCount == 1) {
      timeUs = buffer.timeUs;
      if (buffer.isKeyFrame()) {
        setFlags(1);
      }
    }
    ByteBuffer bufferData = buffer.data;
    if (bufferData != null) {
      ensureSpaceForWrite(bufferData.remaining());
      data.put(bufferData);
    }
    lastSampleTimeUs = buffer.timeUs;
    return true;
  }

  public final boolean canAppend(DecoderInputBuffer buffer) {
    if (!hasSamples()) {
      return true;
    }
    if (sampleCount >= maxSampleCount) {
      return false;
    }
    ByteBuffer bufferData = buffer.data;
    if (bufferData == null || this.data == null) {
      return true;
    }
    int newSize = this.data.position() + bufferData.remaining();
    // Example: 3,000,000 bytes already written plus an 80,000-byte sample gives 3,080,000, which
    // is above 3,072,000, so the sample is refused. An empty batch accepts a sample of any size.
    return newSize <= MAX_BATCH_BYTES;
  }

  public long getFirstSampleTimeUs() {
    return this.timeUs;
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

  public void setMaxSampleCount(@androidx.annotation.IntRange(from = 1L) int maxSampleCount) {
    Assertions.checkArgument(maxSampleCount > 0);
    this.maxSampleCount = maxSampleCount;
  }

  @Override
  public void clear() {
    super.clear();
    // With the count back at 0, the next append again takes the batch time and flags from its own
    // sample.
    this.sampleCount = 0;
  }
}
