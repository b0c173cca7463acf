package unnamed;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.obtaren.qwnote.saas.home.HomeBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRecorder;

/**
 * Device notes from the start: while the connected recorder records, its note key makes a note
 * on that recording at the pressed moment, on the backend; a repeated notice of the same moment
 * makes none.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceNoteServiceTest {
    @After
    public void tearDown() {
        HomeBackend.stop();
    }

    @Test
    public void theRecordersNoteKeyMarksTheRecording() throws Exception {
        StandInRecorder recorder = new StandInRecorder("QN2026NOTE1", 0x4483, 0x56e, "0123456789abcdef");
        HomeBackend.startWithRecorder(recorder, "02:00:00:00:00:49");
        recorder.pressRecord();
        String key = AccountService2.companion.getInstance().getAccountId() + "/" + recorder.recordingFid;
        HomeBackend.server().notes.remove(key);

        recorder.pressNote(37);
        recorder.pressNote(37);
        recorder.pressNote(41);
        HomeBackend.waitFor(() -> HomeBackend.server().notes.containsKey(key) && HomeBackend.server().notes.get(key).size() >= 2);
        JSONArray notes = HomeBackend.server().notes.get(key);
        assertEquals(2, notes.size());
        assertEquals(37000L, (long) notes.getJSONObject(0).getLong("relativeTime"));
        assertEquals(41000L, (long) notes.getJSONObject(1).getLong("relativeTime"));
    }
}
