/*
 * Runs the voiceprint record screen against a local backend server started for each test. The
 * audio source is fed synthetic samples through ShadowAudioRecord. One test enters by deep link
 * through the navigation activity, records, uploads, and then reads the account's voiceprint
 * config back from the server. The other test starts the screen while the audio mode is in a call
 * and expects it to end at once with a toast. The sheet helper reaches the record sheet's content
 * fragment, and isRecordingFor times how long the sheet has shown the recording state.
 */
package com.obtaren.qwnote.saas.voiceprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.widget.TextView;

import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.saas.QNNavigationActivity;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;
import unnamed.AppState;
import unnamed.BottomSheetHostFragment;
import unnamed.Callback5;
import unnamed.DetailBackendSession;
import unnamed.VoicePrintConfig;
import unnamed.VoicePrintSource;

/** The voiceprint link opens the record screen, which allows voiceprints, records a sample, uploads it and ends when the stand-in has processed it. */
@RunWith(RobolectricTestRunner.class)
public class VoicePrintRecordActivityTest {
    /**
     * Replaced in every test by signIn and stopped in release.
     */
    private BackendServer server;
    private DetailBackendSession session;

    @Before
    public void signIn() throws Exception {
        // A server of its own each: the account's voiceprint settings are the server's state.
        server = BackendServer.start(0);
        // The session is bound to this test's own server.
        session = DetailBackendSession.start(server);
        // Every AudioRecord read in the test is served here instead of by a microphone.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                // Writes only every second byte of each pair, alternating between two values per
                // pair, and leaves the other bytes as they were. With offset 0 and size 5, i=0
                // writes index 1 with 0x3e, i=2 writes index 3 with 0xc1, and i=4 stops because 5
                // is not below 5, so no byte past the range is touched.
                for (int i = offsetInBytes; i + 1 < offsetInBytes + sizeInBytes; i += 2) {
                    audioData[i + 1] = (byte) ((i / 2) % 2 == 0 ? 0x3e : 0xc1);
                }
                // Reports the full requested size, so every read looks complete.
                return sizeInBytes;
            }
        });
    }

    @After
    public void release() {
        // The source is cleared first, then the session is released before its server stops.
        ShadowAudioRecord.clearSource();
        session.release();
        server.stop();
    }

    @Test
    public void linkRecordsAndRegistersAVoiceprint() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("qwennote://qwennoteclient/page/flash_minutes_voice_print"));
        QNNavigationActivity navigation = Robolectric.buildActivity(QNNavigationActivity.class, link).setup().get();
        // Robolectric records the activity started by the link instead of launching it, so the
        // record screen is built from this intent.
        Intent open = shadowOf(navigation).getNextStartedActivity();
        assertEquals(VoicePrintRecordActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<VoicePrintRecordActivity> controller = Robolectric.buildActivity(VoicePrintRecordActivity.class, open).setup();
        VoicePrintRecordActivity activity = controller.get();
        // The account had not allowed voiceprints: the screen allows them, then shows the sheet.
        DetailBackendSession.waitFor(() -> sheet(activity) != null && sheet(activity).getView() != null
                && ((TextView) sheet(activity).getView().findViewById(R.id.voiceprint_status)).getText().toString()
                        .equals(activity.getString(R.string.voiceprint_state_ready)));
        // The message view must hold some text before recording starts; its content is not
        // checked.
        TextView passage = sheet(activity).getView().findViewById(R.id.voiceprint_message);
        assertTrue(passage.getText().length() > 0);

        sheet(activity).getView().findViewById(R.id.voiceprint_action).performClick();
        // Ends once the status has read "recording" for at least 300 ms of wall-clock time, or
        // once the screen is already finishing.
        DetailBackendSession.waitFor(() -> activity.isFinishing() || isRecordingFor(activity, 300));
        // The second click on the same action control is followed by waiting for the screen to
        // finish.
        sheet(activity).getView().findViewById(R.id.voiceprint_action).performClick();
        DetailBackendSession.waitFor(activity::isFinishing);

        AtomicReference<VoicePrintConfig> config = new AtomicReference<>();
        // Reads the account's voiceprint config for "check" back from the server; onException
        // stores nothing, so a failure leaves the reference null and the wait below never sees a
        // value.
        AppState.configService.fetchConfig("check", new Callback5<VoicePrintConfig>() {
            @Override
            public void onSuccess(VoicePrintConfig response) {
                config.set(response);
            }

            @Override
            public void onException(String message, String traceInfo) {
            }
        });
        DetailBackendSession.waitFor(() -> config.get() != null);
        assertTrue(config.get().enabled);
        assertTrue(config.get().hasRecord);
    }

    @Test
    public void busyMicrophoneEndsTheFlowWithItsReason() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // The in-call audio mode is set before the screen is created, so the check runs against it
        // from the start.
        audio.setMode(AudioManager.MODE_IN_CALL);
        // The screen is opened directly through its launcher with the APP source, not through the
        // link.
        Intent open = VoicePrintRecordActivity.Launcher.createIntent(RuntimeEnvironment.getApplication(), VoicePrintSource.APP);
        VoicePrintRecordActivity activity = Robolectric.buildActivity(VoicePrintRecordActivity.class, open).setup().get();
        DetailBackendSession.waitFor(activity::isFinishing);
        DetailBackendSession.waitFor(() -> ShadowToast.getLatestToast() != null);
        // The toast uses a custom view, so its text is read from the toast_message view.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message);
        assertEquals(activity.getString(R.string.voiceprint_unavailable_audio_in_use), toast.getText().toString());
        // No record sheet was ever added.
        assertNull(sheet(activity));
    }

    /**
     * A new JUnit instance per test makes this start at 0 in each test; it is set on the first
     * call that sees the recording status and never reset afterwards.
     */
    private long recordingSince;

    private boolean isRecordingFor(VoicePrintRecordActivity activity, long ms) {
        TextView status = sheet(activity).getView().findViewById(R.id.voiceprint_status);
        // Returns false while the status shows anything other than recording, but the start time,
        // once set, is kept.
        if (!status.getText().toString().equals(activity.getString(R.string.voiceprint_state_recording))) {
            return false;
        }
        if (recordingSince == 0) {
            recordingSince = System.currentTimeMillis();
        }
        return System.currentTimeMillis() - recordingSince >= ms;
    }

    private static androidx.fragment.app.Fragment sheet(VoicePrintRecordActivity activity) {
        // Returns null until the host fragment is added under RECORD_SHEET_TAG; callers also check
        // getView, since the content may not have a view yet.
        BottomSheetHostFragment host = (BottomSheetHostFragment) activity.getSupportFragmentManager().findFragmentByTag(VoicePrintRecordActivity.RECORD_SHEET_TAG);
        return host == null ? null : host.getContentFragment();
    }
}
