package unnamed;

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
 * R1: the app's start makes the live recording service, and a session it starts goes to the realtime
 * backend and its conference engine, whose conference session asks the stand-in to create its room.
 */
@RunWith(RobolectricTestRunner.class)
public class RealtimeMinutesServiceStartTest {
    @After
    public void release() {
        BackendTestSession.reset();
    }

    @Test
    public void aSessionStartedFromTheAppStartCreatesItsConference() {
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
        // The conference engine made its session and asked the stand-in to create the room (MoziCoreAppI has
        // no stand-in RPC yet, so the session ends there).
        assertTrue(session.getState() + " " + ((RealtimeSessionImpl) session).getErrorCode() + " " + ((RealtimeSessionImpl) session).getErrorMessage(), BackendTestSession.server().calls.contains("/r/Adaptor/MoziCoreAppI/createRoom"));
    }
}
