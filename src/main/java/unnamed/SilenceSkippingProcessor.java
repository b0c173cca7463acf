package unnamed;

import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.common.audio.BaseAudioProcessor;
import androidx.media3.common.util.Util;

import java.nio.ByteBuffer;
import androidx.annotation.Keep;

/**
 * An {@link androidx.media3.common.audio.AudioProcessor} that trims a number of frames from the start and the end of
 * the input.
 */
@Keep
public final class SilenceSkippingProcessor extends BaseAudioProcessor {
  public int minSilenceFrames;
  public int paddingFrames;
  public byte[] buffer;
  public boolean active;
  public long skippedFrames;
  public int silenceRemaining;
  public int bufferedLength;

  public SilenceSkippingProcessor() {
    buffer = Util.EMPTY_BYTE_ARRAY;
  }

  @Override
  public boolean isEnded() {
    // Not ended until held bytes have been output.
    return super.isEnded() && bufferedLength == 0;
  }

  @Override
  public ByteBuffer getOutput() {
    // Once upstream has ended, bytes still held are emitted as a last buffer.
    if (super.isEnded() && bufferedLength > 0) {
      replaceOutputBuffer(bufferedLength).put(buffer, 0, bufferedLength).flip();
      bufferedLength = 0;
    }
    return super.getOutput();
  }

  @Override
  public void queueInput(ByteBuffer inputBuffer) {
    int position = inputBuffer.position();
    int limit = inputBuffer.limit();
    int remaining = limit - position;
    if (remaining == 0) {
      // Nothing to queue.
      return;
    }
    // silenceRemaining counts bytes; skippedFrames counts whole frames.
    int silenceToSkip = Math.min(remaining, silenceRemaining);
    skippedFrames += silenceToSkip / inputAudioFormat.bytesPerFrame;
    silenceRemaining -= silenceToSkip;
    inputBuffer.position(position + silenceToSkip);
    if (silenceRemaining > 0) {
      // Frames still remain to be trimmed from the start, so nothing is output yet.
      return;
    }
    int inputRemaining = remaining - silenceToSkip;

    // Bytes due now: held-back plus new input, minus what must stay held. With 400-byte padding,
    // 400 held and 1000 new, 1000 go out (400 held, then 600 new) and the last 400 are kept.
    int pendingOutputBytes = bufferedLength + inputRemaining - buffer.length;
    ByteBuffer pendingOutputBuffer = replaceOutputBuffer(pendingOutputBytes);
    // Bytes waiting in this.buffer must be output first.
    int pendingBytesInAudioBuffer =
        Util.constrainValue(pendingOutputBytes, 0, bufferedLength);
    pendingOutputBuffer.put(buffer, 0, pendingBytesInAudioBuffer);
    // Bytes from the current input buffer must be output next.
    int pendingBytesFromInputBuffer =
        Util.constrainValue(pendingOutputBytes - pendingBytesInAudioBuffer, 0, inputRemaining);
    // Limit inputBuffer temporarily so that only the bytes to output are copied.
    inputBuffer.limit(inputBuffer.position() + pendingBytesFromInputBuffer);
    pendingOutputBuffer.put(inputBuffer);
    inputBuffer.limit(limit);
    int pendingPaddingBytes = inputRemaining - pendingBytesFromInputBuffer;

    // The rest of the input is held back in this.buffer as it may have to be trimmed from the end.
    bufferedLength -= pendingBytesInAudioBuffer;
    // The unsent tail of the buffer moves to the front before new bytes are added.
    System.arraycopy(buffer, pendingBytesInAudioBuffer, buffer, 0, bufferedLength);
    inputBuffer.get(buffer, bufferedLength, pendingPaddingBytes);
    bufferedLength += pendingPaddingBytes;
    pendingOutputBuffer.flip();
  }

  @Override
  public long getDurationAfterProcessorApplied(long durationUs) {
    // With 44100 Hz and 4410 + 4410 frames, 200000 us are removed, never below 0.
    return Math.max(0, durationUs - Util.sampleCountToDurationUs(minSilenceFrames + paddingFrames,
        inputAudioFormat.sampleRate));
  }

  @Override
  public AudioProcessor.AudioFormat onConfigure(AudioProcessor.AudioFormat format)
      throws AudioProcessor.UnhandledAudioFormatException {
    if (!Util.isEncodingLinearPcm(format.encoding)) {
      throw new AudioProcessor.UnhandledAudioFormatException(format);
    }
    active = true;
    // NOT_SET leaves the processor inactive when nothing is to be trimmed.
    return (minSilenceFrames != 0 || paddingFrames != 0) ? format : AudioProcessor.AudioFormat.NOT_SET;
  }

  @Override
  public void onFlush() {
    if (active) {
      active = false;
      // Buffer sizes are fixed here, only on the first flush after a configure.
      buffer = new byte[paddingFrames * inputAudioFormat.bytesPerFrame];
      silenceRemaining = minSilenceFrames * inputAudioFormat.bytesPerFrame;
    }
    bufferedLength = 0;
  }

  @Override
  public void onQueueEndOfStream() {
    if (active) {
      if (bufferedLength > 0) {
        skippedFrames += bufferedLength / inputAudioFormat.bytesPerFrame;
      }
      bufferedLength = 0;
    }
  }

  @Override
  public void onReset() {
    buffer = Util.EMPTY_BYTE_ARRAY;
  }

  public long getSkippedFrames() {
    return skippedFrames;
  }

  public void resetSkippedFrames() {
    skippedFrames = 0;
  }

  public void setSilenceParameters(int minSilenceFrames, int paddingFrames) {
    this.minSilenceFrames = minSilenceFrames;
    this.paddingFrames = paddingFrames;
  }

}
