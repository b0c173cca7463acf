package unnamed;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obtaren.qwnote.saas.home.HomeBackend;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRecorder;

/**
 * From the start: a recording started and stopped on the bound recorder becomes the recording
 * part of the session's status and is reported to the backend as the device's "device_status"
 * (with the recording's start, its fid), through the session's RecordStatusReporter.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStateRecordDeviceStatusTest {

    @After
    public void tearDown() {
        HomeBackend.stop();
    }

    @Test
    public void theRecordingStateReachesTheSessionAndTheBackend() throws Exception {
        StandInRecorder recorder = new StandInRecorder("QN2026REC1", 0x4479, 0x568, "0123456789abcdef");
        HomeBackend.startWithRecorder(recorder, "02:00:00:00:00:45");
        DingerSessionImpl session = (DingerSessionImpl) AppState.cloudFileService.getActiveSession();

        AtomicReference<Object> started = new AtomicReference<>();
        session.recordService.startRecording(reply(started));
        // The backend's report and the session's own status come on separate paths: wait for both.
        HomeBackend.waitFor(() -> "recording".equals(property(session, "device_status"))
                && "recording".equals(session.getSession().recording.getAudioStatus()));
        assertEquals(String.valueOf(recorder.recordingFid), started.get());
        // The backend's recording_start_time carries the same fid value.
        assertEquals(String.valueOf(recorder.recordingFid), property(session, "recording_start_time"));
        assertEquals("recording", session.getSession().recording.getAudioStatus());

        AtomicReference<Object> stopped = new AtomicReference<>();
        session.recordService.stopRecording(reply(stopped));
        HomeBackend.waitFor(() -> "idle".equals(property(session, "device_status"))
                && "idle".equals(session.getSession().recording.getAudioStatus()));
        assertEquals("idle", session.getSession().recording.getAudioStatus());
    }

    /**
     * Reads the backend's deviceProperties array for this device and returns the propertyName of
     * the entry whose propertyId equals id. A missing device or array makes the loop empty, so the
     * result is null. For example, [{propertyId:"device_status", propertyName:"recording"}] with
     * id "device_status" gives "recording".
     */
    private static String property(DingerSessionImpl session, String id) {
        JSONObject device = HomeBackend.server().devices.get(session.deviceId);
        JSONArray properties = device == null ? null : device.getJSONArray("deviceProperties");
        for (Object item : properties == null ? new JSONArray() : properties) {
            if (id.equals(((JSONObject) item).getString("propertyId"))) {
                return ((JSONObject) item).getString("propertyName");
            }
        }
        return null;
    }

    /**
     * Success stores the result. Failure stores "code msg", so a failed assertion shows the error.
     */
    private static <T> Callback5<T> reply(AtomicReference<Object> into) {
        return new Callback5<T>() {
            @Override
            public void onSuccess(T result) {
                into.set(result);
            }

            @Override
            public void onException(String code, String msg) {
                into.set(code + " " + msg);
            }
        };
    }
}
