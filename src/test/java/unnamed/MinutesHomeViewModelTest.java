/*
 * Covers two home-screen flows against HomeBackend started with a recorder object. A recording
 * started on the recorder makes the ongoing banner visible, and tapping the banner launches the
 * realtime activity for that device. Takeover prompts are filtered by trigger: an automatic one is
 * dropped while the recorder is in use, and a manual one is published. The main looper is idled
 * after each event so that posted LiveData and view updates run before the checks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.saas.home.HomeBackend;
import com.obtaren.qwnote.saas.home.MinutesHomeActivity;
import com.obtaren.qwnote.saas.home.MinutesHomeFragment;
import com.obtaren.qwnote.saas.recordui.MinutesRealtimeActivity;
import com.obtaren.qwnote.saas.recordui.MinutesRealtimeCreateIntent;
import com.obtaren.qwnote.saas.recordui.MinutesRealtimeFragment;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInRecorder;

/** On home: a recording running on the connected recorder shows as the home's ongoing-recording banner. */
@RunWith(RobolectricTestRunner.class)
public class MinutesHomeViewModelTest {

    /**
     * HomeBackend is started statically in each test, so stopping it here keeps one test's
     * recorder and state out of the next.
     */
    @After
    public void tearDown() {
        HomeBackend.stop();
    }

    @Test
    public void aRecordingStartedOnTheRecorderShowsTheOngoingBannerOnHome() throws Exception {
        StandInRecorder recorder = new StandInRecorder("QN2026LIVE", 0x4481, 0x567, "0123456789abcdef");
        HomeBackend.startWithRecorder(recorder, "02:00:00:00:00:47");
        ActivityController<MinutesHomeActivity> controller = Robolectric.buildActivity(MinutesHomeActivity.class).setup();
        MinutesHomeFragment home = controller.get().getHomeFragment();
        View banner = home.requireView().findViewById(R.id.minutes_home_ongoing_container);
        MinutesHomeViewModel viewModel = home.getRealtimeViewModel();
        // The banner starts GONE, so the later VISIBLE check shows that the recorder event caused
        // it.
        assertEquals(View.GONE, banner.getVisibility());

        recorder.pressRecord();
        // Each poll idles the main looper first, so posted visibility changes have run when the
        // banner is checked.
        HomeBackend.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return banner.getVisibility() == View.VISIBLE;
        });
        DeviceRecording recording = viewModel.activeRecordingLive.getValue();
        // The active recording's seconds value must equal the recorder's recordingFid, which ties
        // the banner to the recording the recorder started.
        assertEquals(recorder.recordingFid, recording.seconds);
        String elapsed = ((TextView) banner.findViewById(R.id.minutes_realtime_ongoing_elapsed)).getText().toString();
        // The elapsed text must be two digits, a colon and two digits, such as 00:03; the actual
        // text is the failure message.
        assertTrue(elapsed, elapsed.matches("\\d\\d:\\d\\d"));

        // A tap opens the live recording screen on that recorder's recording.
        banner.findViewById(R.id.minutes_realtime_ongoing_entry).performClick();
        ShadowLooper.idleMainLooper();
        Intent started = Shadows.shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MinutesRealtimeActivity.class.getName(), started.getComponent().getClassName());
        // The creation intent is a parcelable nested inside the fragment-arguments bundle, so it
        // is read from that bundle extra and not from the intent itself.
        MinutesRealtimeCreateIntent create = started.getBundleExtra("minutes_realtime_fragment_arguments")
                .getParcelable(MinutesRealtimeFragment.CREATE_INTENT_KEY);
        assertEquals(recording.deviceId, create.getDeviceId());
        controller.pause().stop().destroy();
        // Destroying the activity leaves the view model with no active recording.
        assertNull(viewModel.activeRecordingLive.getValue());
    }

    @Test
    public void anAutomaticTakeoverPromptIsDroppedWhileTheRecorderIsInUseAndAManualOneShows() throws Exception {
        StandInRecorder recorder = new StandInRecorder("QN2026AUTO", 0x4485, 0x567, "0123456789abcdef");
        // The prompt below names the device id that startWithRecorder bound to the recorder, so it
        // concerns the recorder that is in use.
        String boundId = HomeBackend.startWithRecorder(recorder, "02:00:00:00:00:51").getDeviceId();
        ActivityController<MinutesHomeActivity> controller = Robolectric.buildActivity(MinutesHomeActivity.class).setup();
        MinutesHomeViewModel viewModel = controller.get().getHomeFragment().getRealtimeViewModel();
        ConnectedPhone phone = new ConnectedPhone(boundId, "phone-other", "Other phone", recorder.sn, "");

        // The prompt goes straight into the listener; an AUTO trigger leaves promptLive null.
        viewModel.promptListener.onPrompt(new TakeoverPrompt(phone, SwitchMode.AUTO));
        ShadowLooper.idleMainLooper();
        assertNull(viewModel.promptLive.getValue());

        viewModel.promptListener.onPrompt(new TakeoverPrompt(phone, SwitchMode.MANUAL));
        ShadowLooper.idleMainLooper();
        // promptLive holds a wrapper, and peekContent reads the wrapped prompt so that its trigger
        // can be compared.
        assertEquals(SwitchMode.MANUAL, viewModel.promptLive.getValue().peekContent().trigger);
        controller.pause().stop().destroy();
    }
}
