package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.backend.BackendServer;

/**
 * The conference session of a live recording started from the app's start hands out its
 * per-conference services; the recording's voice broadcast goes through the session's AI
 * interpreter service, which asks the conference for the scene's languages and subscribes to the
 * chosen language's channel, and turning the broadcast off ends the listening; the transcription,
 * trial and timer services answer from the conference and the account. Each test stops its
 * session.
 */
@RunWith(RobolectricTestRunner.class)
public class RealtimeConferenceServicesStartTest {
    @After
    public void release() {
        BackendTestSession.reset();
    }

    /** Sets the broadcast on or off and waits for its answer: null on success, else the error's code. */
    private static String broadcast(RealtimeEngine engine, boolean on, String target) {
        AtomicReference<String> outcome = new AtomicReference<>();
        engine.prepareBroadcast(on, new RecordingConfig(AudioMode.REALTIME, "zh", Collections.singletonList(target)),
                new ActionCallback3() {
                    @Override
                    public void onSuccess() {
                        outcome.set("");
                    }

                    @Override
                    public void onFailure(ServiceError error) {
                        outcome.set(error.getCode());
                    }
                });
        BackendTestSession.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return outcome.get() != null;
        });
        return outcome.get().isEmpty() ? null : outcome.get();
    }

    @Test
    public void theVoiceBroadcastSubscribesTheInterpreterChannelOfItsLanguage() {
        BackendServer server = BackendTestSession.server();
        server.interpreterLanguages.put("minutes_broadcast", JSON.parseArray(
                "[{\"lang\":\"en\",\"displayName\":\"English\",\"supportVoices\":[{\"voiceId\":\"en-ava\",\"name\":\"Ava\"}]}]"));
        RealtimeSessionImpl session = RealtimeMinutesServiceStartTest.startRunning(AudioSource2.MICROPHONE);
        JSONObject minutes = server.minutes.get(session.getTaskUuid());
        String accountId = minutes.getString("ownerId");
        JSONObject conf = server.conference.rooms.get(minutes.getString("conferenceId")).info;
        RealtimeEngine engine = session.getEngine();

        assertNull(broadcast(engine, true, "en"));
        JSONObject listening = conf.getJSONObject("interpreterListeners").getJSONObject(accountId);
        assertEquals("zh", listening.getString("sourceLanguage"));
        JSONArray targets = listening.getJSONArray("targetLanguages");
        assertEquals("en", targets.getJSONObject(0).getString("lang"));
        assertEquals("en-ava", targets.getJSONObject(0).getString("voiceId"));

        // Setting it again first ends the old listening; a language the scene doesn't offer then fails.
        assertEquals("realtime_voice_broadcast_unsupported_language", broadcast(engine, true, "fr"));
        BackendTestSession.waitFor(() -> !conf.getJSONObject("interpreterListeners").containsKey(accountId));

        assertNull(broadcast(engine, true, "en"));
        assertTrue(conf.getJSONObject("interpreterListeners").containsKey(accountId));
        assertNull(broadcast(engine, false, "en"));
        BackendTestSession.waitFor(() -> !conf.getJSONObject("interpreterListeners").containsKey(accountId));

        // The scene's languages stay cached in the session: a voice the conference has since dropped
        // is asked for, refused by the conference, and the broadcast reports the failure and stays off.
        server.interpreterLanguages.put("minutes_broadcast", JSON.parseArray(
                "[{\"lang\":\"en\",\"supportVoices\":[{\"voiceId\":\"en-ben\",\"name\":\"Ben\"}]}]"));
        String refused = broadcast(engine, true, "en");
        assertTrue(refused, refused != null && !refused.equals("realtime_voice_broadcast_unsupported_language"));
        assertTrue(!conf.getJSONObject("interpreterListeners").containsKey(accountId));
        RealtimeMinutesServiceStartTest.stopAndWait(session);
    }

    /** The running engine's conference session (the engine keeps it private). */
    private static MoziConfSession confOf(RealtimeEngine engine) throws Exception {
        Field field = engine.getClass().getDeclaredField("confSession");
        field.setAccessible(true);
        return (MoziConfSession) field.get(engine);
    }

    /** Waits for the callback's answer: the result on success ("ok" for none), else "error " and its reason. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Object await(java.util.function.Consumer<ResultCallback16> call) {
        AtomicReference<Object> answer = new AtomicReference<>();
        call.accept(new ResultCallback16() {
            @Override
            public void onSuccess(Object result) {
                answer.set(result == null ? "ok" : result);
            }

            @Override
            public void onFailure(ErrorFactory error) {
                answer.set("error " + error.getReason());
            }
        });
        BackendTestSession.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return answer.get() != null;
        });
        return answer.get();
    }

    @Test
    public void theTranscriptionTrialAndTimerServicesAnswerFromTheConferenceAndTheAccount() throws Exception {
        BackendServer server = BackendTestSession.server();
        server.conference.heartbeatPeriodMillis = 200L;
        try {
            RealtimeSessionImpl session = RealtimeMinutesServiceStartTest.startRunning(AudioSource2.MICROPHONE);
            BackendServer.Account account = server.account(server.minutes.get(session.getTaskUuid()).getString("ownerId"));
            MoziConfSession conf = confOf(session.getEngine());

            // Starting the transcription turns the conference's summary setting active; the next
            // heartbeat brings the changed conference info, and the ASR service reads it.
            AsrServiceImpl asr = (AsrServiceImpl) conf.pluginManager.get(AsrController.class);
            AsrController.StartAsrRequest request = new AsrController.StartAsrRequest();
            request.scene = "ai_agent";
            request.receiverType = 1;
            assertEquals("ok", await(callback -> asr.startAsr(request, callback)));
            BackendTestSession.waitFor(() -> {
                ShadowLooper.idleMainLooper();
                return asr.getAsrInfo().asrState == AsrController.AsrState.Active;
            });
            assertEquals(1, asr.getAsrInfo().receiverType);

            // The AI minutes trial: none for an account that has none, else the account's.
            ConfBusinessServiceImpl functions = (ConfBusinessServiceImpl) conf.pluginManager.get(MoziConfService.class);
            MoziConfService.IntPair none = (MoziConfService.IntPair) await(callback -> functions.loadCounts("enable_ai_minutes", callback));
            assertTrue(none.first == 0 && none.second == 0);
            account.functionTrials.put("enable_ai_minutes", JSON.parseObject("{\"trialQuota\":3,\"trialLeft\":2}"));
            try {
                MoziConfService.IntPair granted = (MoziConfService.IntPair) await(callback -> functions.loadCounts("enable_ai_minutes", callback));
                assertTrue(granted.first == 3 && granted.second == 2);
            } finally {
                account.functionTrials.remove("enable_ai_minutes");
            }

            // The conference's timer: started, then reset with a new duration.
            ConfTimerServiceImpl timer = (ConfTimerServiceImpl) conf.pluginManager.get(TimerManager.class);
            TimerManager.TimerInfo started = (TimerManager.TimerInfo) await(callback -> timer.startTimer2(60, callback));
            assertEquals(TimerManager.TimerState.RUNNING, started.state);
            TimerManager.TimerInfo reset = (TimerManager.TimerInfo) await(callback -> timer.updateTimer(120, callback));
            assertEquals(120, reset.durationSec);
            assertEquals(started.version + 1, reset.version);
            assertEquals(TimerManager.TimerState.RUNNING, timer.getTimerInfo().state);

            // The remote control's focus command without force sends nothing and answers at once.
            ControlServiceImpl control = (ControlServiceImpl) conf.pluginManager.get(MoziRemoteService.class);
            assertEquals("ok", await(callback -> control.setBothFlags(false, false, callback)));
            RealtimeMinutesServiceStartTest.stopAndWait(session);
        } finally {
            server.conference.heartbeatPeriodMillis = 10_000L;
        }
    }

    @Test
    public void theJoinStartsTheLanguageServiceAndTheEndReleasesTheSessionsServices() throws Exception {
        RealtimeSessionImpl session = RealtimeMinutesServiceStartTest.startRunning(AudioSource2.MICROPHONE);
        MoziConfSession conf = confOf(session.getEngine());
        MoziClient call = (MoziClient) conf.getVideoSettings();
        ConfMember self = conf.getCurrentStream();
        // The join looked the language service up and started it; the load-at-start services listen
        // to the session from its start.
        LanguageServiceImpl languages = (LanguageServiceImpl) conf.pluginManager.services.get(TranslationController.class);
        assertNotNull(languages);
        assertFalse("the conference offers no simultaneous-interpretation languages", languages.isEnabled());
        ExternalUserPresenter external = (ExternalUserPresenter) conf.pluginManager.services.get(ExternalUserPresenter.class);
        VoiceprintUploadService voiceprint = (VoiceprintUploadService) conf.pluginManager.services.get(VoiceprintUploadService.class);
        assertTrue(call.listeners.contains(languages.mcsEventListener) && call.listeners.contains(external));
        assertTrue(conf.stateListeners.contains(external) && conf.stateListeners.contains(voiceprint));
        assertTrue(self.stateListeners.contains(voiceprint));
        // The meeting-group service took the join's answer: the conference offers groups (no
        // function turns them off) and names none, so the client is in the main room.
        MeetingGroupServiceImpl groups = (MeetingGroupServiceImpl) conf.pluginManager.services.get(ConfInfo.class);
        assertTrue(groups.isEnabled() && groups.isMainGroup() && !groups.isAvailable());
        PushDispatcher pushes = PushDispatcher.getInstance();
        assertTrue(pushes.confListeners.contains(groups) && pushes.listeners.contains(groups));
        // The cloud recording service loads at the start and follows the conference's properties:
        // none says a recording runs, and in the main room it may start.
        CloudRecordServiceImpl cloudRecord = (CloudRecordServiceImpl) conf.pluginManager.services.get(LayoutSettings.class);
        assertEquals(LayoutSettings.RecordState.Stopped, cloudRecord.getState().state);
        assertTrue(!cloudRecord.isCloudRecordUnavailable() && !cloudRecord.isCloudRecordForbidden());

        // A language the conference has no channel of is refused and none is selected.
        LanguageInfo english = new LanguageInfo();
        english.type = "en";
        AtomicReference<Object> answer = new AtomicReference<>();
        languages.setLanguage(english, new ResultCallback16<Object>() {
            @Override
            public void onSuccess(Object result) {
                answer.set("ok");
            }

            @Override
            public void onFailure(ErrorFactory error) {
                answer.set(error.getCode());
            }
        });
        BackendTestSession.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return answer.get() != null;
        });
        assertEquals(13000, answer.get());
        assertNull(languages.getTargetLanguage());

        // Ending the session releases each service's listeners: nothing is left for the next test.
        RealtimeMinutesServiceStartTest.stopAndWait(session);
        BackendTestSession.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            // Each service is marked destroyed before it lets go of its listeners, on the thread that
            // ends the conference, whose state turns Ended once all have.
            return languages.destroyed && external.destroyed && voiceprint.destroyed && groups.destroyed
                    && cloudRecord.destroyed && conf.getState() == ConferenceClient.ConfState.Ended;
        });
        assertFalse(pushes.confListeners.contains(groups) || pushes.listeners.contains(groups));
        assertFalse(call.listeners.contains(languages.mcsEventListener) || call.listeners.contains(external));
        assertFalse(conf.stateListeners.contains(external) || conf.stateListeners.contains(voiceprint));
        assertFalse(self.stateListeners.contains(voiceprint));
        assertTrue(voiceprint.workThread == null);
    }
}
