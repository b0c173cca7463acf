/*
 * Runs VoicePrintRecorder against Robolectric's ShadowAudioRecord, whose source microphone
 * installs before each test and tearDown clears. Recording runs on a single-thread executor that
 * tearDown shuts down. The shared reads counter lets a test wait until the recorder has pulled
 * enough audio before asking it to stop. One test records, stops and then checks the WAV header
 * against the file's length; the other checks that a second start while the first is running
 * returns false and reports voiceprint_recorder_busy.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

/** Voiceprint enrolment's recording step: microphone PCM into a WAV file, with levels while it runs. */
@RunWith(RobolectricTestRunner.class)
public class VoicePrintRecorderTest {
    /**
     * The recorder's recording work runs here; shutdownNow in tearDown interrupts whatever is
     * still running.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Counts every call into the microphone source.
     */
    private final AtomicInteger reads = new AtomicInteger();

    @Before
    public void microphone() {
        // Robolectric's microphone: each read returns a loud square wave.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                // Writes 16-bit samples low byte first; i + 1 below the end leaves a trailing odd
                // byte unwritten.
                for (int i = offsetInBytes; i + 1 < offsetInBytes + sizeInBytes; i += 2) {
                    // (i / 2) % 2 alternates per sample: bytes 0–1 hold +16000, bytes 2–3 hold
                    // −16000.
                    short sample = (short) ((i / 2) % 2 == 0 ? 16000 : -16000);
                    audioData[i] = (byte) sample;
                    audioData[i + 1] = (byte) (sample >> 8);
                }
                reads.incrementAndGet();
                try {
                    // Slows each read, so 40 reads take at least 200 ms.
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    // Catching the interrupt clears the flag; this sets it again.
                    Thread.currentThread().interrupt();
                }
                // Reports the whole requested size as read.
                return sizeInBytes;
            }
        });
    }

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
        executor.shutdownNow();
    }

    @Test
    public void recordsAWavWhoseHeaderMatchesItsData() throws Exception {
        File out = new File(RuntimeEnvironment.getApplication().getFilesDir(), "voiceprint/app_voiceprint.wav");
        VoicePrintRecorder recorder = new VoicePrintRecorder(out, executor);
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String> savedPath = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        // Starts at −1, below any level, so the final check needs at least one positive level.
        AtomicInteger maxLevel = new AtomicInteger(-1);

        assertTrue(recorder.start(new RecorderListener() {
            @Override
            public void onError(String code, String message) {
                error.set(code);
                done.countDown();
            }

            @Override
            public void onSaved(String path, long durationMs) {
                savedPath.set(path);
                done.countDown();
            }

            @Override
            public void onPeakLevel(int level) {
                maxLevel.accumulateAndGet(level, Math::max);
            }
        }));
        // Lets the recorder take at least 40 reads of audio before it is asked to stop.
        while (reads.get() < 40) {
            Thread.sleep(5);
        }
        recorder.requestStop();
        // Either onSaved or onError releases the latch; error and path below tell which.
        assertTrue(done.await(30, TimeUnit.SECONDS));

        assertNull(error.get());
        assertEquals(out.getAbsolutePath(), savedPath.get());
        assertTrue(maxLevel.get() > 0);
        try (RandomAccessFile wav = new RandomAccessFile(out, "r")) {
            // The first 44 bytes are the WAV header read here.
            byte[] header = new byte[44];
            wav.readFully(header);
            assertEquals("RIFF", new String(header, 0, 4, "US-ASCII"));
            assertEquals("WAVE", new String(header, 8, 4, "US-ASCII"));
            ByteBuffer le = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
            // Offset 24 is the sample-rate field of the header.
            assertEquals(16000, le.getInt(24));
            // Offset 40 is the byte count of the PCM data.
            int dataSize = le.getInt(40);
            assertTrue(dataSize > 0);
            // Header plus data must be the whole file, so the size written matches what follows.
            assertEquals(44L + dataSize, wav.length());
        }
    }

    @Test
    public void secondStartWhileRecordingIsRefused() throws Exception {
        File out = new File(RuntimeEnvironment.getApplication().getFilesDir(), "voiceprint/busy.wav");
        VoicePrintRecorder recorder = new VoicePrintRecorder(out, executor);
        RecorderListener ignore = new RecorderListener() {
            @Override
            public void onError(String code, String message) {
            }

            @Override
            public void onSaved(String path, long durationMs) {
            }

            @Override
            public void onPeakLevel(int level) {
            }
        };
        // The first start succeeds and leaves the recorder busy.
        assertTrue(recorder.start(ignore));
        AtomicReference<String> code = new AtomicReference<>();
        boolean second = recorder.start(new RecorderListener() {
            @Override
            public void onError(String c, String message) {
                code.set(c);
            }

            @Override
            public void onSaved(String path, long durationMs) {
            }

            @Override
            public void onPeakLevel(int level) {
            }
        });
        // Ends the first recording before the assertions run.
        recorder.cancel();
        assertEquals(false, second);
        // The refusal shows both in the false return and in the busy code passed to onError.
        assertEquals("voiceprint_recorder_busy", code.get());
    }
}
