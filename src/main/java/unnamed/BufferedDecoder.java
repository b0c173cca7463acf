/*
 * Base for decoders that decode on their own worker thread. Callers dequeue an empty input buffer,
 * fill it, queue it, and later poll decoded output buffers. decodeLoop, running on the worker,
 * pairs each queued input with a free output buffer and calls the subclass's decode. The buffer
 * pools, queues, flags and stored error are all guarded by lock, and the worker waits on lock
 * until it can decode or is released. A decode failure is stored, rethrown on the caller's next
 * dequeue or queue call, and ends the worker.
 */
package unnamed;

import com.google.common.base.Preconditions;

import androidx.media3.common.C;
import androidx.media3.decoder.DecoderException;
import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.decoder.DecoderOutputBuffer;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import androidx.annotation.CallSuper;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public abstract class BufferedDecoder<I extends DecoderInputBuffer, O extends DecoderOutputBuffer, E extends DecoderException>
    implements MediaDecoder<I, O, E> {
    public final Thread decodeThread;
    public final Object lock = new Object();
    /**
     * Used as a stack: entries below availableInputBufferCount are free, dequeue pops the top and
     * releaseInputBuffer pushes back. The output array works the same way.
     */
    public final I[] availableInputBuffers;
    public final O[] availableOutputBuffers;
    /**
     * FIFO queues: inputs wait here for the worker, and decoded outputs wait for
     * dequeueOutputBuffer.
     */
    public final ArrayDeque<I> queuedInputBuffers = new ArrayDeque<>();
    public final ArrayDeque<O> queuedOutputBuffers = new ArrayDeque<>();
    @Nullable
    public Executor executor;
    @Nullable
    public Runnable outputAvailableRunnable;
    @Nullable
    public Runnable inputAvailableRunnable;
    /**
     * At most one input buffer is out with the caller at a time; dequeue requires this to be null,
     * and queue requires the same buffer back.
     */
    @Nullable
    public I dequeuedInputBuffer;
    @Nullable
    public E exception;
    public int availableInputBufferCount;
    public int availableOutputBufferCount;
    /**
     * Outputs dropped since the last delivered one; the next delivered buffer carries this count,
     * and the counter resets to 0.
     */
    public int skippedOutputBufferCount;
    /**
     * Set by flush. The worker reads and clears it to pass reset=true to decode, and an output
     * finished while it is set is dropped.
     */
    public boolean flushing;
    public boolean released;
    /**
     * TIME_UNSET means there is no start threshold, so no sample is marked skipped because of its
     * time.
     */
    public long outputStartTimeUs = C.TIME_UNSET;

    /**
     * The arrays' lengths fix the pool sizes, and the arrays are filled with new buffers; the
     * worker thread starts last and waits until an input is queued.
     */
    public BufferedDecoder(I[] inputBuffers, O[] outputBuffers) {
        this.availableInputBuffers = inputBuffers;
        this.availableInputBufferCount = inputBuffers.length;

        for (int i = 0; i < this.availableInputBufferCount; i++) {
            this.availableInputBuffers[i] = this.createInputBuffer();
        }

        this.availableOutputBuffers = outputBuffers;
        this.availableOutputBufferCount = outputBuffers.length;

        for (int i = 0; i < this.availableOutputBufferCount; i++) {
            this.availableOutputBuffers[i] = this.createOutputBuffer();
        }

        this.decodeThread =
            new Thread("ExoPlayer:SimpleDecoder") {
                @Override
                public void run() {
                    BufferedDecoder.this.decodeLoop();
                }
            };
        this.decodeThread.start();
    }

    public static void runDecodeLoop(BufferedDecoder decoder) {
        decoder.decodeLoop();
    }

    /**
     * Only valid while every input buffer is free, with none dequeued or queued; each buffer is
     * made able to hold at least position bytes.
     */
    public final void setInitialPosition(int position) {
        Preconditions.checkState(this.availableInputBufferCount == this.availableInputBuffers.length);

        for (I inputBuffer : this.availableInputBuffers) {
            inputBuffer.ensureSpaceForWrite(position);
        }
    }

    @Override
    public final void setListener(MediaDecoder.Listener listener, Executor executor) {
        synchronized (this.lock) {
            this.executor = executor;
            this.outputAvailableRunnable = listener != null ? () -> listener.onOutputAvailable() : null;
            this.inputAvailableRunnable = listener != null ? () -> listener.onInputAvailable() : null;
        }
    }

    @Override
    @Nullable
    public final I dequeueInputBuffer() throws E {
        I inputBuffer = null;
        synchronized (this.lock) {
            this.maybeThrowException();
            Preconditions.checkState(this.dequeuedInputBuffer == null);
            if (this.availableInputBufferCount == 0) {
                inputBuffer = null;
            } else {
                inputBuffer = this.availableInputBuffers[--this.availableInputBufferCount];
            }

            this.dequeuedInputBuffer = inputBuffer;
            return inputBuffer;
        }
    }

    @Override
    public final void queueInputBuffer(I inputBuffer) throws E {
        synchronized (this.lock) {
            this.maybeThrowException();
            Preconditions.checkArgument(inputBuffer == this.dequeuedInputBuffer);
            this.queuedInputBuffers.addLast(inputBuffer);
            this.notifyDecodeLoop();
            this.dequeuedInputBuffer = null;
        }
    }

    @Override
    @Nullable
    public final O dequeueOutputBuffer() throws E {
        synchronized (this.lock) {
            this.maybeThrowException();
            return this.queuedOutputBuffers.isEmpty() ? null : this.queuedOutputBuffers.removeFirst();
        }
    }

    @Override
    public final void flush() {
        synchronized (this.lock) {
            this.flushing = true;
            this.skippedOutputBufferCount = 0;
            if (this.dequeuedInputBuffer != null) {
                this.releaseInputBuffer(this.dequeuedInputBuffer, false);
                this.dequeuedInputBuffer = null;
            }

            while (!this.queuedInputBuffers.isEmpty()) {
                this.releaseInputBuffer(this.queuedInputBuffers.removeFirst(), false);
            }

            while (!this.queuedOutputBuffers.isEmpty()) {
                this.queuedOutputBuffers.removeFirst().release();
            }
        }
    }

    @Override
    @CallSuper
    public void release() {
        synchronized (this.lock) {
            this.released = true;
            this.lock.notify();
        }

        try {
            this.decodeThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public final void setOutputStartTimeUs(long outputStartTimeUs) {
        synchronized (this.lock) {
            Preconditions.checkState(this.availableInputBufferCount == this.availableInputBuffers.length || this.flushing);
            this.outputStartTimeUs = outputStartTimeUs;
        }
    }

    @CallSuper
    public void releaseOutputBuffer(O outputBuffer) {
        synchronized (this.lock) {
            this.recycleOutputBuffer(outputBuffer);
            this.notifyDecodeLoop();
        }
    }

    public abstract I createInputBuffer();

    public abstract O createOutputBuffer();

    public abstract E createUnexpectedDecodeException(Throwable error);

    @Nullable
    public abstract E decode(I inputBuffer, O outputBuffer, boolean reset);

    /**
     * Called with lock held. The stored error is not cleared in this class, so every later dequeue
     * or queue call throws it.
     */
    public final void maybeThrowException() throws E {
        if (this.exception != null) {
            throw this.exception;
        }
    }

    /**
     * With a start time of 1000000 us, a sample at 999000 us falls before the start, so its output
     * is marked to be skipped.
     */
    public final boolean isNotBeforeStart(long timeUs) {
        synchronized (this.lock) {
            return this.outputStartTimeUs == C.TIME_UNSET || timeUs >= this.outputStartTimeUs;
        }
    }

    /**
     * The caller must hold lock; the buffer is cleared before it rejoins the free stack.
     */
    public final void recycleOutputBuffer(O outputBuffer) {
        outputBuffer.clear();
        this.availableOutputBuffers[this.availableOutputBufferCount++] = outputBuffer;
    }

    /**
     * The caller must hold lock. The input callback fires only for buffers that went through the
     * worker (true), not for buffers returned by flush.
     */
    public final void releaseInputBuffer(I inputBuffer, boolean inputBufferContainsData) {
        inputBuffer.clear();
        this.availableInputBuffers[this.availableInputBufferCount++] = inputBuffer;
        Runnable inputAvailableRunnable = this.inputAvailableRunnable;
        Executor executor = this.executor;
        if (inputBufferContainsData && inputAvailableRunnable != null && executor != null) {
            executor.execute(inputAvailableRunnable);
        }
    }

    /**
     * Only the worker thread waits on lock, so notify is enough; it is skipped when the worker
     * could not proceed anyway.
     */
    public final void notifyDecodeLoop() {
        if (this.canDecode()) {
            this.lock.notify();
        }
    }

    /**
     * Exits when decodeNextBuffer returns false, which happens on release or after a decode error.
     * An interrupt while waiting becomes an IllegalStateException that ends the thread.
     */
    public final void decodeLoop() {
        while (true) {
            try {
                if (!this.decodeNextBuffer()) {
                    return;
                }
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public final boolean canDecode() {
        return !this.queuedInputBuffers.isEmpty() && this.availableOutputBufferCount > 0;
    }

    /**
     * Waits under lock until release or until a queued input and a free output both exist, then
     * takes both and captures and clears the flushing flag. Decoding then runs outside the lock so
     * callers are not blocked.
     */
    public final boolean decodeNextBuffer() throws InterruptedException {
        I inputBuffer;
        O outputBuffer;
        boolean resetDecoder;
        synchronized (this.lock) {
            while (!this.released && !this.canDecode()) {
                this.lock.wait();
            }

            if (this.released) {
                return false;
            }

            inputBuffer = this.queuedInputBuffers.removeFirst();
            outputBuffer = this.availableOutputBuffers[--this.availableOutputBufferCount];
            resetDecoder = this.flushing;
            this.flushing = false;
        }

        E exception = null;
        // Flag 4 marks end of stream, 134217728 marks the first sample.
        if (inputBuffer.isEndOfStream()) {
            // End-of-stream inputs are not passed to decode; the output only receives the flag.
            outputBuffer.addFlag(4);
        } else {
            outputBuffer.timeUs = inputBuffer.timeUs;
            if (inputBuffer.isFirstSample()) {
                outputBuffer.addFlag(134217728);
            }

            // Samples before the start time are still passed to decode; only their output is
            // marked for dropping.
            if (!this.isNotBeforeStart(inputBuffer.timeUs)) {
                outputBuffer.shouldBeSkipped = true;
            }

            try {
                exception = this.decode(inputBuffer, outputBuffer, resetDecoder);
            } catch (RuntimeException runtimeException) {
                exception = this.createUnexpectedDecodeException(runtimeException);
            } catch (OutOfMemoryError outOfMemoryError) {
                exception = this.createUnexpectedDecodeException(outOfMemoryError);
            }

            // A decode error is stored for the caller's next call, and returning false stops the
            // worker loop.
            if (exception != null) {
                synchronized (this.lock) {
                    this.exception = exception;
                }

                return false;
            }
        }

        // If flush ran during decode, the output is dropped. Skipped outputs are counted, so three
        // skipped then one kept gives the kept buffer a count of 3. Kept outputs are queued and
        // announced through the executor, and the input is freed in every case.
        synchronized (this.lock) {
            if (this.flushing) {
                outputBuffer.release();
            } else if (outputBuffer.shouldBeSkipped) {
                this.skippedOutputBufferCount++;
                outputBuffer.release();
            } else {
                outputBuffer.skippedOutputBufferCount = this.skippedOutputBufferCount;
                this.skippedOutputBufferCount = 0;
                this.queuedOutputBuffers.addLast(outputBuffer);
                Runnable outputAvailableRunnable = this.outputAvailableRunnable;
                Executor executor = this.executor;
                if (outputAvailableRunnable != null && executor != null) {
                    executor.execute(outputAvailableRunnable);
                }
            }

            this.releaseInputBuffer(inputBuffer, true);
        }

        return true;
    }
}
