package com.obtaren.qwnote.saas.recordui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import androidx.startup.InitializationProvider;

import com.obtaren.qwnote.saas.home.HomeBackend;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;
import unnamed.AppState;
import unnamed.AudioSource2;
import unnamed.RealtimeMinutesRequest;
import unnamed.RealtimeMinutesServiceImpl;
import unnamed.RealtimeMinutesSession;
import unnamed.StandInGattLink;
import unnamed.State;

/**
 * ND8 from the app's start: the start makes the recording's foreground coordinator over the live
 * recording service it made (part rtc), and the coordinator follows a phone session of that service
 * until it stops. The session stays CREATING at the stand-in (its conference is not created), so the
 * notice, which a RUNNING microphone session runs, is not reached here.
 */
@RunWith(RobolectricTestRunner.class)
public class MinutesRecordingForegroundStartTest {
    @After
    public void tearDown() {
        MinutesRecordingForegroundCoordinator coordinator = AppState.recordingForeground;
        if (coordinator != null) {
            coordinator.close();
        }
        AppState.recordingForeground = null;
        HomeBackend.stop(); // closes the start's live recording service (BackendTestSession.reset)
    }

    @Test
    public void theStartFollowsAPhoneSessionOfTheLiveRecordingService() {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.obtaren.qwnote.app.androidx-startup");
        StandInGattLink.startApp();
        BackendServer.Account account = HomeBackend.start();
        MinutesRecordingForegroundCoordinator coordinator = AppState.recordingForeground;
        assertNotNull(coordinator);
        assertTrue(coordinator.realtimeMinutes instanceof RealtimeMinutesServiceImpl);
        assertSame(AppState.recordingSession, coordinator.realtimeMinutes);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RealtimeMinutesSession session = AppState.recordingSession.startSession(new RealtimeMinutesRequest("phone", 0,
                account.accountId, "live", "zh", Collections.emptyList(), "meeting", Collections.emptyMap(), AudioSource2.MICROPHONE, false));
        assertNotNull(session);
        HomeBackend.waitFor(() -> coordinator.currentSession == session && session.getState() != State.IDLE);
        assertFalse(MinutesRecordingForegroundService.isRunning());

        session.stop();
        HomeBackend.waitFor(() -> coordinator.currentSession == null);
        assertFalse(MinutesRecordingForegroundService.isRunning());
    }
}
