package com.obtaren.qwnote.saas.recordui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import com.obtaren.qwnote.app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import standin.backend.RealtimeRpcs;
import unnamed.AppState;
import unnamed.BackendTestSession;
import unnamed.MinutesRealtimeRunningFragment;
import unnamed.QNNavigator;
import unnamed.RealtimeMinutesSession;
import unnamed.RealtimeSessionImpl;
import unnamed.State;

/**
 * ND8, the running screen: the record link, in the signed-in app, starts a phone session of the
 * live recording service (part rtc); once it runs, the running page shows its transcript as it
 * comes, and its stop button ends the session and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MinutesRealtimeRunningFragmentTest {
    private ActivityController<Activity> home;
    private ActivityController<MinutesRealtimeActivity> screen;
    private RealtimeSessionImpl session;

    @After
    public void tearDown() {
        MinutesRecordingForegroundStartTest.endSession(session);
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        if (home != null) {
            home.pause().stop().destroy();
        }
        if (AppState.recordingForeground != null) {
            AppState.recordingForeground.close();
            AppState.recordingForeground = null;
        }
        BackendTestSession.reset();
    }

    @Test
    public void theRunningPageShowsTheTranscriptAndItsStopEndsTheSession() throws Exception {
        BackendTestSession.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        home = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(QNNavigator.INSTANCE.handleUrl(home.get(), "qwennote://qwennoteclient/page/flash_minutes_record?bizType=5&bizOrder=o-1"));
        screen = Robolectric.buildActivity(MinutesRealtimeActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup();
        BackendTestSession.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            RealtimeMinutesSession current = AppState.recordingSession.getCurrentSession();
            return current != null && current.getState() == State.RUNNING;
        });
        session = (RealtimeSessionImpl) AppState.recordingSession.getCurrentSession();
        MinutesRealtimeFragment page = (MinutesRealtimeFragment) screen.get().getSupportFragmentManager().findFragmentById(MinutesRealtimeActivity.CONTAINER_ID);
        MinutesRealtimeRunningFragment running = page.getRunningFragment();
        TextView transcript = running.requireView().findViewById(R.id.minutes_realtime_running_transcript);

        RealtimeRpcs.transcribe(BackendTestSession.server(), session.getTaskUuid(), "Good morning. The plan is ready.");
        BackendTestSession.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return "Good morning.\nThe plan is ready.".contentEquals(transcript.getText());
        });

        running.requireView().findViewById(R.id.minutes_realtime_running_stop).performClick();
        BackendTestSession.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            // The ended state reaches the screen through a posted update, so the wait takes in
            // the screen's finish.
            return session.getState() == State.ENDED && AppState.recordingSession.getCurrentSession() == null
                    && screen.get().isFinishing();
        });
        assertEquals(State.ENDED, session.getState());
        // The server's minutes of the recording is ended (home lists it as a finished recording).
        assertEquals("ended", BackendTestSession.server().minutes.get(session.getTaskUuid()).getString("recordState"));
    }
}
