/*
 * Tests QR scanning under Robolectric without a real camera. cameraFrame draws a QR code into the
 * Y plane of a synthetic YUV frame. showFrame passes that frame through the scan screen's
 * ScanCamera extraction, calls the private decodeFrame by reflection, then idles the main looper.
 * Two tests start a scan from a caller, either a web page's JS bridge call or the developer
 * screen's scan row, build ScanActivity from the started-for-result intent, and feed its result
 * back by hand. A third test fires the viewfinder's surface callback itself to reach the no-camera
 * path.
 */
package com.obtaren.qwnote.webview.scan;

import static com.obtaren.qwnote.webview.LiteWebViews.liteWebViewIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.media.Image;
import android.os.Looper;
import android.view.View;
import android.view.TextureView;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.saas.detail.MinutesDetailActivity;
import com.obtaren.qwnote.saas.settings.DeveloperSettingsActivity;
import com.obtaren.qwnote.webview.LiteWebView;
import com.obtaren.qwnote.webview.LiteWebViewActivity;
import com.obtaren.qwnote.webview.LiteWebViewNavigator;

import unnamed.AppConfig;
import unnamed.AppState;
import unnamed.BackendTestSession;
import unnamed.LiteJsBridge;
import unnamed.ScanCamera;
import unnamed.ScanFrame;

/** QR scanning: a web page asks the JS bridge for a scan; the scan screen reads a code out of a camera frame and the page gets its text. */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    /**
     * Tests switch AppConfig.env and sign in or start AppState, so both are restored here to keep
     * that state out of the next test.
     */
    @After
    public void tearDown() {
        AppConfig.env = AppConfig.Environment.RELEASE;
        BackendTestSession.reset();
    }

    /** A YUV frame whose Y plane (rows padded to rowStride) shows the QR code of text. */
    private static Image cameraFrame(String text, int width, int height, int rowStride) throws Exception {
        // The result is a 240x240 matrix drawn with its top-left at column 40, row 20. In
        // showFrame's 320x300 frame it covers columns 40 to 279 and rows 20 to 259, fully inside
        // the visible area.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        // The buffer holds one byte for every position of every row, padding included, so it is
        // rowStride * height bytes: 384 * 300 = 115200 in showFrame.
        ByteBuffer y = ByteBuffer.allocate(rowStride * height);
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < rowStride; col++) {
                // A pixel belongs to the code only if it lies within the visible width and inside
                // the matrix shifted right by 40 and down by 20.
                boolean inCode = col < width && col >= 40 && row >= 20 && col - 40 < code.getWidth() && row - 20 < code.getHeight();
                // Padding bytes past width get 0x55, a value distinct from the image. Dark modules
                // are 0 and every other visible pixel is a light 0xF0.
                y.put(row * rowStride + col, col >= width ? (byte) 0x55 : inCode && code.get(col - 40, row - 20) ? 0 : (byte) 0xF0);
            }
        }
        // getPlanes returns only this plane, with pixel stride 1, so the frame carries luminance
        // and no U or V data.
        Image.Plane plane = new Image.Plane() {
            @Override public int getRowStride() { return rowStride; }
            @Override public int getPixelStride() { return 1; }
            @Override public ByteBuffer getBuffer() { return y; }
        };
        // Close does nothing, so the frame can be closed any number of times after extraction.
        return new Image() {
            @Override public int getFormat() { return ImageFormat.YUV_420_888; }
            @Override public int getWidth() { return width; }
            @Override public int getHeight() { return height; }
            @Override public long getTimestamp() { return 0; }
            @Override public int getTransform() { return 0; }
            @Override public int getScalingMode() { return 0; }
            @Override public Plane[] getPlanes() { return new Plane[]{plane}; }
            @Override public void close() { }
        };
    }

    /** The scan screen's camera thread for one frame: extract the luminance, decode on the decode thread. */
    private static void showFrame(ScanActivity activity, String text) throws Exception {
        ScanCamera camera = activity.scanCamera;
        assertTrue(camera.running);
        // Width 320 inside a row stride of 384 leaves 64 padding bytes at the end of each row,
        // which exercises the extraction's stride handling.
        ScanFrame frame = camera.extractFrame(cameraFrame(text, 320, 300, 384));
        // decodeFrame is private, so it is invoked by reflection with the camera's current session
        // id, doing in the test thread what the decode thread would do.
        Method decode = ScanCamera.class.getDeclaredMethod("decodeFrame", ScanFrame.class, int.class);
        decode.setAccessible(true);
        decode.invoke(camera, frame, camera.sessionId);
        // Runs whatever decoding posted to the main thread, so the scan screen can set its result
        // and finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPageAsksForAScanAndGetsTheCodeOfACameraFrame() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppState.INSTANCE.start(BackendTestSession.configure(), null, null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String url = BackendTestSession.server().baseUrl() + "/pages/scan.html";
        LiteWebViewNavigator.INSTANCE.open(host, url);
        // The navigator only starts an intent from host; the page activity is then built from that
        // started intent.
        LiteWebViewActivity page = Robolectric.buildActivity(LiteWebViewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LiteWebView webView = liteWebViewIn(page.getWindow().getDecorView());
        ShadowWebView shadow = shadowOf(webView.platformWebView);

        // The page calls biz.util.scan through the JS bridge; UtilPlugin opens the scan screen through ScanContract.
        shadow.getWebChromeClient().onJsPrompt(webView.platformWebView, url, LiteJsBridge.NUVA_EXEC_ACTION,
                "{\"args\":{\"api\":\"biz.util.scan\",\"callbackId\":\"s\",\"jsonArgs\":\"{}\"}}", null);
        // The bridge call leaves a started-for-result intent on the page, and that intent must
        // name ScanActivity.
        ShadowActivity.IntentForResult request = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), request.intent.getComponent().getClassName());
        ActivityController<ScanActivity> controller = Robolectric.buildActivity(ScanActivity.class, request.intent).setup();
        ScanActivity scan = controller.get();
        showFrame(scan, "qwnote://dev?env=pre");
        assertTrue(scan.isFinishing());

        // Robolectric does not carry results between separately built activities, so the scan's
        // result code and intent are passed back to the page here.
        shadowOf(page).receiveResult(request.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // Success is the page callback "s" called with status 1 and the scanned text, its slashes
        // escaped as \/ in the JSON. The first argument prints the actual script if the check
        // fails.
        assertTrue(shadow.getLastEvaluatedJavascript(),
                shadow.getLastEvaluatedJavascript().contains("\"s\",{\"__status__\":\"1\",\"__message__\":{\"text\":\"qwnote:\\/\\/dev?env=pre\"}"));
        controller.pause().destroy();
    }

    /** The developer screen's scan row: the scanned app link opens its screen through the app navigator. */
    @Test
    public void theDeveloperScreensScanOpensTheScannedLink() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        BackendTestSession.signIn();
        // The environment is switched to DEBUG after sign-in; tearDown sets it back to RELEASE.
        AppConfig.env = AppConfig.Environment.DEBUG;
        DeveloperSettingsActivity developer = Robolectric.buildActivity(DeveloperSettingsActivity.class,
                DeveloperSettingsActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        developer.findViewById(com.obtaren.qwnote.app.R.id.minute_developer_settings_scan).performClick();
        ShadowActivity.IntentForResult request = shadowOf(developer).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), request.intent.getComponent().getClassName());
        ActivityController<ScanActivity> controller = Robolectric.buildActivity(ScanActivity.class, request.intent).setup();
        ScanActivity scan = controller.get();
        // The link asks for the minutes detail page with minutesId m-7, and the opened screen is
        // expected to carry m-7 as its task id.
        showFrame(scan, "qwennote://qwennoteclient/page/flash_minutes_detail?minutesId=m-7");
        assertTrue(scan.isFinishing());

        shadowOf(developer).receiveResult(request.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The developer screen opens the scanned link itself, so its next started activity is the
        // minutes detail screen.
        Intent opened = shadowOf(developer).getNextStartedActivity();
        assertEquals(MinutesDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("m-7", opened.getStringExtra(MinutesDetailActivity.EXTRA_TASK_UUID));
        controller.pause().destroy();
    }

    /** A phone that lists no camera: once the viewfinder is up, the scan screen says the camera could not be opened and closes. */
    @Test
    public void aPhoneWithoutACameraIsToldTheCameraIsUnavailable() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<ScanActivity> controller = Robolectric.buildActivity(ScanActivity.class).setup();
        ScanActivity scan = controller.get();
        // Robolectric's TextureView never gets a surface; Android makes this call when it does.
        TextureView viewfinder = scan.scanCamera.textureView;
        // Calls the listener ScanCamera installed on its viewfinder, passing a new surface and the
        // view's current size.
        viewfinder.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), viewfinder.getWidth(), viewfinder.getHeight());
        // Lets the camera open attempt report back on the main thread before the toast and
        // finishing are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(scan.getString(R.string.scan_camera_unavailable), ShadowToast.getTextOfLatestToast());
        assertTrue(scan.isFinishing());
        controller.pause().destroy();
    }
}
