package com.obtaren.qwnote.webview.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.media.Image;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.ScanCamera;
import unnamed.ScanFrame;
import unnamed.ScanRequest;

/** QR scanning: the scan screen opened through ScanContract reads a code out of a camera frame and returns its text. */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    /** A YUV frame whose Y plane (rows padded to rowStride) shows the QR code of text. */
    private static Image cameraFrame(String text, int width, int height, int rowStride) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        ByteBuffer y = ByteBuffer.allocate(rowStride * height);
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < rowStride; col++) {
                boolean inCode = col < width && col >= 40 && row >= 20 && col - 40 < code.getWidth() && row - 20 < code.getHeight();
                y.put(row * rowStride + col, col >= width ? (byte) 0x55 : inCode && code.get(col - 40, row - 20) ? 0 : (byte) 0xF0);
            }
        }
        Image.Plane plane = new Image.Plane() {
            @Override public int getRowStride() { return rowStride; }
            @Override public int getPixelStride() { return 1; }
            @Override public ByteBuffer getBuffer() { return y; }
        };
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

    @Test
    public void aFrameWithACodeEndsTheScreenWithItsText() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanContract contract = new ScanContract();
        Intent intent = contract.createIntent(RuntimeEnvironment.getApplication(), new ScanRequest("Scan the desk code"));
        ActivityController<ScanActivity> controller = Robolectric.buildActivity(ScanActivity.class, intent).setup();
        ScanActivity activity = controller.get();
        ScanCamera camera = activity.scanCamera;
        assertTrue(camera.running);

        // The camera thread's path for one frame: extract the luminance, decode on the decode thread.
        ScanFrame frame = camera.extractFrame(cameraFrame("qwnote://dev?env=pre", 320, 300, 384));
        Method decode = ScanCamera.class.getDeclaredMethod("decodeFrame", ScanFrame.class, int.class);
        decode.setAccessible(true);
        decode.invoke(camera, frame, camera.sessionId);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("qwnote://dev?env=pre", contract.parseResult(shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent()));
        controller.pause().destroy();
    }
}
