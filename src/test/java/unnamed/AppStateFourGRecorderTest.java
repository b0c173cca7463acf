package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.fastjson.JSONObject;
import com.obtaren.qwnote.saas.home.HomeBackend;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

/**
 * From the start: a 4G recorder bound to the account is connected through the app's recorder
 * module without Bluetooth; its recording commands and status (with the battery it reports to the
 * backend) go through the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStateFourGRecorderTest {

    @After
    public void tearDown() {
        HomeBackend.stop();
    }

    @Test
    public void aFourGRecorderRecordsThroughTheBackend() {
        // The app's start, with Bluetooth off: a 4G recorder does not need it.
        android.app.Application app = StandInGattLink.startApp();
        shadowOf(app.getSystemService(android.bluetooth.BluetoothManager.class).getAdapter()).setEnabled(false);
        BackendServer.Account account = HomeBackend.start();
        JSONObject device = new JSONObject(true);
        device.put("deviceId", 7301);
        device.put("sn", "QN4G0001");
        device.put("devServId", 0x5b0);
        device.put("creatorUid", Long.parseLong(account.accountId));
        device.put("bindTargetType", 1);
        device.put("gmtCreate", System.currentTimeMillis());
        HomeBackend.server().devices.put("7301", device);

        AtomicReference<Object> listed = new AtomicReference<>();
        AppState.cloudFileService.queryDevices(callback(listed));
        HomeBackend.waitFor(() -> listed.get() != null);
        assertTrue(String.valueOf(listed.get()), listed.get() instanceof List);

        AtomicReference<Object> connected = new AtomicReference<>();
        AppState.cloudFileService.uploadFileChunk("QN4G0001", "7301", null, SwitchMode.MANUAL, callback(connected));
        HomeBackend.waitFor(() -> connected.get() != null);
        assertTrue(String.valueOf(connected.get()), connected.get() instanceof DingerSessionImpl);
        DingerSessionImpl session = (DingerSessionImpl) connected.get();
        assertTrue(session.is4G);
        assertSame(session, AppState.cloudFileService.getActiveSession());
        // Its status is fetched from the backend once its protocol is up.
        HomeBackend.waitFor(() -> session.getSession() != null);
        assertEquals(DingerRecordService.IDLE_STATUS, session.getSession().getState().getValue());

        AtomicReference<Object> started = new AtomicReference<>();
        session.recordService.startRecording(callback(started));
        HomeBackend.waitFor(() -> started.get() != null);
        assertEquals("", started.get());
        // This recorder's task (a late upload of an earlier test may add one of its own).
        JSONObject task = HomeBackend.server().deviceTasks.values().stream()
                .filter(t -> t.getLongValue("deviceId") == 7301L).findFirst().get();
        assertEquals(1, (int) task.getInteger("state"));

        // The recorder reports its battery over its own link; the backend's push reaches the session.
        HomeBackend.server().reportDeviceBattery(7301, 57);
        // The backend's push refreshes the session's status.
        HomeBackend.waitFor(() -> session.getSession().getBattery() == 57);

        AtomicReference<Object> status = new AtomicReference<>();
        session.fetchSession(callback(status));
        HomeBackend.waitFor(() -> status.get() != null);
        assertTrue(String.valueOf(status.get()), status.get() instanceof DeviceStatus);
        DeviceStatus fetched = (DeviceStatus) status.get();
        assertEquals(DingerRecordService.RECORDING_STATUS, fetched.getState().getValue());
        assertEquals(Long.parseLong(task.getJSONObject("attributes").getString("fid")), fetched.getState().fid);
        assertEquals(57, fetched.getBattery());
    }

    private static <T> Callback5<T> callback(AtomicReference<Object> outcome) {
        return new Callback5<T>() {
            @Override
            public void onSuccess(T result) {
                outcome.set(result);
            }

            @Override
            public void onException(String code, String msg) {
                outcome.set(code + " " + msg);
            }
        };
    }
}
