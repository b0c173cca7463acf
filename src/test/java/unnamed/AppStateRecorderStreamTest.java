package unnamed;

import static org.junit.Assert.assertEquals;

import com.obtaren.qwnote.saas.home.HomeBackend;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRecorder;

/**
 * From the start: the recorder the app bound streams its recording's audio to a reader of the
 * session (as the audio memo's transcriber takes it: addCallback, reset) packet by packet, until
 * the reader lets go; sync then stops the recording.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStateRecorderStreamTest {
    @After
    public void tearDown() {
        HomeBackend.stop();
    }

    private static <T> Callback5<T> into(AtomicReference<Object> out) {
        return new Callback5<T>() {
            @Override
            public void onSuccess(T value) {
                out.set(value);
            }

            @Override
            public void onException(String code, String msg) {
                out.set(code + " " + msg);
            }
        };
    }

    @Test
    public void theBoundRecorderStreamsItsAudioToAReader() throws Exception {
        StandInRecorder recorder = new StandInRecorder("QN2026STR1", 0x4480, 0x569, "0123456789abcdef");
        DingerSession session = HomeBackend.startWithRecorder(recorder, "02:00:00:00:00:46");
        List<String> packets = new CopyOnWriteArrayList<>();
        // Each packet is recorded as "length codec sampleRate", so the packets can be compared as
        // plain strings.
        session.addCallback((data, length, format) -> packets.add(length + " " + format.codec + " " + format.sampleRate));
        // Registering the reader turns streaming on in the recorder; the recording starts only
        // after that.
        HomeBackend.waitFor(() -> "1".equals(recorder.settings.get("upload_stream")));
        AtomicReference<Object> started = new AtomicReference<>();
        ((DingerSessionImpl) session).recordService.startRecording(into(started));
        HomeBackend.waitFor(() -> packets.size() >= 3);
        // Each of the first three packets is 640 bytes of 16000 Hz PCM.
        assertEquals(List.of("640 pcm 16000", "640 pcm 16000", "640 pcm 16000"), packets.subList(0, 3));

        session.reset();
        HomeBackend.waitFor(() -> "0".equals(recorder.settings.get("upload_stream")));
        // The first sleep lets packets already in flight land. The count is then taken, and after
        // a second sleep it must not have grown.
        Thread.sleep(100);
        int afterReset = packets.size();
        Thread.sleep(100);
        assertEquals(afterReset, packets.size());
        AtomicReference<Object> stopped = new AtomicReference<>();
        session.sync(into(stopped));
        HomeBackend.waitFor(() -> stopped.get() != null);
        assertEquals(kotlin.Unit.INSTANCE, stopped.get());
        assertEquals("idle", recorder.audioState);
    }
}
