package owt.base;

import static org.junit.Assert.assertArrayEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.webrtc.mozi.PeerConnectionFactory;

import unnamed.ExternalAudioWriter;

/**
 * R1's local recording: PCM the app writes into the conference's audio device comes back in the
 * recording file of the encoder observer while it exports, not while it is paused.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioProcessingCtlTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writtenPcmReachesTheRecordingFileOnlyWhileExporting() throws Exception {
        PCFactoryProxy pcFactory = new PCFactoryProxy(new PeerConnectionFactory(), null);
        AudioDeviceCtl device = AudioDeviceCtl.create(null, pcFactory);
        AudioProcessingCtl processing = new AudioProcessingCtl(pcFactory);
        File file = new File(folder.getRoot(), "session.mp3");
        AtomicLong observer = new AtomicLong(-1);
        processing.createAudioDataObserverWithEncoder(file.getPath(), true, 1, 0, new ActionCallback<Long>() {
            @Override
            public void onSuccess(Long result) {
                observer.set(result);
            }

            @Override
            public void onFailure(OwtError error) {
            }
        });
        device.startRecording();
        ExternalAudioWriter writer = new ExternalAudioWriter(device, 16000, 1);
        byte[] first = block(1);
        byte[] paused = block(2);
        byte[] resumed = block(3);

        processing.startExportEncodedData(observer.get(), 300000000, true, null);
        writer.writeBytes(first);
        processing.pauseExportEncodedData(observer.get(), 300000000, false, null);
        writer.writeBytes(paused);
        processing.resumeExportEncodedData(observer.get(), false, null);
        writer.writeBytes(resumed);
        processing.stopExportEncodedData(observer.get(), false);
        processing.releaseAudioDataObserverWithEncoder(observer.get(), 1, false);
        device.release();

        byte[] expected = new byte[640];
        System.arraycopy(first, 0, expected, 0, 320);
        System.arraycopy(resumed, 0, expected, 320, 320);
        assertArrayEquals(expected, Files.readAllBytes(file.toPath()));

    }

    /** 10 ms of 16 kHz mono PCM filled with one value. */
    private static byte[] block(int value) {
        byte[] pcm = new byte[320];
        java.util.Arrays.fill(pcm, (byte) value);
        return pcm;
    }
}
