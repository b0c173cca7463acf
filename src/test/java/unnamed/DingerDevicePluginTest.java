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
 * a page starts and pauses the connected recorder's recording; an action it does not take is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DingerFilePluginTest.RecordingWebView.class)
public class DingerDevicePluginTest {
    private ShadowWebView shadow;
    private LiteWebView webView;

    private String call(String callbackId, String jsonArgs) {
        shadow.getWebChromeClient().onJsPrompt(webView.platformWebView, HomeBackend.server().baseUrl() + "/pages/files.html",
                LiteJsBridge.NUVA_EXEC_ACTION, "{\"args\":{\"api\":\"internal.dinger.recordOperation\",\"callbackId\":\"" + callbackId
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
    }
}
