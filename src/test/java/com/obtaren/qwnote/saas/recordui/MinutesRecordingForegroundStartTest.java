package com.obtaren.qwnote.saas.recordui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Process;


import java.util.Collections;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import standin.backend.BackendServer;
import unnamed.AppState;
import unnamed.AudioSource2;
import unnamed.BackendTestSession;
import unnamed.MinutesRecordSink;
import unnamed.RealtimeMinutesRequest;
import unnamed.RealtimeMinutesServiceImpl;
import unnamed.RealtimeMinutesSession;
import unnamed.StandInGattLink;
import unnamed.State;

/**
 * From the app's start: the start makes the recording's foreground coordinator over the live
 * recording service; a running phone (microphone) session, with the microphone allowed,
 * runs the recording's foreground service and its notice once the app is in the foreground (the
 * coordinator checks again when the process starts); stopping the session stops it. The session
 * ends before the test does.
 */
@RunWith(RobolectricTestRunner.class)
public class MinutesRecordingForegroundStartTest {
    /** The process lifecycle the coordinator follows (one for the JVM): set here, given back after. */
    private final LifecycleRegistry processLifecycle = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
    private final Lifecycle.State before = processLifecycle.getCurrentState();
    private RealtimeMinutesSession session;

    @After
    public void tearDown() {
        endSession(session);
        // Back to the state before (the background if the lifecycle was not yet created).
        processLifecycle.setCurrentState(before.isAtLeast(Lifecycle.State.CREATED) ? before : Lifecycle.State.CREATED);
        MinutesRecordingForegroundCoordinator coordinator = AppState.recordingForeground;
        if (coordinator != null) {
            coordinator.close();
        }
        AppState.recordingForeground = null;
        BackendTestSession.reset(); // closes the start's live recording service
    }

    @Test
    public void aRunningPhoneSessionRunsTheRecordingNoticeUntilItStops() {
        processLifecycle.setCurrentState(Lifecycle.State.CREATED); // the app in the background
        Application app = StandInGattLink.startApp();
        BackendServer.Account account = BackendTestSession.signIn();
        MinutesRecordingForegroundCoordinator coordinator = AppState.recordingForeground;
        assertNotNull(coordinator);
        assertTrue(coordinator.realtimeMinutes instanceof RealtimeMinutesServiceImpl);
        assertSame(AppState.recordingSession, coordinator.realtimeMinutes);

        // The microphone allowed, and the process foreground when it is started.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));

        session = AppState.recordingSession.startSession(new RealtimeMinutesRequest("phone", 0,
                account.accountId, "live", "zh", Collections.emptyList(), "meeting", Collections.emptyMap(), AudioSource2.MICROPHONE, false));
        assertNotNull(session);
        BackendTestSession.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return session.getState() == State.RUNNING || session.getState() == State.ENDED;
        });
        assertEquals(State.RUNNING, session.getState());
        assertSame(session, coordinator.currentSession);
        // The process is not started (the app is in the background): a new notice waits.
        assertFalse(MinutesRecordingForegroundService.isRunning());
        // A screen starts the process, and the coordinator checks again.
        processLifecycle.setCurrentState(Lifecycle.State.STARTED);
        ShadowLooper.idleMainLooper();
        assertTrue(MinutesRecordingForegroundService.isRunning());
        assertEquals(MinutesRecordSink.MICROPHONE, MinutesRecordingForegroundService.getCurrentType());

        // The service the coordinator started goes foreground with the recording's notice.
        Intent started = shadowOf(app).getNextStartedService();
        while (started != null && !MinutesRecordingForegroundService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        assertNotNull(started);
        ServiceController<MinutesRecordingForegroundService> service =
                Robolectric.buildService(MinutesRecordingForegroundService.class, started).create().startCommand(0, 1);
        Notification notice = shadowOf(service.get()).getLastForegroundNotification();
        assertNotNull(notice);
        assertEquals(MinutesRecordingForegroundService.REALTIME_CHANNEL_ID, notice.getChannelId());

        endSession(session);
        BackendTestSession.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return coordinator.currentSession == null;
        });
        assertFalse(MinutesRecordingForegroundService.isRunning());
        service.destroy();
    }

    /** Stops the session and waits until it has ended and the service has let it go (also after a failure). */
    static void endSession(RealtimeMinutesSession session) {
        if (session == null || AppState.recordingSession == null) {
            return;
        }
        if (session.getState() != State.ENDED) {
            session.stop();
        }
        BackendTestSession.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return session.getState() == State.ENDED && AppState.recordingSession.getCurrentSession() == null;
        });
        ShadowLooper.idleMainLooper();
    }
}
