/*
 * Drives a firmware upgrade through the session's otaService against a StandInRecorder connected
 * over StandInGattLink, and checks that the access point can be closed. setUp builds a fresh
 * recorder and a session backed by a LocalFileRepository, then writes a 5000-byte image into the
 * app's files directory. tearDown disconnects the session and then closes DeviceSessionManager's
 * session. The upgrade helper gathers callback events in order and returns only after a success or
 * error event, so each assertion reads a finished sequence.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRecorder;

/** A firmware upgrade goes to the recorder block by block until it runs the new version. */
@RunWith(RobolectricTestRunner.class)
public class DingerOtaServiceTest {
    private static final String MAC = "02:00:00:00:00:01";
    private StandInRecorder recorder;
    private DingerSessionImpl session;
    private File firmware;

    @Before
    public void setUp() throws Exception {
        Application app = StandInGattLink.startApp();
        recorder = new StandInRecorder("QN2026A1B2", 0x1234, 0x5678, "0123456789abcdef");
        session = StandInGattLink.connectSession(recorder, MAC, new LocalFileRepository(app, "1001"));
        // The version is passed to startOta as its own argument; nothing shown reads it from this
        // file name.
        firmware = new File(app.getFilesDir(), "firmware-2.0.0.bin");
        byte[] image = new byte[5000];
        // Each byte is the low 8 bits of its index, so the image is the pattern 0..255 repeated,
        // about 19.5 times over 5000 bytes.
        for (int i = 0; i < image.length; i++) {
            image[i] = (byte) i;
        }
        Files.write(firmware.toPath(), image);
    }

    @After
    public void tearDown() {
        session.disconnect();
        DeviceSessionManager.INSTANCE.closeSession("test_end");
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        StandInGattLink.await(done);
    }

    private List<String> upgrade(String version) throws InterruptedException {
        // A copy-on-write list lets callbacks append from another thread while await's supplier
        // reads the list.
        List<String> events = new CopyOnWriteArrayList<>();
        session.otaService.startOta(firmware.getAbsolutePath(), version, 0, null, new TransferCallback() {
            @Override
            public void onProgress(int progress, int speed) {
                events.add("progress " + progress);
            }

            @Override
            public void onSuccess() {
                events.add("success");
            }

            @Override
            public void onError(String code, String msg) {
                events.add("error " + code);
            }
        });
        // Waiting ends on "success" or on any event starting with "error"; progress events alone
        // keep it polling.
        await(() -> events.contains("success") || events.stream().anyMatch(e -> e.startsWith("error")));
        return events;
    }

    @Test
    public void theRecorderRefusesTheVersionItRuns() throws Exception {
        // The recorder already reports 1.0.0, so the upgrade ends with one error of code 2 and no
        // progress event, and no image bytes reach recorder.firmware.
        List<String> events = upgrade("1.0.0");
        assertEquals(List.of("error 2"), events);
        assertEquals("1.0.0", recorder.firmwareVersion);
        assertEquals(0, recorder.firmware.size());
    }

    @Test
    public void closingTheAccessPointClosesTheRecordersHotspot() throws Exception {
        // The access point is expected to open after requestInfo(1, ...); both callbacks ignore
        // the reply because only the recorder's state is checked.
        session.requestInfo(1, new Callback5<org.json.JSONObject>() {
            @Override
            public void onSuccess(org.json.JSONObject response) {
            }

            @Override
            public void onException(String code, String msg) {
            }
        });
        await(recorder::accessPointOpen);
        assertTrue(recorder.accessPointOpen());
        // Closing goes through otaService, yet the check is the recorder's own hotspot state,
        // polled until it turns false.
        session.otaService.closeAccessPoint();
        await(() -> !recorder.accessPointOpen());
        assertFalse(recorder.accessPointOpen());
    }
}
