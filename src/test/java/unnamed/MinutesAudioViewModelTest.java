package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.dinger.DingerAudioPlayer;
import com.obtaren.qwnote.dinger.DingerAudioPlayerTest;
import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;
import com.obtaren.qwnote.saas.detail.MinutesDetailActivity;
import com.obtaren.qwnote.saas.home.HomeBackend;
import com.obtaren.qwnote.saas.home.OpenItemAction;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import standin.StandInRecorder;
import standin.backend.BackendServer;

/**
 * The detail page of a minutes made on the bound recorder finds its file (AudioSourceResolver),
 * brings it over from the recorder when the phone has none, and plays the recorder's encrypted file
 * through DingerMinutesAudioPlayer to its end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DingerAudioPlayerTest.AudioTrackWithParams.class)
public class MinutesAudioViewModelTest {
    @After
    public void tearDown() {
        DingerAudioPlayer.stopWithDefaults$default(DingerAudioPlayer.instance, "", null, false, 2, null);
        HomeBackend.stop();
    }

    @Test
    public void aRecorderMinutesIsSyncedFromTheRecorderAndPlays() throws Exception {
        StandInRecorder recorder = new StandInRecorder("QN2026MAV1", 0x4481, 0x571, "0123456789abcdef");
        recorder.encryptsFiles = true;
        DingerSession session = HomeBackend.startWithRecorder(recorder, "02:00:00:00:00:51");
        long fid = recorder.addRecording(3);
        String accountId = HomeBackend.server().accounts.values().stream()
                .filter(a -> BackendTestSession.EMAIL.equals(a.email)).findFirst().get().accountId;
        JSONObject minutes = HomeBackend.server().addMinutes(accountId, "Interview");
        minutes.put("fid", fid);
        minutes.put("deviceId", Long.parseLong(session.getDeviceId()));

        MinutesAudioViewModel audio = openPlayer(minutes);
        // The phone has no copy yet (nor the cloud): the page's device sync brings the file over.
        audio.startDeviceSync();
        // The synced file then goes up to the cloud, which updates its record (and the page's source).
        HomeBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            ManagedMinutesFile file = AppState.cloudFileService.findBoundDevice(session.getDeviceId(), fid);
            return file != null && file.uploadStatus == UploadState.COMPLETED
                    && audio.uiStateData.getValue() instanceof PlayerState.Ready;
        });
        assertEquals(3_000L, ((PlayerState.Ready) audio.uiStateData.getValue()).durationMs);

        audio.handlePrimaryAction();
        String localPath = AppState.cloudFileService.findBoundDevice(session.getDeviceId(), fid).filePath;
        assertEquals(localPath, DingerAudioPlayer.instance.snapshot().localPath);
        // The recorder's engine plays it to its end, which the page's player shows.
        HomeBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return audio.uiStateData.getValue() == PlayerState.Ended.INSTANCE;
        });
    }

    /** A recorder minutes whose recorder is not connected: the page's device sync says so. */
    @Test
    public void theDeviceSyncSaysWhenTheRecorderIsNotConnected() {
        BackendServer.Account account = HomeBackend.start();
        JSONObject minutes = HomeBackend.server().addMinutes(account.accountId, "Offline");
        minutes.put("fid", 5L);
        minutes.put("deviceId", 77L);
        MinutesAudioViewModel audio = openPlayer(minutes);

        audio.startDeviceSync();
        HomeBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return audio.dialogEventData.getValue() != null;
        });
        // The transcript tab tells it.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.minutes_detail_device_disconnected),
                ((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message)).getText().toString());
    }

    /** A finished recorder minutes with a media url plays the url; the recorder's file is not looked for. */
    @Test
    public void aFinishedRecorderMinutesPlaysItsMediaUrl() {
        BackendServer.Account account = HomeBackend.start();
        JSONObject minutes = HomeBackend.server().addMinutes(account.accountId, "Reviewed");
        minutes.put("fid", 6L);
        minutes.put("deviceId", 78L);
        HomeBackend.server().files.put("reviewed-audio", new byte[]{1, 2, 3, 4});
        minutes.put("audioKey", "reviewed-audio");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(HomeBackend.server().baseUrl() + "/files/reviewed-audio"),
                new ShadowMediaPlayer.MediaInfo(61_000, 0));
        MinutesAudioViewModel audio = openPlayer(minutes);

        HomeBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return audio.uiStateData.getValue() instanceof PlayerState.Ready;
        });
        assertEquals(61_000L, ((PlayerState.Ready) audio.uiStateData.getValue()).durationMs);
    }

    /** Opens the minutes from a home row, shows its transcript page, and answers the page's player. */
    private static MinutesAudioViewModel openPlayer(JSONObject minutes) {
        PortalTaskModel row = new PortalTaskModel();
        row.uuid = minutes.getString("taskUuid");
        row.title = minutes.getString("title");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new OpenItemAction(new View(home), row).invoke();
        MinutesDetailActivity detail = Robolectric.buildActivity(MinutesDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        MinutesDetailFragment page = (MinutesDetailFragment) detail.getSupportFragmentManager().findFragmentByTag("minutes_detail");
        HomeBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            // The row's task shows at once (CONTENT, no tabs yet); the server's detail brings the tabs.
            return page.detailViewModel().loadStateLive.getValue() == LoadState.CONTENT
                    && !page.detailViewModel().detail.tabs.isEmpty();
        });
        assertTrue(page.showTranscriptPage());
        shadowOf(Looper.getMainLooper()).idle();
        return page.detailViewModel().audioViewModel();
    }
}
