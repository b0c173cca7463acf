/*
 * Exercises DingerRecordService through a session connected to a StandInRecorder: a refused start
 * after disconnect, and an incognito setting written and then read back. The into helper folds a
 * Callback5 into one AtomicReference slot that holds either the success value or "code msg", so
 * each check compares a single object. Asynchronous calls are awaited by polling that slot until
 * it is filled.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRecorder;

/** Recording is started and stopped on the recorder, and the status follows it. */
@RunWith(RobolectricTestRunner.class)
public class DingerRecordServiceTest {
    private static final String MAC = "02:00:00:00:00:01";
    private StandInRecorder recorder;
    private DingerSessionImpl session;

    @Before
    public void setUp() throws Exception {
        recorder = new StandInRecorder("QN2026A1B2", 0x1234, 0x5678, "0123456789abcdef");
        session = StandInGattLink.connectSession(recorder, MAC, new LocalFileRepository(StandInGattLink.startApp(), "1001"));
    }

    @After
    public void tearDown() {
        session.disconnect();
        DeviceSessionManager.INSTANCE.closeSession("test_end");
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        StandInGattLink.await(done);
    }

    /**
     * Generic in T so one helper serves both the Unit result of the setter and the Boolean result
     * of the query.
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
    public void aDisconnectedRecorderRefusesToStart() throws Exception {
        // No await follows, so the refusal must come back within the startRecording call itself.
        session.disconnect();
        AtomicReference<Object> started = new AtomicReference<>();
        session.recordService.startRecording(into(started));
        assertEquals(DingerRecordService.ERROR_CODE_NOT_CONNECTED + " " + DingerRecordService.MSG_NOT_CONNECTED, started.get());
        // The recorder never left "idle", so no start command reached it.
        assertEquals("idle", recorder.audioState);
    }

    /** A device setting is written to the recorder and read back from it. */
    @Test
    public void setsAndReadsTheIncognitoSettingOnTheRecorder() throws Exception {
        AtomicReference<Object> set = new AtomicReference<>();
        session.recordService.setIncognitoMode(true, into(set));
        await(() -> set.get() != null);
        // A successful write reports Unit.INSTANCE, not a value.
        assertEquals(Unit.INSTANCE, set.get());
        // True is stored on the recorder as the string "1".
        assertEquals("1", recorder.settings.get(DingerRecordService.INCOGNITO_MODE_KEY));
        AtomicReference<Object> read = new AtomicReference<>();
        session.recordService.queryIncognitoMode(into(read));
        await(() -> read.get() != null);
        // Reading "1" back comes out as Boolean.TRUE.
        assertEquals(Boolean.TRUE, read.get());
    }
}
