/*
 * Feeds Robolectric's AudioRecord a fixed square wave, signs in, follows the record link into
 * MinutesRealtimeActivity and waits until the current session of AppState.recordingSession is
 * RUNNING. It then pushes a transcript through RealtimeRpcs and checks it shows as two lines. Two
 * taps on pause flip the status to paused and back to recording, and stop must end the session and
 * finish the screen. The test then waits for the offline minutes task keyed by the session id to
 * finish and reads the uploaded file back, checking each sample. Every wait idles the main looper
 * on each poll, because the page's updates arrive as posted work.
 */
package com.obtaren.qwnote.saas.recordui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import java.nio.file.Files;

import com.obtaren.qwnote.app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;

import standin.backend.RealtimeRpcs;
import unnamed.AppState;
import unnamed.BackendTestSession;
import unnamed.MinutesRealtimeRunningFragment;
import unnamed.MockMinutesServerCache;
import unnamed.OfflineTask;
import unnamed.QNNavigator;
import unnamed.RealtimeMinutesSession;
import unnamed.RealtimeSessionImpl;
import unnamed.State;
import unnamed.UploadState;

/**
 * The running screen: the record link, in the signed-in app, starts a phone session of the
 * live recording service whose minutes take the link's bizOrder; once it runs, the
 * running page shows its transcript as it comes and its pause and resume, and its stop button ends
 * the session and closes the screen; the phone's microphone recording goes to the offline minutes.
 */
@RunWith(RobolectricTestRunner.class)
public class MinutesRealtimeRunningFragmentTest {
    /**
     * Held in fields so tearDown can shut down whatever the test built, even when an assertion
     * failed partway.
     */
    private ActivityController<Activity> home;
    private ActivityController<MinutesRealtimeActivity> screen;
    private RealtimeSessionImpl session;

    @After
    public void tearDown() {
        // Removes the square-wave source so later tests read Robolectric's default microphone.
        ShadowAudioRecord.clearSource();
        // Called first, while AppState.recordingSession is still set; endSession returns at once
        // if the session was never assigned.
        MinutesRecordingForegroundStartTest.endSession(session);
        // The screen is destroyed before home, the reverse of the order they were built in.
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
        // Robolectric's microphone: each read gives a square wave.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                // Fills 16-bit little-endian samples that alternate each sample. For example,
                // 16000 is 0x3E80, giving bytes 0x80 then 0x3E, and -16000 is 0xC180, giving 0x80
                // then 0xC1. An odd last byte is left untouched by the i + 1 < sizeInBytes bound.
                for (int i = 0; i + 1 < sizeInBytes; i += 2) {
                    short sample = (short) ((i / 2) % 2 == 0 ? 16000 : -16000);
                    audioData[offsetInBytes + i] = (byte) sample;
                    audioData[offsetInBytes + i + 1] = (byte) (sample >> 8);
                }
                // Reports the whole requested size as read, so every read is a full buffer.
                return sizeInBytes;
            }
        });
        BackendTestSession.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        home = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(QNNavigator.INSTANCE.handleUrl(home.get(), "qwennote://qwennoteclient/page/flash_minutes_record?bizType=5&bizOrder=o-1"));
        screen = Robolectric.buildActivity(MinutesRealtimeActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup();
        BackendTestSession.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            RealtimeMinutesSession current = AppState.recordingSession.getCurrentSession();
            // The current session is null until the screen's start has gone through, so null must
            // count as not ready yet.
            return current != null && current.getState() == State.RUNNING;
        });
        // Cast to the implementation for getTaskUuid and getSessionId, which the checks below key
        // on.
        session = (RealtimeSessionImpl) AppState.recordingSession.getCurrentSession();
        MinutesRealtimeFragment page = (MinutesRealtimeFragment) screen.get().getSupportFragmentManager().findFragmentById(MinutesRealtimeActivity.CONTAINER_ID);
        MinutesRealtimeRunningFragment running = page.getRunningFragment();
        TextView transcript = running.requireView().findViewById(R.id.minutes_realtime_running_transcript);
        TextView status = running.requireView().findViewById(R.id.minutes_realtime_running_status);
        // The server's minutes record, keyed by the task uuid, carries the link's bizOrder under
        // businessOrder.
        assertEquals("o-1", BackendTestSession.server().minutes.get(session.getTaskUuid()).getString("businessOrder"));

        RealtimeRpcs.transcribe(BackendTestSession.server(), session.getTaskUuid(), "Good morning. The plan is ready.");
        BackendTestSession.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            // The two sentences show as two lines; contentEquals compares the text against the
            // CharSequence the view returns.
            return "Good morning.\nThe plan is ready.".contentEquals(transcript.getText());
        });

        // Pause and resume show on the page.
        running.requireView().findViewById(R.id.minutes_realtime_running_pause).performClick();
        BackendTestSession.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return screen.get().getString(R.string.minutes_realtime_running_paused).contentEquals(status.getText());
        });
        // The same button toggles, so this second tap resumes.
        running.requireView().findViewById(R.id.minutes_realtime_running_pause).performClick();
        BackendTestSession.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return screen.get().getString(R.string.minutes_realtime_running_recording).contentEquals(status.getText());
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
        // The microphone's recording goes to the offline minutes, which upload it and make its minutes.
        String requestId = "realtime_file_upload:" + session.getSessionId();
        // The upload task's request id is "realtime_file_upload:" plus the session id. The wait
        // also covers offlineMinutesService still being null.
        BackendTestSession.waitFor(() -> AppState.offlineMinutesService != null && AppState.offlineMinutesService.listTasks().stream()
                .anyMatch(task -> task.request.requestId.equals(requestId) && task.isFinished()));
        // The wait above saw a matching task, so findFirst has one to return.
        OfflineTask task = AppState.offlineMinutesService.listTasks().stream().filter(t -> t.request.requestId.equals(requestId)).findFirst().get();
        // The message carries the task's error code and text so a failed upload says why.
        assertEquals(task.errorCode + " " + task.errorMessage, UploadState.COMPLETED, task.state);
        // Reads the stored upload from the server cache under the app's files dir, by the task's
        // fileId.
        byte[] audio = Files.readAllBytes(new MockMinutesServerCache(RuntimeEnvironment.getApplication().getFilesDir()).getUploadFile(task.fileId).toPath());
        // At least 160 16-bit samples must have been recorded.
        assertTrue(audio.length >= 320);
        for (int i = 0; i + 1 < audio.length; i += 2) {
            // Rebuilds each little-endian sample: the low byte is masked with 0xff and the high
            // byte is shifted, then cast to short. For example, 0x80 and 0xC1 give (short) 0xC180,
            // which is -16000, whose absolute value is 16000.
            assertEquals(16000, Math.abs((short) ((audio[i] & 0xff) | (audio[i + 1] << 8))));
        }
    }
}
