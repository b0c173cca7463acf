/*
 * Records microphone audio into a WAV file on a background executor and reports level updates,
 * completion or errors through a RecorderListener. start() runs under the object lock: it creates
 * and starts an AudioRecord, stores it in recorder, sets state to RECORDING and then hands
 * recordLoop to the executor. recordLoop writes a zero-size 44-byte header and streams PCM until
 * state leaves RECORDING, then rewrites the header with the real sizes. requestStop() and cancel()
 * only change the volatile state. The loop sees the change on its next pass and does all teardown,
 * and the final state decides whether it reports completion, an error or nothing.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.media.AudioRecord;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import kotlin.Pair;
import kotlin.io.CloseableKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import android.media.AudioFormat;
import android.media.MediaRecorder;

public final class VoicePrintRecorder {
    public final File outputFile;
    public final Executor executor;

    /**
     * Set by start() and cleared in recordLoop's finally block only while it still holds the same
     * instance, so a loop whose instance was replaced reports nothing.
     */
    @Nullable
    public AudioRecord recorder;

    /**
     * Volatile because recordLoop polls it from the executor thread while start, requestStop and
     * cancel change it under the lock; it returns to IDLE only at the end of recordLoop.
     */
    @NotNull
    public volatile RecorderState state;
    public static final int SAMPLE_RATE = 16000;
    public static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    public static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    public static final int BYTES_PER_SAMPLE = 2;
    /**
     * Bytes per second for one 16-bit channel at 16 kHz: 16000 * 1 * 2 = 32000. It is used both in
     * the header and to turn byte counts into milliseconds.
     */
    public static final int BYTE_RATE = ((16000 * 1) * 2);
    public static final int MAX_LEVEL = 100;
    @NotNull
    public static final Companion Companion = new Companion();
    /**
     * 100,000,000 ns, so level callbacks fire at most once every 100 ms, however small the reads
     * are.
     */
    public static final long PROGRESS_INTERVAL_NANOS = 100000000;

    /**
     * Runs on the executor thread and owns recorderInstance: it stops the instance if it is still
     * recording and always releases it. It reports at most one outcome per call, because
     * onComplete needs error to be null.
     */
    public final void recordLoop(AudioRecord recorderInstance, int bufferSize, RecorderListener recordingcallback) {
        long totalPcmBytes = 0L;
        Pair<String, String> error = null;
        Long durationMillis = null;
        try {
            BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(this.outputFile));
            try {
                // Placeholder header; sizes are patched in once recording ends.
                writeHeader(outputStream, 0L);
                byte[] buffer = new byte[bufferSize];
                long lastLevelAtNanos = 0L;

                // State is checked once per read, so a stop or cancel takes effect only after the
                // current blocking read returns.
                while (this.state == RecorderState.RECORDING) {
                    int read = recorderInstance.read(buffer, 0, bufferSize);
                    // A zero-length read writes nothing and the loop polls again; only negative
                    // values count as failures.
                    if (read > 0) {
                        outputStream.write(buffer, 0, read);
                        totalPcmBytes += read;
                        long now = System.nanoTime();
                        if (now - lastLevelAtNanos >= PROGRESS_INTERVAL_NANOS) {
                            // The level reflects only the current buffer, not the reads skipped
                            // since the last report.
                            recordingcallback.onPeakLevel(peakLevel(buffer, read));
                            lastLevelAtNanos = now;
                        }
                    } else if (read < 0) {
                        // Breaking leaves state at RECORDING, so the finally block treats this as
                        // a failure and not as a stop or cancel.
                        error = new Pair<>("voiceprint_recorder_read_failed", "AudioRecord read failed: " + read);
                        break;
                    }
                }

                outputStream.flush();
            } catch (Throwable t) {
                CloseableKt.closeFinally(outputStream, t);
                throw t;
            }
            // The buffered stream is closed before finalizeWavHeader reopens the same file, so the
            // two writers never overlap.
            outputStream.close();
            // Runs after cancels and read failures too, so the header on disk matches the bytes
            // actually written whatever the outcome.
            finalizeWavHeader(this.outputFile, totalPcmBytes);
        } catch (IOException e) {
            String message = e.getMessage();
            error = new Pair<>("voiceprint_record_write_failed", message == null ? "" : message);
        } finally {
            // Stops the instance only while it still reports AudioRecord's recording state (3).
            if (recorderInstance.getRecordingState() == 3) {
                recorderInstance.stop();
            }

            recorderInstance.release();

            // Deciding under the lock keeps this from racing with start, requestStop or cancel.
            // STOP_REQUESTED with no error completes. CANCELED drops any error silently. A read
            // failure, or a stop with an error, is reported.
            synchronized (this) {
                if (this.recorder == recorderInstance) {
                    this.recorder = null;
                    boolean completed = this.state == RecorderState.STOP_REQUESTED && error == null;
                    boolean failed = this.state != RecorderState.CANCELED && error != null;
                    this.state = RecorderState.IDLE;
                    if (completed) {
                        // Example: 320000 PCM bytes * 1000 / 32000 = 10000 ms.
                        durationMillis = (totalPcmBytes * 1000L) / BYTE_RATE;
                    } else if (!failed) {
                        error = null;
                    }
                } else {
                    error = null;
                }
            }

            // Callbacks run after the lock is released and after state is back to IDLE, so a
            // callback can start a new recording.
            if (durationMillis != null) {
                long aLong = durationMillis;
                String absolutePath = this.outputFile.getAbsolutePath();
                recordingcallback.onSaved(absolutePath, aLong);
            }

            if (error != null) {
                recordingcallback.onError(error.getFirst(), error.getSecond());
            }
        }
    }

    // Peak amplitude of 16-bit little-endian PCM samples, scaled to 0..100.
    public final int peakLevel(byte[] buffer, int read) {
        int offset = 0;
        int peak = 0;
        // The offset + 1 < read bound skips a trailing odd byte.
        while (offset + 1 < read) {
            int low = buffer[offset] & 0xff;
            // Masking the low byte stops sign extension, and the short cast lets the high byte
            // carry the sign; Math.abs of -32768 gives 32768.
            int sample = Math.abs((short) (buffer[offset + 1] << 8 | low));
            if (sample > peak) {
                peak = sample;
            }
            offset += 2;
        }

        // Example: a peak of 16384 gives 16384 * 100 / 32767 = 50; a peak of 32768 works out to
        // 100, and the clamp keeps the result at most 100.
        int level = Math.max(0, Math.min(MAX_LEVEL, peak * MAX_LEVEL / Short.MAX_VALUE));
        return level;
    }

    /**
     * Called with 0 before any audio, so the PCM data starts at byte 44.
     */
    public final void writeHeader(BufferedOutputStream stream, long pcmBytes) throws IOException {
        stream.write(buildWavHeader(pcmBytes));
    }

    /**
     * Overwrites only the first 44 bytes in place and leaves the audio after them untouched.
     */
    public final void finalizeWavHeader(File output, long pcmBytes) throws IOException {
        RandomAccessFile randomAccessFile = new RandomAccessFile(output, "rw");

        try {
            randomAccessFile.seek(0L);
            randomAccessFile.write(buildWavHeader(pcmBytes));
        } catch (Throwable t) {
            CloseableKt.closeFinally(randomAccessFile, t);
            throw t;
        }
        randomAccessFile.close();
    }

    /**
     * Nothing is opened or allocated until start() is called.
     */
    public VoicePrintRecorder(final File outputFile, final Executor executor) {
        this.outputFile = outputFile;
        this.executor = executor;

        this.state = RecorderState.IDLE;

    }

    public enum RecorderState {
        IDLE,
        RECORDING,
        STOP_REQUESTED,
        CANCELED;

        /**
         * Returns a new array on each call.
         */
        public static RecorderState[] allStates() {
            return new RecorderState[]{IDLE, RECORDING, STOP_REQUESTED, CANCELED};
        }
    }

    /**
     * Returns true only when the AudioRecord reports recording and the loop has been queued; every
     * false return also calls onError.
     */
    @SuppressLint({"MissingPermission"})
    public final synchronized boolean start(@NotNull final RecorderListener callback) {
        File parent;
        if (this.state != RecorderState.IDLE) {
            callback.onError("voiceprint_recorder_busy", "voiceprint recorder is busy");
            return false;
        }
        // A non-positive result is treated as meaning no recorder can be built with these
        // parameters.
        int minBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT);
        if (minBufferSize <= 0) {
            callback.onError("voiceprint_recorder_unavailable", "AudioRecord buffer is unavailable");
            return false;
        }


        parent = this.outputFile.getParentFile();
        if (parent != null) {
            // The result of mkdirs is ignored; if the directory is missing, recordLoop reports it
            // as a write failure.
            parent.mkdirs();
        }
        AudioRecord createAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT, minBufferSize);
        if (createAudioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            createAudioRecord.release();
            callback.onError("voiceprint_recorder_unavailable", "AudioRecord failed to initialize");
            return false;
        }
        // Stored before startRecording so the loop's finally block can match this exact instance.
        this.recorder = createAudioRecord;
        createAudioRecord.startRecording();
        // On failure the instance is released here and state stays IDLE, so a later start can try
        // again.
        if (createAudioRecord.getRecordingState() != 3) {
            createAudioRecord.release();
            this.recorder = null;
            callback.onError("voiceprint_recorder_unavailable", "AudioRecord failed to start");
            return false;
        }
        // Must be set before the task is queued, or the loop would see IDLE and exit at once
        // without recording.
        this.state = RecorderState.RECORDING;
        this.executor.execute(() -> startRecordingTask(this, createAudioRecord, minBufferSize, callback));
        return true;
    }

    public final static void startRecordingTask(VoicePrintRecorder this$0, AudioRecord this_apply, int minBufferSize, RecorderListener $callback) {
        this$0.recordLoop(this_apply, minBufferSize, $callback);
    }

    public final synchronized void requestStop() {
        // Only a running recording can be stopped; in any other state the call is ignored.
        if (this.state == RecorderState.RECORDING) {
            this.state = RecorderState.STOP_REQUESTED;
        }
    }

    public final synchronized void cancel() {
        // Cancelling from STOP_REQUESTED is allowed and turns a pending completion into a silent
        // end.
        if (this.state != RecorderState.IDLE) {
            this.state = RecorderState.CANCELED;
        }
    }

    /**
     * Same as cancel; the AudioRecord itself is released by recordLoop on the executor thread.
     */
    public final void release() {
        cancel();
    }

    public final byte[] buildWavHeader(long pcmBytes) {
        byte[] data = new byte[44];
        writeAscii(data, 0, "RIFF");
        // The RIFF size counts everything after its own 8 bytes, which is 36 header bytes plus the
        // data; for example, 320000 bytes gives 320036.
        writeIntLE(data, 4, (int) (36 + pcmBytes));
        writeAscii(data, 8, "WAVE");
        writeAscii(data, 12, "fmt ");
        writeIntLE(data, 16, 16);
        // PCM format code 1 and one channel, matching BYTE_RATE.
        writeShortLE(data, 20, 1);
        writeShortLE(data, 22, 1);
        writeIntLE(data, 24, SAMPLE_RATE);
        writeIntLE(data, 28, BYTE_RATE);
        // Block align is the bytes per frame, 2 for one 16-bit channel; the next field is 16 bits
        // per sample.
        writeShortLE(data, 32, BYTES_PER_SAMPLE);
        writeShortLE(data, 34, 16);
        writeAscii(data, 36, "data");
        writeIntLE(data, 40, (int) pcmBytes);
        return data;
    }

    public final void writeAscii(byte[] target, int offset, String value) {
        // The tags are plain ASCII, so UTF-8 encoding gives exactly four bytes each.
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(bytes, 0, target, offset, bytes.length);
    }

    public final void writeIntLE(byte[] target, int offset, int value) {
        for (int i = 0; i < 4; i++) {
            // Lowest byte first; for example, 16000 (0x3E80) becomes 80 3E 00 00.
            target[offset + i] = (byte) (value >> (i * 8));
        }
    }

    public final void writeShortLE(byte[] target, int offset, int value) {
        // Same byte order over two bytes; bits above 16 are dropped.
        for (int i = 0; i < 2; i++) {
            target[offset + i] = (byte) (value >> (i * 8));
        }
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
