package com.alibaba.selrovel.photokit.nativecode;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonSwitch;
import com.alibaba.doraemon.image.utils.BitmapUtil;
import com.alibaba.doraemon.utils.Preconditions;

/**
 * Bitmap helpers that use the native library when it loaded and fall back to Java drawing
 * otherwise.
 */
public class Bitmaps {
    public static final Bitmap.Config defaultConfig = Bitmap.Config.ARGB_8888;
    // Assumes Bitmap.Config.ARGB_8888
    public static final int bytesPerPixel = 4;
    public static boolean libraryLoaded;

    static {

        // Any Throwable, such as UnsatisfiedLinkError, leaves libraryLoaded false, so copyBitmap
        // takes the Canvas path instead of failing.
        try {
            System.loadLibrary("ddbitmaps");
            libraryLoaded = true;
        } catch (Throwable e) {
            libraryLoaded = false;
        }
    }


    public static boolean isLibraryLoaded() {
        return libraryLoaded;
    }

    /**
     * Does nothing.
     *
     * @param bitmap bitmap to pin
     */
    public static void pinBitmap(Bitmap bitmap) {
    }

    /**
     * Reconfigures the bitmap's dimensions as ARGB_8888; its allocation must be large enough.
     * <p/>
     * Requires API level 19 or higher
     *
     * @param bitmap target bitmap
     * @param width  new width
     * @param height new height
     */
    @TargetApi(19)
    public static void reconfigureArgb8888(Bitmap bitmap, int width, int height) {
        // For example, 100x50 needs at least 100 * 50 * 4 = 20000 allocated bytes.
        Preconditions.checkArgument(bitmap.getAllocationByteCount() >= width * height * bytesPerPixel);
        bitmap.reconfigure(width, height, defaultConfig);
    }

    /**
     * Reconfigures the bitmap's dimensions and config; its allocation must be large enough.
     * <p/>
     * Requires API level 19 or higher
     *
     * @param bitmap target bitmap
     * @param width  new width
     * @param height new height
     * @param config new bitmap configuration
     */
    @TargetApi(19)
    public static void reconfigure(Bitmap bitmap, int width, int height, Bitmap.Config config) {
        // Same check as reconfigureArgb8888, but the bytes per pixel come from the requested
        // config.
        Preconditions.checkArgument(bitmap.getAllocationByteCount() >=
                BitmapUtil.getPixelSizeForBitmapConfig(config) * (width * height));
        bitmap.reconfigure(width, height, config);
    }


    public static void recycleBitmap(Bitmap source) {
        // When the switch forbids recycling, the bitmap stays valid and the caller must not rely
        // on its memory being freed.
        if (!DoraemonSwitch.isBitmapRecycleForbidden()) {
            source.recycle();
        }
    }

    public static void copyBitmap(Bitmap to, Bitmap from) {
        // Both bitmaps must share config and dimensions, and the target must be mutable; otherwise
        // an argument exception is thrown before any copying.
        Preconditions.checkArgument(to.getConfig() == from.getConfig());
        Preconditions.checkArgument(to.isMutable());
        Preconditions.checkArgument(to.getWidth() == from.getWidth());
        Preconditions.checkArgument(to.getHeight() == from.getHeight());
        if (libraryLoaded) {
            // Copies to.getHeight() rows, passing each bitmap's own row stride.
            nativeCopyBitmap(to, to.getRowBytes(), from, from.getRowBytes(), to.getHeight());
        } else {
            try {
                BitmapDrawable drawable = new BitmapDrawable(Doraemon.getContext().getResources(), from);
                Canvas canvas = new Canvas(to);
                drawable.setBounds(0, 0, from.getWidth(), from.getHeight());
                drawable.draw(canvas);
            } catch (Throwable e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        }
    }

    private static native void nativeUnPinBitmap(Bitmap bitmap);

    private static native void nativePinBitmap(Bitmap bitmap);

    private static native void nativeCopyBitmap(Bitmap dest, int destStride, Bitmap src,
                                                int srcStride, int h);
}
