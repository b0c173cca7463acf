package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.backend.BackendServer;

/**
 * R1: the app's start makes the live recording service; a session it starts goes to the realtime
 * backend and its conference engine, whose conference session creates the flash minutes and its
 * conference, joins the conference's signalling and the app's conference, and runs; stopping it
 * ends it and leaves the engine idle for the next test.
 */
@RunWith(RobolectricTestRunner.class)
public class RealtimeMinutesServiceStartTest {
    @After
    public void release() {
        BackendTestSession.reset();
    }

    @Test
    public void aSessionStartedFromTheAppStartRunsItsConferenceAndStops() {
        BackendServer.Account account = BackendTestSession.signIn();
        RecordingSession service = AppState.recordingSession;
        assertNotNull("AppState.start makes the live recording service", service);
        RealtimeMinutesSession session = service.startSession(new RealtimeMinutesRequest("phone", 0, account.accountId,
                "live", "zh", Collections.emptyList(), "meeting", Collections.emptyMap(), AudioSource2.EXTERNAL_PCM, false));
        assertNotNull(session);
        BackendTestSession.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return session.getState() == State.RUNNING || session.getState() == State.ENDED;
        });
        RealtimeSessionImpl impl = (RealtimeSessionImpl) session;
        assertEquals(impl.getErrorCode() + " " + impl.getErrorMessage(), State.RUNNING, session.getState());
        // The flash minutes service created the minutes and its conference; the app joined it and
        // the recording started.
        BackendServer server = BackendTestSession.server();
        assertTrue(server.calls.contains("/r/Adaptor/FlashMinutesAppV2I/createFlashMinutes"));
        assertTrue(server.calls.contains("/r/Adaptor/MoziConfAppI/joinConf"));
        assertTrue(server.calls.contains("/r/Adaptor/FlashMinutesAppV2I/startRecord"));

        session.stop();
        BackendTestSession.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return session.getState() == State.ENDED;
        });
    }
}
