package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.obtaren.qwnote.saas.home.HomeBackend;
import com.obtaren.qwnote.webview.LiteWebView;
import com.obtaren.qwnote.webview.QNWebViewFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import standin.StandInRecorder;

/**
 * The start registers the pages' recorder module beside the recorder-file module (internal.dinger):
 * a page starts, pauses, resumes and stops the connected recorder's recording; an action it does not take,
 * or a resume with nothing paused, is refused.
 * A page reads the bound recorders, the connected one's status, its phones and a recording setting, sets one,
 * and hears the recorder connect; it unbinds it and hears it unbound and gone; it
 * starts a firmware upgrade and is refused one without a version.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DingerFilePluginTest.RecordingWebView.class)
public class DingerDevicePluginTest {
    private ShadowWebView shadow;
    private LiteWebView webView;

    private String call(String callbackId, String jsonArgs) {
        return call("recordOperation", callbackId, jsonArgs);
    }

    private String call(String method, String callbackId, String jsonArgs) {
        shadow.getWebChromeClient().onJsPrompt(webView.platformWebView, HomeBackend.server().baseUrl() + "/pages/files.html",
                LiteJsBridge.NUVA_EXEC_ACTION, "{\"args\":{\"api\":\"internal.dinger." + method + "\",\"callbackId\":\"" + callbackId
                        + "\",\"jsonArgs\":\"" + jsonArgs.replace("\"", "\\\"") + "\"}}", null);
        HomeBackend.waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            return DingerFilePluginTest.RecordingWebView.scripts.stream().anyMatch(s -> s.contains("\"" + callbackId + "\","));
        });
        return DingerFilePluginTest.RecordingWebView.scripts.stream().filter(s -> s.contains("\"" + callbackId + "\",")).findFirst().get();
    }

    @After
    public void tearDown() {
        DingerFilePluginTest.RecordingWebView.scripts.clear();
        HomeBackend.stop();
    }

    @Test
    public void aPageStartsPausesAndStopsTheRecordersRecording() throws Exception {
        StandInRecorder recorder = new StandInRecorder("QN2026DDP1", 0x4480, 0x56b, "0123456789abcdef");
        HomeBackend.startWithRecorder(recorder, "02:00:00:00:00:46");
        webView = QNWebViewFactory.create(Robolectric.buildActivity(Activity.class).setup().get(), null);
        shadow = shadowOf(webView.platformWebView);

        String started = call("a", "{\"action\":\"start\"}");
        assertTrue(started, started.contains("\"a\",{\"__status__\":\"1\",\"__message__\":{\"fid\":" + recorder.recordingFid + "}"));
        assertEquals("recording", recorder.audioState);

        String paused = call("b", "{\"action\":\"pause\"}");
        assertTrue(paused, paused.contains("\"b\",{\"__status__\":\"1\""));
        assertEquals("paused", recorder.audioState);

        // An action the recorder does not take is refused before anything is sent.
        String refused = call("c", "{\"action\":\"erase\"}");
        assertTrue(refused, refused.contains("\"c\",{\"__status__\":\"2\",\"__message__\":{\"error\":2"));
        assertEquals("paused", recorder.audioState);

        // The paused recording resumes, and stopping it while paused keeps it on the recorder.
        String resumed = call("d", "{\"action\":\"resume\"}");
        assertTrue(resumed, resumed.contains("\"d\",{\"__status__\":\"1\""));
        assertEquals("recording", recorder.audioState);
        call("e", "{\"action\":\"pause\"}");
        long fid = recorder.recordingFid;
        String stopped = call("f", "{\"action\":\"stop\"}");
        assertTrue(stopped, stopped.contains("\"f\",{\"__status__\":\"1\""));
        assertEquals("idle", recorder.audioState);
        assertTrue(recorder.files.containsKey(fid));
        // Nothing is paused now: the recorder refuses a resume with its code.
        String refusedResume = call("g", "{\"action\":\"resume\"}");
        assertTrue(refusedResume, refusedResume.contains("\"g\",{\"__status__\":\"2\""));
        assertEquals("idle", recorder.audioState);
    }

    private static boolean published(String... parts) {
        return DingerFilePluginTest.RecordingWebView.scripts.stream().anyMatch(script -> java.util.Arrays.stream(parts).allMatch(script::contains));
    }

    @Test
    public void aPageReadsTheConnectedRecorderAndHearsItGo() throws Exception {
        StandInRecorder recorder = new StandInRecorder("QN2026DDP2", 0x4481, 0x56c, "0123456789abcdef");
        DingerSession session = HomeBackend.startWithRecorder(recorder, "02:00:00:00:00:47");
        webView = QNWebViewFactory.create(Robolectric.buildActivity(Activity.class).setup().get(), null);
        shadow = shadowOf(webView.platformWebView);

        String list = call("getBindDeviceList", "l", "{}");
        assertTrue(list, list.contains("\"deviceId\":\"" + session.getDeviceId() + "\",\"lastSelected\":true"));
        assertTrue(list, list.contains("\"sn\":\"" + recorder.sn + "\""));
        recorder.battery = 64;
        String status = call("getDeviceStatus", "s", "{}");
        assertTrue(status, status.contains("\"battery_percent\":64"));
        assertTrue(status, status.contains("\"sn\":\"" + recorder.sn + "\""));
        // The phones connected to it, as the backend keeps them: one more phone registers.
        java.util.concurrent.atomic.AtomicReference<Object> registered = new java.util.concurrent.atomic.AtomicReference<>();
        DeviceRecord2 device = AppState.cloudFileService.getBoundDevices().stream().filter(d -> d.devId.equals(session.getDeviceId())).findFirst().get();
        new A1RpcServer().registerDevice(device, "phone-other", "Other phone", 4, new Callback5<kotlin.Unit>() {
            @Override
            public void onSuccess(kotlin.Unit result) {
                registered.set(result);
            }

            @Override
            public void onException(String code, String msg) {
                registered.set(code + " " + msg);
            }
        });
        HomeBackend.waitFor(() -> registered.get() != null);
        String connections = call("queryDeviceConnections", "k", "{}");
        assertTrue(connections, connections.contains("\"deviceId\":" + session.getDeviceId() + ",\"connectUid\"")
                && connections.contains("\"appDeviceId\":\"phone-other\",\"appDeviceName\":\"Other phone\""));
        // A recording setting by its name (any case), a number in hex; a name the recorder has not is refused.
        String set = call("setRecordConfig", "c", "{\"name\":\"Record_Mode\",\"value\":\"0x2\"}");
        assertTrue(set, set.contains("\"c\",{\"__status__\":\"1\""));
        assertEquals("2", recorder.settings.get("record_mode"));
        String read = call("getRecordConfig", "g", "{\"name\":\"record_mode\"}");
        assertTrue(read, read.contains("{\"name\":\"record_mode\",\"value\":\"2\"}"));
        String refused = call("setRecordConfig", "n", "{\"name\":\"volume\",\"value\":\"3\"}");
        assertTrue(refused, refused.contains("\"n\",{\"__status__\":\"2\",\"__message__\":{\"error\":2"));
        // The module, made by the first call, announced the connected recorder; it hears it go.
        assertTrue(published("ble_status_change", "ble_connect", session.getDeviceId()));
        // The page unbinds it: it hears the recorder unbound and gone.
        String unbound = call("unbindDevice", "u", "{\"deviceId\":\"" + session.getDeviceId() + "\"}");
        assertTrue(unbound, unbound.contains("\"u\",{\"__status__\":\"1\""));
        assertTrue(published("device_unbound", "\"status\":\"unbound\"", session.getDeviceId()));
        HomeBackend.waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            return published("ble_status_change", "ble_disconnect", session.getDeviceId());
        });
    }

    @Test
    public void aPageStartsAnUpgradeAndIsRefusedOneWithoutVersion() throws Exception {
        StandInRecorder recorder = new StandInRecorder("QN2026DDP3", 0x4482, 0x56d, "0123456789abcdef");
        HomeBackend.startWithRecorder(recorder, "02:00:00:00:00:48");
        webView = QNWebViewFactory.create(Robolectric.buildActivity(Activity.class).setup().get(), null);
        shadow = shadowOf(webView.platformWebView);

        String refused = call("startOtaUpgrade", "r", "{\"operationParam\":{\"forceUpgrade\":true}}");
        assertTrue(refused, refused.contains("\"r\",{\"__status__\":\"2\",\"__message__\":{\"error\":2"));
        String started = call("startOtaUpgrade", "u", "{\"operationParam\":{\"version\":\"2.0.0\"}}");
        assertTrue(started, started.contains("\"u\",{\"__status__\":\"1\""));
        // The recorder takes the whole image; the page hears it installing.
        HomeBackend.waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            return published("ota_status_change", "installing_device_update");
        });
        String snapshot = call("getOtaSnapshot", "o", "{}");
        assertTrue(snapshot, snapshot.contains("\"isUpgrading\":true"));
    }
}
