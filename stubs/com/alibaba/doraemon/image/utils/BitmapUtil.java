/*
 * Stand-in for the Doraemon SDK's bitmap helpers (Alibaba SDK, not served): the bytes a pixel
 * takes in a bitmap config.
 */
package com.alibaba.doraemon.image.utils;

import android.graphics.Bitmap;

public final class BitmapUtil {
    private BitmapUtil() {
    }

    public static int getPixelSizeForBitmapConfig(Bitmap.Config config) {
        switch (config) {
            case ALPHA_8:
                return 1;
            case RGB_565:
            case ARGB_4444:
                return 2;
            case RGBA_F16:
                return 8;
            default:
                return 4;
        }
    }
}
