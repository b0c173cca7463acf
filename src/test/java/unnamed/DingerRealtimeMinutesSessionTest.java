package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obtaren.qwnote.dinger.realtime.CreateRtcTranslateTaskRequestModel;
import com.obtaren.qwnote.dinger.realtime.UpdateRtcTranslateTaskRequestModel;
import com.obtaren.qwnote.saas.home.HomeBackend;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRecorder;

/**
 * D11: the recorder's realtime minutes session creates and joins the translate task, runs once the
 * backend is ready and the task configured, feeds the bound recorder's stream into the engine, and
 * on stop lets the recorder go and ends with the backend's result; an invalid device id fails the
 * create at its first stage.
 */
@RunWith(RobolectricTestRunner.class)
public class DingerRealtimeMinutesSessionTest {
    private final List<String> calls = new CopyOnWriteArrayList<>();
    private final AtomicReference<RealtimeBackendListener> backend = new AtomicReference<>();

    @After
    public void tearDown() {
        HomeBackend.stop();
    }

    private final TaskGateway tasks = new TaskGateway() {
        @Override
        public void createTask(CreateRtcTranslateTaskRequestModel request, ResultCallback20<RtcTaskCreated> callback) {
            calls.add("create " + request.deviceId);
            callback.onSuccess(new RtcTaskCreated(77L, "conf-1", 1L, 30L, "token", "{}", null));
        }

        @Override
        public void updateTask(UpdateRtcTranslateTaskRequestModel request, ResultCallback20<Unit> callback) {
            calls.add("update " + request.rtcTranslateTaskId + " " + request.targetLanguage);
            callback.onSuccess(Unit.INSTANCE);
        }
    };

    private final List<String> audio = new CopyOnWriteArrayList<>();

    private final RtcTaskHost host = (sessionId, request, task, listener) -> {
        backend.set(listener);
        calls.add("join " + task.confId);
        return new RealtimeEngine() {
            public void prepareBroadcast(boolean z, RecordingConfig c, ActionCallback3 cb) { }
            public void prepareBroadcastWithSelections(RecordingConfig c, Map<String, String> m, ActionCallback3 cb) { }
            public void cancel() { calls.add("cancel"); }
            public boolean sendAudio(byte[] data, RealtimeAudioFormat format) {
                audio.add(data.length + " " + format.codec);
                return true;
            }
            public void pause() { }
            public void resume() { }
            public void start() { calls.add("start"); }
            public void stop() { calls.add("stop"); }
            public boolean isSupported() { return true; }
            public void startVoiceBroadcast(RecordingConfig c, ErrorCallback cb) { }
        };
    };

    private static RealtimeMinutesRequest request(String deviceId) {
        return new RealtimeMinutesRequest(deviceId, 1, "1001", "Weekly", "zh", List.of("en"), "Transcription",
                Map.of(), AudioSource2.EXTERNAL_PCM, false);
    }

    private DingerRealtimeMinutesSession session(DingerSession device, String deviceId, List<String> titles) {
        ResultCallback15 titleGateway = (req, cb) -> {
            titles.add(req.taskUuid + " " + req.title);
            cb.onSuccess(Unit.INSTANCE);
        };
        return new DingerRealtimeMinutesSession("s1", request(deviceId), device, host, tasks, null, titleGateway,
                null, null, true, null);
    }

    @Test
    public void runsOnTheRecordersStreamAndEndsWithTheBackendsResult() throws Exception {
        StandInRecorder recorder = new StandInRecorder("QN2026RT1", 0x4480, 0x569, "0123456789abcdef");
        DingerSession device = HomeBackend.startWithRecorder(recorder, "02:00:00:00:00:47");
        List<String> titles = new CopyOnWriteArrayList<>();
        DingerRealtimeMinutesSession session = session(device, "17", titles);
        AtomicReference<Object> started = new AtomicReference<>();
        session.startSession(new ResultCallback20<RealtimeMinutesSession>() {
            public void onSuccess(RealtimeMinutesSession value) { started.set(value); }
            public void onError(ServiceError error) { started.set(error.code); }
        });
        assertEquals(List.of("create 17", "join conf-1", "start"), calls);
        assertEquals(State.CREATING, session.getState());

        backend.get().onRecord(77L, "uuid-1", "conf-1");
        backend.get().onReset();
        assertEquals(session, started.get());
        assertEquals(State.RUNNING, session.getState());
        assertEquals("update 77 [en]", calls.get(3));

        HomeBackend.waitFor(() -> "1".equals(recorder.settings.get("upload_stream")));
        ((DingerSessionImpl) device).recordService.startRecording(new Callback5<String>() {
            public void onSuccess(String u) { }
            public void onException(String code, String msg) { }
        });
        HomeBackend.waitFor(() -> audio.size() >= 2);
        assertEquals("640 pcm", audio.get(0));

        session.stop();
        HomeBackend.waitFor(() -> "0".equals(recorder.settings.get("upload_stream")));
        assertTrue(calls.contains("stop"));
        backend.get().onRequest(new RealtimeMinutesResult("m1", "https://x/m1"), null);
        assertEquals(State.ENDED, session.getState());
        assertEquals("m1", session.statusSink.getMinutesId());
        assertEquals(List.of("uuid-1 Weekly"), titles);
        HomeBackend.waitFor(() -> "idle".equals(recorder.audioState));
    }

    @Test
    public void anInvalidDeviceIdFailsTheCreate() {
        List<String> titles = new CopyOnWriteArrayList<>();
        DingerRealtimeMinutesSession session = session(null, "abc", titles);
        AtomicReference<ServiceError> failed = new AtomicReference<>();
        session.startSession(new ResultCallback20<RealtimeMinutesSession>() {
            public void onSuccess(RealtimeMinutesSession value) { }
            public void onError(ServiceError error) { failed.set(error); }
        });
        assertEquals("dinger_realtime_invalid_device_id", failed.get().code);
        assertEquals("create_task", failed.get().detail);
        assertEquals(State.ENDED, session.getState());
        assertFalse(calls.contains("create abc"));
        assertTrue(titles.isEmpty());
    }
}
