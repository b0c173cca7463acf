package com.obtaren.qwnote.saas.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.Network;
import android.view.View;

import com.android.dingersdk.nativeInterface.DingerAudioTools;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandInRecorder;
import unnamed.AppState;
import unnamed.ConnectivityType;
import unnamed.DingerSession;

/**
 * Wi-Fi fast transfer from the start: while a recording comes over Bluetooth, the home
 * transfer card's fast button has the phone join the recorder's access point, and the recording
 * comes over it into the phone's index; then the recorder's access point is closed.
 */
@RunWith(RobolectricTestRunner.class)
public class MinutesHomeFastTransferTest {

    @After
    public void tearDown() {
        HomeBackend.stop();
    }

    static org.json.JSONObject parse(byte[] body) {
        try {
            return new org.json.JSONObject(new String(body, java.nio.charset.StandardCharsets.UTF_8));
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theCardsFastButtonTakesTheRecordingOverTheRecordersAccessPoint() throws Exception {
        StandInRecorder recorder = new StandInRecorder("QN2026WIFI", 0x4467, 0x56d, "0123456789abcdef");
        DingerSession session = HomeBackend.startWithRecorder(recorder, "02:00:00:00:00:49");
        long fid = recorder.addRecording(60);
        // Over a real radio a 60 s recording takes minutes; here its blocks after the first are held
        // (never sent), so the BLE sync is still running when the fast button is pressed, however fast
        // the phone takes them in.
        java.util.function.Consumer<byte[]> radio = recorder.notifier();
        recorder.setNotifier(frame -> {
            if (((frame[1] & 0xff) << 8 | (frame[2] & 0xff)) == DingerAudioTools.CMD_FILE_BLOCK) {
                org.json.JSONObject block = parse(java.util.Arrays.copyOfRange(frame, 8, frame.length));
                if (block.optLong("fid") == fid && block.optLong("offset") > 0) {
                    return;
                }
            }
            radio.accept(frame);
        });
        ActivityController<MinutesHomeActivity> controller = Robolectric.buildActivity(MinutesHomeActivity.class).setup();
        View home = controller.get().getHomeFragment().requireView();
        HomeBackend.waitFor(() -> MinutesHomeFileTransferViewTest.find(home) != null);
        MinutesHomeFileTransferView card = MinutesHomeFileTransferViewTest.find(home);

        session.getFileService().syncFileById(fid, ConnectivityType.BLE, null);
        HomeBackend.waitFor(() -> card.displayState == MinutesHomeFileTransferView.DisplayState.SYNCING);
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        List<ConnectivityManager.NetworkCallback> before = new ArrayList<>(shadowOf(cm).getNetworkCallbacks());
        card.fastButton.performClick();
        // The system finds the access point the phone asked for; its route here is this machine's loopback.
        HomeBackend.waitFor(() -> shadowOf(cm).getNetworkCallbacks().size() > before.size());
        Network accessPoint = new Network(101) {
            @Override
            public URLConnection openConnection(URL url) throws IOException {
                return url.openConnection();
            }
        };
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {
            if (!before.contains(callback)) {
                callback.onAvailable(accessPoint);
            }
        }
        HomeBackend.waitFor(() -> recorder.servedOverAp.contains(fid)
                && AppState.cloudFileService.findBoundDevice(session.getDeviceId(), fid) != null);
        assertEquals(recorder.files.get(fid).length,
                new File(AppState.cloudFileService.findBoundDevice(session.getDeviceId(), fid).filePath).length());
        assertEquals(1, recorder.servedOverAp.size());
        // Done, the phone has the recorder close its access point.
        HomeBackend.waitFor(() -> !recorder.accessPointOpen());
        controller.pause().stop().destroy();
    }
}
