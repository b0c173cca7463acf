/*
 * Checks that a file ending in .wav whose bytes are not WAV audio is rejected with a status code
 * rather than a result. One backend server is shared by the class, while each test opens its own
 * session and installs a fake microphone source, both torn down afterwards. The test writes the
 * file, registers it, and waits until the listener records whichever outcome arrives first.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import standin.backend.BackendServer;

/** A voiceprint sample recorded from the microphone is uploaded and polled until the backend stand-in has processed it. */
@RunWith(RobolectricTestRunner.class)
public class VoicePrintRegistrationServiceTest {
    private static BackendServer server;
    private DetailBackendSession session;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() {
        session = DetailBackendSession.start(server);
        // Robolectric's microphone: a square wave.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                // Steps two bytes per sample, and the i + 1 bound keeps a trailing odd byte from
                // being written past the requested range.
                for (int i = offsetInBytes; i + 1 < offsetInBytes + sizeInBytes; i += 2) {
                    // Only the second byte of each sample is set, alternating between the two
                    // values each sample; with offset 0, i=0 gets 0x3e and i=2 gets 0xc1.
                    audioData[i + 1] = (byte) ((i / 2) % 2 == 0 ? 0x3e : 0xc1);
                }
                return sizeInBytes;
            }
        });
    }

    @After
    public void release() {
        // Cleared after each test so that the next test does not read this source.
        ShadowAudioRecord.clearSource();
        session.release();
    }

    @Test
    public void sampleThatIsNotAWavFailsProcessing() throws Exception {
        File notWav = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.wav");
        try (FileOutputStream out = new FileOutputStream(notWav)) {
            // 128 zero bytes, so the .wav name alone is the only thing marking it as audio.
            out.write(new byte[128]);
        }
        AtomicReference<Object> outcome = new AtomicReference<>();
        new VoicePrintRegistrationService(AppState.voicePrintService).registerFile(notWav.getPath(), 1000, listener(outcome));
        DetailBackendSession.waitFor(() -> outcome.get() != null);

        // Only the onStatus path stores a String, so a VoiceprintResult would fail this
        // comparison.
        assertEquals("voiceprint_invalid_audio", outcome.get());
    }

    /**
     * Whichever callback fires stores its value, and a later callback overwrites an earlier one.
     */
    private static EventListener5 listener(AtomicReference<Object> outcome) {
        return new EventListener5() {
            @Override
            public void onEvent(VoiceprintResult result) {
                outcome.set(result);
            }

            @Override
            public void onStatus(String code, String message) {
                outcome.set(code);
            }
        };
    }
}
