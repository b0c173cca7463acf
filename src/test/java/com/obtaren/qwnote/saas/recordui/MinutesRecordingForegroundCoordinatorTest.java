package com.obtaren.qwnote.saas.recordui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.obtaren.qwnote.saas.home.HomeBackend;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInRecorder;
import unnamed.AppState;
import unnamed.Callback5;
import unnamed.DingerSession;
import unnamed.RealtimeMinutesListener;
import unnamed.RealtimeMinutesRequest;
import unnamed.RealtimeMinutesSession;
import unnamed.RecordingSession;
import unnamed.SessionContext;

/**
 * The start makes the recording's foreground coordinator over the live recording service and
 * the recorder module; while the connected recorder records (its record key) the recording's
 * foreground service runs, and it stops when the recording stops. The app is brought forward by
 * setting the process lifecycle (one for the JVM, shared by the classes of a test fork) directly,
 * and it is given back after.
 */
@RunWith(RobolectricTestRunner.class)
public class MinutesRecordingForegroundCoordinatorTest {
    /** The process lifecycle the coordinator follows (one for the JVM): set here, given back after. */
    private final LifecycleRegistry processLifecycle = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
    private final Lifecycle.State before = processLifecycle.getCurrentState();

    /** The live recording service with no phone recording. */
    static final class NoPhoneRecording implements RecordingSession {
        @Override
        public void close() {
        }

        @Override
        public RealtimeMinutesSession startSession(RealtimeMinutesRequest request) {
            return null;
        }

        @Override
        public RealtimeMinutesSession getCurrentSession() {
            return null;
        }

        @Override
        public void addListener(RealtimeMinutesListener listener) {
        }

        @Override
        public void removeListener(RealtimeMinutesListener listener) {
        }

        @Override
        public <T extends RealtimeMinutesSession> T execute(RealtimeMinutesRequest request,
                Function1<? super SessionContext, ? extends T> block) {
            return null;
        }

        @Override
        public boolean isRecording() {
            return false;
        }
    }

    @After
    public void tearDown() {
        MinutesRecordingForegroundCoordinator coordinator = AppState.recordingForeground;
        if (coordinator != null) {
            coordinator.close();
        }
        AppState.recordingForeground = null;
        AppState.recordingSession = null;
        HomeBackend.stop();
        // Back to the state before (the background if the lifecycle was not yet created).
        processLifecycle.setCurrentState(before.isAtLeast(Lifecycle.State.CREATED) ? before : Lifecycle.State.CREATED);
    }

    @Test
    public void theRecorderRecordingRunsTheRecordingNoticeUntilItStops() throws Exception {
        AppState.recordingSession = new NoPhoneRecording();
        StandInRecorder recorder = new StandInRecorder("QN2026RECD", 0x4490, 0x569, "0123456789abcdef");
        DingerSession session = HomeBackend.startWithRecorder(recorder, "02:00:00:00:00:45");
        assertNotNull(AppState.recordingForeground);
        // The app in the foreground (a screen started the process).
        processLifecycle.setCurrentState(Lifecycle.State.STARTED);
        Application app = RuntimeEnvironment.getApplication();

        recorder.pressRecord();
        HomeBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return MinutesRecordingForegroundService.isRunning();
        });
        Intent started = shadowOf(app).getNextStartedService();
        while (started != null && !MinutesRecordingForegroundService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        assertNotNull(started);
        assertEquals("CONNECTED_DEVICE", started.getStringExtra(MinutesRecordingForegroundService.EXTRA_FOREGROUND_TYPE));

        // The phone stops the recorder's recording (the record service's stop).
        session.sync(new Callback5<Unit>() {
            @Override
            public void onSuccess(Unit unit) {
            }

            @Override
            public void onException(String code, String msg) {
                throw new AssertionError(code + " " + msg);
            }
        });
        HomeBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return !MinutesRecordingForegroundService.isRunning();
        });
    }
}
