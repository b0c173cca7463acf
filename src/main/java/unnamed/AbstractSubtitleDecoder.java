/*
 * Base for subtitle decoders that work from fixed pools of ten input buffers and two output
 * buffers. A caller takes an input buffer with dequeueInputBuffer, fills it and returns it through
 * queueInputBuffer. That method either drops the buffer as older than minValidTimeUs or gives it a
 * sequence number and queues it. dequeueOutputBuffer passes queued buffers that playback has
 * reached to the subclass's decodeInputBuffer. When isSubtitleReady reports true, it wraps
 * createSubtitle's result in a free output buffer, and releasing that buffer puts it back in the
 * pool.
 */
package unnamed;

import com.google.common.base.Preconditions;

import androidx.media3.common.C;
import androidx.media3.common.util.Assertions;
import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.decoder.DecoderOutputBuffer;
import androidx.media3.extractor.text.SubtitleInputBuffer;
import androidx.media3.extractor.text.SubtitleDecoderException;

import java.util.ArrayDeque;
import androidx.annotation.Nullable;

/**
 * Base class for subtitle decoders.
 */
public abstract class AbstractSubtitleDecoder implements CaptionDecoder {

    public static final int NUM_INPUT_BUFFERS = 10;
    public static final int NUM_OUTPUT_BUFFERS = 2;

    /**
     * Free input buffers; dequeueInputBuffer takes from here, and queueInputBuffer,
     * dequeueOutputBuffer and flush clear buffers before putting them back.
     */
    public final ArrayDeque<SequencedInputBuffer> availableInputBuffers;
    public final ArrayDeque<SubtitleOutputBufferBase> availableOutputBuffers;
    /**
     * Accepted input buffers in the order they were queued; dequeueOutputBuffer reads them first
     * in, first out, and does not use compareTo.
     */
    public final ArrayDeque<SequencedInputBuffer> queuedInputBuffers;

    /**
     * The buffer handed out by dequeueInputBuffer and not yet queued; while this is set, another
     * dequeueInputBuffer call fails its state check.
     */
    @Nullable
    public SequencedInputBuffer currentInputBuffer;
    public long minValidTimeUs;
    public long playbackPositionUs;
    public long nextSequenceNumber;

    public AbstractSubtitleDecoder() {
        availableInputBuffers = new ArrayDeque<>();
        for (int i = 0; i < NUM_INPUT_BUFFERS; i++) {
            availableInputBuffers.add(new SequencedInputBuffer());
        }
        availableOutputBuffers = new ArrayDeque<>();
        for (int i = 0; i < NUM_OUTPUT_BUFFERS; i++) {
            // Each output buffer's release() routes back to releaseOutputBuffer, which clears it
            // and returns it to this pool.
            availableOutputBuffers.add(new CallbackOutputBuffer(this::releaseOutputBuffer));
        }
        queuedInputBuffers = new ArrayDeque<>();
        minValidTimeUs = C.TIME_UNSET;
    }

    @Override
    public void setPositionUs(long playbackPositionUs) {
        this.playbackPositionUs = playbackPositionUs;
    }

    /**
     * @param timeUs queued input buffers earlier than {@code timeUs} are dropped.
     */
    @Override
    public final void setMinValidTimeUs(long timeUs) {
        minValidTimeUs = timeUs;
    }

    @Override
    public void flush() {
        // Queued and outstanding input buffers return to the free pool, but minValidTimeUs is kept
        // and output buffers already handed out stay with their holders.
        nextSequenceNumber = 0;
        playbackPositionUs = 0;
        while (!queuedInputBuffers.isEmpty()) {
            SequencedInputBuffer inputBuffer = queuedInputBuffers.poll();
            Assertions.checkNotNull(inputBuffer);
            recycleInputBuffer(inputBuffer);
        }
        if (currentInputBuffer != null) {
            recycleInputBuffer(currentInputBuffer);
            currentInputBuffer = null;
        }
    }

    @Override
    @Nullable
    public SubtitleInputBuffer dequeueInputBuffer() throws SubtitleDecoderException {
        // Only one input buffer may be out at a time, so a second call before queueInputBuffer
        // throws IllegalStateException; null means all ten are queued or out.
        Preconditions.checkState(currentInputBuffer == null);
        if (availableInputBuffers.isEmpty()) {
            return null;
        }
        SequencedInputBuffer inputBuffer = availableInputBuffers.pollFirst();
        currentInputBuffer = inputBuffer;
        return inputBuffer;
    }

    @Override
    @Nullable
    public SubtitleOutputBufferBase dequeueOutputBuffer() throws SubtitleDecoderException {
        // With no free output buffer nothing is decoded, and queued input waits until the caller
        // releases an output.
        if (availableOutputBuffers.isEmpty()) {
            return null;
        }
        while (!queuedInputBuffers.isEmpty()) {
            DecoderInputBuffer nextBuffer = queuedInputBuffers.peek();
            Assertions.checkNotNull(nextBuffer);
            // The head stays queued until playback reaches it: with playbackPositionUs 2,000,000
            // and a head timeUs of 3,000,000, the call returns null and consumes nothing.
            if (nextBuffer.timeUs > playbackPositionUs) {
                return null;
            }
            SequencedInputBuffer inputBuffer = queuedInputBuffers.poll();
            if (inputBuffer.isEndOfStream()) {
                SubtitleOutputBufferBase outputBuffer = availableOutputBuffers.pollFirst();
                outputBuffer.addFlag(C.BUFFER_FLAG_END_OF_STREAM);
                inputBuffer.clear();
                availableInputBuffers.add(inputBuffer);
                return outputBuffer;
            }
            // Inputs that don't complete a subtitle are still decoded and recycled, and the loop
            // moves on; the output takes the timeUs of the input that completed it.
            decodeInputBuffer(inputBuffer);
            if (isSubtitleReady()) {
                TimelineSource subtitle = createSubtitle();
                SubtitleOutputBufferBase outputBuffer = availableOutputBuffers.pollFirst();
                outputBuffer.setContent(inputBuffer.timeUs, subtitle, /* subsampleOffsetUs= */ Long.MAX_VALUE);
                inputBuffer.clear();
                availableInputBuffers.add(inputBuffer);
                return outputBuffer;
            }
            inputBuffer.clear();
            availableInputBuffers.add(inputBuffer);
        }
        return null;
    }

    @Nullable
    public final SubtitleOutputBufferBase pollOutputBuffer() {
        return availableOutputBuffers.pollFirst();
    }

    public final long getPositionUs() {
        return playbackPositionUs;
    }

    @Override
    public void queueInputBuffer(SubtitleInputBuffer inputBuffer) throws SubtitleDecoderException {
        // Only the buffer from the last dequeueInputBuffer call is accepted; any other throws
        // IllegalArgumentException.
        Preconditions.checkArgument(inputBuffer == currentInputBuffer);
        SequencedInputBuffer subtitleInputBuffer = (SequencedInputBuffer) inputBuffer;
        // Example: with minValidTimeUs at 5,000,000, a non-end-of-stream buffer at 4,000,000 is
        // cleared and pooled again. A buffer at 6,000,000 is queued with sequence number 0, which
        // leaves nextSequenceNumber at 1.
        if (!subtitleInputBuffer.isEndOfStream()
                && subtitleInputBuffer.timeUs != C.TIME_END_OF_SOURCE
                && minValidTimeUs != C.TIME_UNSET
                && subtitleInputBuffer.timeUs < minValidTimeUs) {
            subtitleInputBuffer.clear();
            availableInputBuffers.add(subtitleInputBuffer);
        } else {
            subtitleInputBuffer.sequenceNumber = nextSequenceNumber++;
            queuedInputBuffers.add(subtitleInputBuffer);
        }
        currentInputBuffer = null;
    }

    /** Recycle {@link SequencedInputBuffer} */
    public final void recycleInputBuffer(SequencedInputBuffer inputBuffer) {
        inputBuffer.clear();
        availableInputBuffers.add(inputBuffer);
    }

    /** Recycle {@link SubtitleOutputBufferBase} */
    public void releaseOutputBuffer(SubtitleOutputBufferBase outputBuffer) {
        outputBuffer.clear();
        availableOutputBuffers.add(outputBuffer);
    }

    @Override
    public void release() {
    }

    @Override
    public abstract String getName();

    /** Returns the result of decoding the queued input buffer. Used in queue mode. */
    public abstract TimelineSource createSubtitle();

    /**
     * Decodes the specified input buffer. Invoked when a subtitle chunk is queued.
     *
     * @param inputBuffer The input buffer to decode.
     */
    public abstract void decodeInputBuffer(SubtitleInputBuffer inputBuffer);

    /** Returns whether the decoder can generate a new subtitle. */
    public abstract boolean isSubtitleReady();

    public static final class SequencedInputBuffer extends SubtitleInputBuffer
            implements Comparable<SequencedInputBuffer> {

        public long sequenceNumber;

        public SequencedInputBuffer() {
        }

        /**
         * End-of-stream buffers sort after all others, then earlier timeUs comes first, then lower
         * sequenceNumber, so two buffers at 1,000 with sequence numbers 3 and 5 compare as -1.
         */
        @Override
        public int compareTo(SequencedInputBuffer other) {
            if (this.getFlag(C.BUFFER_FLAG_END_OF_STREAM) != other.getFlag(
                    C.BUFFER_FLAG_END_OF_STREAM)) {
                return this.getFlag(C.BUFFER_FLAG_END_OF_STREAM) ? 1 : -1;
            }
            long timeUsDelta = this.timeUs - other.timeUs;
            if (timeUsDelta == 0) {
                timeUsDelta = this.sequenceNumber - other.sequenceNumber;
                if (timeUsDelta == 0) {
                    return 0;
                }
            }
            return timeUsDelta > 0 ? 1 : -1;
        }

        public SequencedInputBuffer(int i) {
        }
    }

    public static final class CallbackOutputBuffer extends SubtitleOutputBufferBase {

        public DecoderOutputBuffer.Owner<CallbackOutputBuffer> releaseCallback;

        public CallbackOutputBuffer(DecoderOutputBuffer.Owner<CallbackOutputBuffer> releaseCallback) {
            this.releaseCallback = releaseCallback;
        }

        /**
         * Hands this buffer to the owner given at construction, which here is the decoder's
         * releaseOutputBuffer.
         */
        @Override
        public final void release() {
            releaseCallback.releaseOutputBuffer(this);
        }
    }

}
