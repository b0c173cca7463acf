/*
 * Static helpers for decoding and sizing bitmaps: choosing a power-of-two sample size for a
 * requested size, estimating byte counts from a config's bytes per pixel, and checking whether an
 * existing bitmap's allocation is big enough to decode into again.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayDeque;
import java.util.Queue;

public class BitmapUtils {

  public static boolean equalObjects(Object o1, Object o2) {
    if (o1 == null) {
      return o2 == null;
    } else {
      return o1.equals(o2);
    }
  }

  /**
   * Doubles the sample size while both halved dimensions divided by it still exceed the request;
   * e.g. 4000x3000 into 1000x1000 gives halves 2000x1500, size 1 becomes 2, then 1000x750 fails
   * the check, so 2 is returned.
   */
  public static int calculateInSampleSize(BitmapFactory.Options opts, int reqWidth, int reqHeight) {
    int originalHeight = opts.outHeight;
    int originalWidth = opts.outWidth;
    int inSampleSize = 1;
    if (originalHeight > reqHeight || originalWidth > reqWidth) {
      int halfHeight = originalHeight / 2;
      int halfWidth = originalWidth / 2;
      while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth)
        inSampleSize *= 2;


    }
    return inSampleSize;
  }

  public static boolean canReuseBitmap(Bitmap bitmap, BitmapFactory.Options options) {
    int outWidth = options.outWidth;
    int outHeight = options.outHeight;
    int inSampleSize = options.inSampleSize;

    // Integer division by the sample size estimates the decoded dimensions, which are then
    // multiplied by the candidate's bytes per pixel.
    outWidth /= inSampleSize;
    outHeight /= inSampleSize;

    int byteCount = outWidth * outHeight * getBytesPerPixel(bitmap.getConfig());

    try {
      return byteCount <= bitmap.getAllocationByteCount();
    } catch (final NullPointerException e) {
      return byteCount <= bitmap.getRowBytes() * bitmap.getHeight();
    }
  }

  public static <T> Queue<T> createQueue(int initialSize) {
    return new ArrayDeque<>(initialSize);
  }

  public static int getBitmapByteSize(int width, int height, Bitmap.Config config) {
    return width * height * getBytesPerPixel(config);
  }

  @TargetApi(19)
  public static int getAllocationSize(Bitmap bitmap) {
    if (!bitmap.isRecycled()) {
      try {
        return bitmap.getAllocationByteCount();
      } catch (final NullPointerException e) {
        return bitmap.getRowBytes() * bitmap.getHeight();
      }
    }
    return bitmap.getRowBytes() * bitmap.getHeight();
  }

  public static int getBytesPerPixel(Bitmap.Config config) {
    // A null config is counted as ARGB_8888 at four bytes per pixel, and any config not listed
    // also gets four.
    if (config == null) {
      config = Bitmap.Config.ARGB_8888;
    }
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
