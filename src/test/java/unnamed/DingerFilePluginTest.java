package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.obtaren.qwnote.saas.home.HomeBackend;
import com.obtaren.qwnote.webview.LiteWebView;
import com.obtaren.qwnote.webview.QNWebViewFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import standin.StandInRecorder;

/**
 * The start registers the pages' recorder-file module (internal.dinger): a page lists the files on the
 * bound recorder through the app's recorder module.
 */
@RunWith(RobolectricTestRunner.class)
public class DingerFilePluginTest {

    private ShadowWebView shadow;
    private LiteWebView webView;

    private String call(String api, String callbackId, String jsonArgs) {
        shadow.getWebChromeClient().onJsPrompt(webView.platformWebView, HomeBackend.server().baseUrl() + "/pages/files.html",
                LiteJsBridge.NUVA_EXEC_ACTION, "{\"args\":{\"api\":\"internal.dinger." + api + "\",\"callbackId\":\"" + callbackId
                        + "\",\"jsonArgs\":\"" + jsonArgs.replace("\"", "\\\"") + "\"}}", null);
        HomeBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return String.valueOf(shadow.getLastEvaluatedJavascript()).contains("\"" + callbackId + "\",");
        });
        return shadow.getLastEvaluatedJavascript();
    }

    @After
    public void tearDown() {
        HomeBackend.stop();
    }

    @Test
    public void aPageListsTheBoundRecordersFiles() throws Exception {
        StandInRecorder recorder = new StandInRecorder("QN2026DFP1", 0x4478, 0x569, "0123456789abcdef");
        HomeBackend.startWithRecorder(recorder, "02:00:00:00:00:44");
        long first = recorder.addRecording(3);
        long second = recorder.addRecording(1);
        webView = QNWebViewFactory.create(Robolectric.buildActivity(Activity.class).setup().get(), null);
        shadow = shadowOf(webView.platformWebView);

        String reply = call("getFileListFromDinger", "a", "{}");
        assertTrue(reply, reply.contains("\"a\",{\"__status__\":\"1\""));
        JSONObject page = new JSONObject(reply.substring(reply.indexOf("{\"fileList\""), reply.lastIndexOf("}") + 1));
        JSONArray files = page.getJSONArray("fileList");
        assertEquals(2, files.length());
        assertEquals(first, files.getJSONObject(0).getLong("fid"));
        assertEquals(second, files.getJSONObject(1).getLong("fid"));
        assertFalse(files.getJSONObject(0).getBoolean("hasSynced"));
        assertEquals(4, page.getLong("unsyncedTotalDuration"));
        assertEquals(second, page.getLong("cursor"));
    }
}
