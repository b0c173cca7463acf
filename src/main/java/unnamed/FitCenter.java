/*
 * Glide bitmap transformation that scales the bitmap to fit inside the output size via
 * TransformationUtils.fitCenter. All instances are equal and share one hash code, and the disk
 * cache key digests the fixed ID bytes, so every instance produces the same cache identity.
 */
package unnamed;

import android.graphics.Bitmap;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;
import androidx.annotation.NonNull;

public class FitCenter extends BitmapTransformation {
   public static final String ID = "com.bumptech.glide.load.resource.bitmap.FitCenter";
   public static final byte[] ID_BYTES;

   static {
      // Encoding with Key.CHARSET keeps the digested bytes the same on every device.
      ID_BYTES = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(Key.CHARSET);
   }

   @Override
   public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
      return TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight);
   }

   @Override
   public boolean equals(Object o) {
      return o instanceof FitCenter;
   }

   @Override
   public int hashCode() {
      // Every FitCenter equals every other, so all must return the same hash.
      return 1572326941;
   }

   @Override
   public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
      messageDigest.update(ID_BYTES);
   }
}
