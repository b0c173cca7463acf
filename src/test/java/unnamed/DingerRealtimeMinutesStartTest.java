package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.obtaren.qwnote.saas.home.HomeBackend;
import com.obtaren.qwnote.saas.recordui.MinutesRealtimeActivity;
import com.obtaren.qwnote.saas.recordui.MinutesRealtimeCreateIntent;
import com.obtaren.qwnote.saas.recordui.MinutesRealtimeFragment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInRecorder;

/**
 * From the start: the live recording screen opened on the connected recorder (the request the
 * home's realtime start posts) starts the recorder's realtime minutes (AppState.dingerRealtimeService),
 * whose session creates the recorder's RTC translate task on the backend, joins its conference
 * through the realtime backend and the conference engine, runs with the recorder's audio stream on,
 * and ends with the recorder's recording stopped and the task's conference closed.
 */
@RunWith(RobolectricTestRunner.class)
public class DingerRealtimeMinutesStartTest {
    @After
    public void tearDown() {
        RealtimeMinutesSession session = AppState.recordingSession == null ? null : AppState.recordingSession.getCurrentSession();
        if (session != null) {
            session.cancel();
            HomeBackend.waitFor(() -> session.getState() == State.ENDED);
        }
        HomeBackend.stop();
        AppConfig.env = AppConfig.Environment.RELEASE;
    }

    @Test
    public void theScreenOpenedOnTheRecorderStartsItsRealtimeMinutes() throws Exception {
        // Outside release the service keeps a copy of what its sessions send (DebugAudioSink).
        AppConfig.env = AppConfig.Environment.DEBUG;
        StandInRecorder recorder = new StandInRecorder("QN2026RT01", 0x4480, 0x569, "0123456789abcdef");
        DingerSession device = HomeBackend.startWithRecorder(recorder, "02:00:00:00:00:47");
        List<RealtimeMinutesSession> made = new CopyOnWriteArrayList<>();
        RealtimeMinutesListener sessions = new RealtimeMinutesListener() {
            @Override
            public void onSessionChanged(RealtimeMinutesSession session) {
                if (session != null) {
                    made.add(session);
                }
            }

            @Override
            public void onRecordingChanged(RealtimeMinutesSession session) {
            }
        };
        AppState.recordingSession.addListener(sessions);
        SessionRequest request = new SessionRequest(new RealtimeMinutesRequest(device.getDeviceId(), 0, null, null, null, null, null, null, null, false, 1022, null));
        Robolectric.buildActivity(MinutesRealtimeActivity.class, MinutesRealtimeActivity.Companion.newIntentWithDefaults(MinutesRealtimeActivity.Companion,
                RuntimeEnvironment.getApplication(), null, false, MinutesRealtimeCreateIntent.Companion.fromCreateRequest(request), null, 18, null)).setup();
        HomeBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return !made.isEmpty() && made.get(0) instanceof DingerRealtimeMinutesSession && !((DingerRealtimeMinutesSession) made.get(0)).conferenceId.isEmpty();
        });
        AppState.recordingSession.removeListener(sessions);
        DingerRealtimeMinutesSession session = (DingerRealtimeMinutesSession) made.get(0);
        assertEquals(device.getDeviceId(), session.getRequest().deviceId);
        assertTrue(session.deviceSession == device);
        JSONObject task = HomeBackend.server().devices.get(device.getDeviceId()).getJSONObject("rtcTranslateTask");
        assertEquals(task.getLongValue("rtcTranslateTaskId"), session.rtcTaskId);
        assertEquals(task.getJSONObject("moziConfCreateResultDTO").getString("conferenceId"), session.conferenceId);
        // Its OneRTC credential (the stand-in's GSLB) takes it into the task's conference; once the task's
        // languages are set it runs, and the recorder streams its recording's audio into it.
        HomeBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return session.getState() == State.RUNNING || session.getState() == State.ENDED;
        });
        assertEquals(session.errorCode + " " + session.errorMessage, State.RUNNING, session.getState());
        HomeBackend.waitFor(() -> "1".equals(recorder.settings.get("upload_stream")));
        ((DingerSessionImpl) device).recordService.startRecording(new Callback5<String>() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onException(String code, String msg) {
            }
        });
        java.io.File sent = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "dinger_realtime_audio.pcm");
        HomeBackend.waitFor(() -> sent.length() >= 3 * 640);

        // Its stop turns the stream off, stops the recorder's recording and ends the minutes normally.
        session.stop();
        HomeBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            // The engine's thread sets the end's reason just after the state.
            return session.getState() == State.ENDED && session.endReason != null;
        });
        assertEquals(EndReason.NORMAL, session.endReason);
        HomeBackend.waitFor(() -> "0".equals(recorder.settings.get("upload_stream")) && "idle".equals(recorder.audioState));
        // The task's conference is closed on the server by its creator.
        standin.backend.ConferenceSignalling.Room room = HomeBackend.server().conference.rooms.get(session.conferenceId);
        HomeBackend.waitFor(() -> room.closed != null);
        assertEquals(String.valueOf(task.getJSONObject("moziConfCreateResultDTO").getJSONObject("oneRTCAccessInfo").getString("userId")),
                room.closed.getString("by"));
    }

    /** A recorder's request while that recorder is not connected fails on the screen; the phone does not record instead. */
    @Test
    public void aRecorderRequestWithoutItsRecorderFailsWithoutThePhoneRecording() {
        StandInGattLink.startApp();
        HomeBackend.start();
        SessionRequest request = new SessionRequest(new RealtimeMinutesRequest("5001", 0, null, null, null, null, null, null, null, false, 1022, null));
        MinutesRealtimeActivity screen = Robolectric.buildActivity(MinutesRealtimeActivity.class, MinutesRealtimeActivity.Companion.newIntentWithDefaults(MinutesRealtimeActivity.Companion,
                RuntimeEnvironment.getApplication(), null, false, MinutesRealtimeCreateIntent.Companion.fromCreateRequest(request), null, 18, null)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        CreateState state = ((MinutesRealtimeFragment) screen.getSupportFragmentManager().findFragmentById(MinutesRealtimeActivity.CONTAINER_ID)).getViewModel().createStateLiveData.getValue();
        assertEquals(CreateStatus.FAILED, state.status);
        assertEquals("dinger_realtime_disconnected", state.error.code);
        assertNull(AppState.recordingSession.getCurrentSession());
    }
}
