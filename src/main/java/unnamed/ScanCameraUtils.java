package unnamed;

import android.graphics.Rect;
import android.util.Size;

import java.nio.ByteBuffer;

/** ScanCamera's frame and region arithmetic. */
public final class ScanCameraUtils {
    private ScanCameraUtils() {
    }

    /** Copies the Y plane into a packed width x height array, dropping row padding and pixel gaps. */
    public static byte[] extractLuma(ByteBuffer buffer, int rowStride, int pixelStride, int width, int height) {
        byte[] luma = new byte[width * height];
        ByteBuffer plane = buffer.duplicate();
        for (int y = 0; y < height; y++) {
            int rowStart = y * rowStride;
            if (pixelStride == 1) {
                plane.position(rowStart);
                plane.get(luma, y * width, width);
            } else {
                for (int x = 0; x < width; x++) {
                    luma[y * width + x] = plane.get(rowStart + x * pixelStride);
                }
            }
        }
        return luma;
    }

    /** The centred part of the sensor's active array that a digital zoom of zoom shows. */
    public static Rect cropRegionForZoom(Rect activeArray, float zoom) {
        float factor = Math.max(zoom, 1f);
        int width = Math.round(activeArray.width() / factor);
        int height = Math.round(activeArray.height() / factor);
        int left = activeArray.left + (activeArray.width() - width) / 2;
        int top = activeArray.top + (activeArray.height() - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }

    /**
     * The centre of what the view shows, in sensor coordinates: the preview fills the view and is
     * cropped on its long side, and the middle half of the visible part is metered.
     */
    public static Rect meteringRegion(Rect cropRegion, Size previewSize, int viewWidth, int viewHeight, int rotation) {
        boolean swapped = rotation % 180 != 0;
        float viewW = swapped ? viewHeight : viewWidth;
        float viewH = swapped ? viewWidth : viewHeight;
        float scale = Math.max(viewW / previewSize.getWidth(), viewH / previewSize.getHeight());
        float visibleW = Math.min(1f, viewW / (previewSize.getWidth() * scale));
        float visibleH = Math.min(1f, viewH / (previewSize.getHeight() * scale));
        int width = Math.max(1, Math.round(cropRegion.width() * visibleW / 2f));
        int height = Math.max(1, Math.round(cropRegion.height() * visibleH / 2f));
        int left = cropRegion.centerX() - width / 2;
        int top = cropRegion.centerY() - height / 2;
        return new Rect(left, top, left + width, top + height);
    }
}
