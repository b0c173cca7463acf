/*
 * Tests the device file service's BLE sync and its refusals against a StandInRecorder linked
 * through StandInGattLink. Each test builds a recorder, a LocalFileRepository and a session
 * joining them, then drives syncFileById and waits on its SyncCallback. One test holds back a
 * file's later blocks so the sync is still running when the recorder starts recording, and expects
 * a single failure and no index record. The other asks for a fid the recorder does not report and
 * expects the FILE_NOT_EXIST code.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.Network;

import com.android.dingersdk.nativeInterface.DingerAudioTools;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInRecorder;

/** The recorder's files are listed, synced over BLE into the local index (a recording's start stops it), and deleted. */
@RunWith(RobolectricTestRunner.class)
public class DingerDeviceFileServiceTest {
    /**
     * The recorder's BLE address, handed to connectSession.
     */
    private static final String MAC = "02:00:00:00:00:01";
    private StandInRecorder recorder;
    private DingerSessionImpl session;
    private LocalFileRepository files;

    @Before
    public void setUp() throws Exception {
        recorder = new StandInRecorder("QN2026A1B2", 0x1234, 0x5678, "0123456789abcdef");
        files = new LocalFileRepository(StandInGattLink.startApp(), "1001");
        // The session is made last because it takes both the recorder and the repository it syncs
        // into.
        session = StandInGattLink.connectSession(recorder, MAC, files);
    }

    @After
    public void tearDown() {
        // The session is disconnected first, then DeviceSessionManager's session is closed with
        // the reason "test_end".
        session.disconnect();
        DeviceSessionManager.INSTANCE.closeSession("test_end");
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        StandInGattLink.await(done);
    }

    /**
     * Adapts a Callback5 so that a success stores its value in out and an exception stores "code
     * msg".
     */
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
    public void aRecordingStartedOnTheRecorderStopsTheSync() throws Exception {
        long fid = recorder.addRecording(600);
        // Its blocks after the first are held (never sent), so the sync is still running when the
        // recording starts, however fast the phone takes them in.
        java.util.function.Consumer<byte[]> radio = recorder.notifier();
        recorder.setNotifier(frame -> {
            // The command is read from bytes 1 and 2 as a big-endian 16-bit value; for example
            // 0x01 and 0x02 give 0x0102.
            if (((frame[1] & 0xff) << 8 | (frame[2] & 0xff)) == DingerAudioTools.CMD_FILE_BLOCK) {
                try {
                    // The block's body starts at byte 8 and is parsed as UTF-8 JSON.
                    org.json.JSONObject block = new org.json.JSONObject(new String(
                            java.util.Arrays.copyOfRange(frame, 8, frame.length), java.nio.charset.StandardCharsets.UTF_8));
                    // Only the block at offset 0 of this fid goes through; every later block is
                    // dropped, so the file never completes.
                    if (block.optLong("fid") == fid && block.optLong("offset") > 0) {
                        return;
                    }
                } catch (org.json.JSONException e) {
                    // A block body that is not JSON fails the test instead of being forwarded.
                    throw new AssertionError(e);
                }
            }
            radio.accept(frame);
        });
        // A thread-safe list, since the callbacks may add to it while await reads it from the test
        // thread.
        List<String> events = new java.util.concurrent.CopyOnWriteArrayList<>();
        session.fileService.syncFileById(fid, ConnectivityType.BLE, new SyncCallback() {
            @Override
            public void onFileSynced(int index, int count, DingerSyncedFile record) {
                events.add("synced " + record.fid);
            }

            @Override
            public void onFileFailed(long failed, int index, int count, String code, String msg) {
            }

            @Override
            public void onComplete(int successCount, int total) {
                events.add("complete " + successCount + "/" + total);
            }

            @Override
            public void onFailure(String code, String msg) {
                events.add("failure " + code + " " + msg);
            }
        });
        // Starts a recording on the recorder while the sync waits for blocks that never come.
        recorder.pressRecord();
        await(() -> !events.isEmpty());
        // Exactly one event is expected: the 409 failure, with no synced or complete event before
        // it.
        assertEquals(List.of("failure 409 device is recording"), events);
        // The stopped sync writes no index record for the file.
        assertNull(files.findRecord("4660", fid));
    }

    @Test
    public void syncFailsWhenTheFileIsNotOnTheRecorder() throws Exception {
        // The recorder holds one recording, and the sync below asks for fid 999 instead.
        recorder.addRecording(1);
        AtomicReference<String> failure = new AtomicReference<>();
        session.fileService.syncFileById(999L, ConnectivityType.BLE, new SyncCallback() {
            @Override
            public void onFileSynced(int index, int count, DingerSyncedFile record) {
            }

            @Override
            public void onFileFailed(long fid, int index, int count, String code, String msg) {
            }

            @Override
            public void onComplete(int successCount, int total) {
            }

            @Override
            public void onFailure(String code, String msg) {
                failure.set(code);
            }
        });
        await(() -> failure.get() != null);
        // The code arrives as a string, so it is compared with the decimal form of
        // FILE_NOT_EXIST's code.
        assertEquals(String.valueOf(ErrorCode2.FILE_NOT_EXIST.code), failure.get());
        assertNull(files.findRecord("4660", 999L));
    }

}
