/*
 * Starts the home backend with a recorder bound and adds two recordings to it. Checks that
 * AppState.cloudFileService's active session is that bound session, and that its file service
 * lists both recordings in the order added, with ids and duration from the recorder. fetchFileList
 * answers through a callback, so the list or the error text is kept in an AtomicReference and
 * polled.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obtaren.qwnote.saas.home.HomeBackend;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRecorder;

/**
 * From the start: the recorder bound through the app's recorder module (AppState.cloudFileService)
 * lists its recordings through the module's active session.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStateDeviceFilesTest {

    @After
    public void tearDown() {
        // Stops the backend the test started, so no bound recorder or session carries over to the
        // next test.
        HomeBackend.stop();
    }

    @Test
    public void theActiveSessionListsTheBoundRecordersFiles() throws Exception {
        StandInRecorder recorder = new StandInRecorder("QN2026LST1", 0x4477, 0x568, "0123456789abcdef");
        DingerSession bound = HomeBackend.startWithRecorder(recorder, "02:00:00:00:00:43");
        long first = recorder.addRecording(3);
        long second = recorder.addRecording(1);

        DingerSession session = AppState.cloudFileService.getActiveSession();
        assertSame(bound, session);
        AtomicReference<Object> listed = new AtomicReference<>();
        // An error is stored as a string, so the instanceof check fails and prints the code and
        // message.
        session.getFileService().fetchFileList(new Callback5<List<FileItem>>() {
            @Override
            public void onSuccess(List<FileItem> files) {
                listed.set(files);
            }

            @Override
            public void onException(String code, String msg) {
                listed.set(code + " " + msg);
            }
        });
        HomeBackend.waitFor(() -> listed.get() != null);
        assertTrue(String.valueOf(listed.get()), listed.get() instanceof List);
        @SuppressWarnings("unchecked")
        List<FileItem> items = (List<FileItem>) listed.get();
        assertEquals(2, items.size());
        assertEquals(first, items.get(0).fid);
        assertEquals(3, items.get(0).duration);
        assertEquals(second, items.get(1).fid);
        assertFalse(items.get(0).synced);
    }
}
