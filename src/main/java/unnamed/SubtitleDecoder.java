/*
 * Adapts a buffered decoder to subtitles. It gives the base decoder two-element subtitle input and
 * output buffer arrays. Its decode step passes each input's bytes to the subclass's decodeSubtitle
 * and stores the resulting timeline in the output buffer, together with the input's time and
 * subsample offset. Decode failures are returned as values instead of being thrown. Output buffers
 * made here hand themselves back to this decoder when released.
 */
package unnamed;

import androidx.media3.extractor.text.SubtitleInputBuffer;

import androidx.media3.decoder.DecoderException;
import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.decoder.DecoderOutputBuffer;
import androidx.media3.extractor.text.SubtitleDecoderException;

import java.nio.ByteBuffer;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public abstract class SubtitleDecoder extends BufferedDecoder
    implements SubtitleDecoding {

  public final String name;

  public SubtitleDecoder(String name) {
    super(new SubtitleInputBuffer[2], new SubtitleOutputBufferBase[2]);
    this.name = name;
    setInitialPosition(1024);
  }

  @Override
  public final String getName() {
    return name;
  }

  @Override
  public void setPositionUs(long positionUs) {
  }

  @Override
  public DecoderInputBuffer createInputBuffer() {
    return new SubtitleInputBuffer();
  }

  /**
   * Same as createInputBuffer, but typed for subtitle callers.
   */
  public final SubtitleInputBuffer createSubtitleInputBuffer() {
    return new SubtitleInputBuffer();
  }

  @Override
  public DecoderOutputBuffer createOutputBuffer() {
    return new SubtitleOutputBuffer(this);
  }

  public final SubtitleOutputBufferBase createSubtitleOutputBuffer() {
    return new SubtitleOutputBuffer(this);
  }

  @Override
  public final SubtitleDecoderException createUnexpectedDecodeException(Throwable error) {
    return new SubtitleDecoderException("Unexpected decode error", error);
  }

  @Nullable
  public final SubtitleDecoderException decodeSample(
      SubtitleInputBuffer inputBufferWithTime,
      SubtitleOutputBufferBase outputBuffer,
      boolean reset) {
    // Reads the backing array up to limit, so the input data must be array-backed and its bytes
    // must start at the beginning of that array.
    ByteBuffer inputBuffer = inputBufferWithTime.data;
    TimelineSource subtitle;
    try {
      subtitle = decodeSubtitle(inputBuffer.array(), inputBuffer.limit(), reset);
    } catch (SubtitleDecoderException e) {
      // A subclass failure is returned, not thrown, and the output buffer is left unchanged.
      return e;
    }
    outputBuffer.setContent(inputBufferWithTime.timeUs, subtitle, inputBufferWithTime.subsampleOffsetUs);
    outputBuffer.ownsBitmap = false;
    return null;
  }

  @Override
  @Nullable
  public DecoderException decode(DecoderInputBuffer inputBuffer, DecoderOutputBuffer outputBuffer, boolean reset) {
    // The casts expect buffers made by the create methods above. Any other buffer type throws
    // ClassCastException.
    return decodeSample((SubtitleInputBuffer) inputBuffer, (SubtitleOutputBufferBase) outputBuffer, reset);
  }

  /**
   * Static form of the base class's releaseOutputBuffer, for callers that hold the decoder as an
   * argument.
   */
  public static void releaseOutputBuffer(SubtitleDecoder decoder, DecoderOutputBuffer outputBuffer) {
    decoder.releaseOutputBuffer(outputBuffer);
  }

  /**
   * Receives the sample's backing array with size valid bytes. reset is passed through from decode
   * unchanged.
   */
  public abstract TimelineSource decodeSubtitle(byte[] data, int size, boolean reset)
      throws SubtitleDecoderException;
}
