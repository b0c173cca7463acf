package unnamed;

import android.graphics.Bitmap;

import java.security.MessageDigest;
import androidx.annotation.NonNull;

public class FitCenter extends ug0 {
   public static final String ID = "com.bumptech.glide.load.resource.bitmap.FitCenter";
   public static final byte[] ID_BYTES;

   static {
      // These bytes form this transformation's part of the cache key, so changing the string
      // changes every key built with it.
      ID_BYTES = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(ww5.b);
   }

   @Override
   public Bitmap c(@NonNull mg0 pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
      return zgc.f(pool, toTransform, outWidth, outHeight);
   }

   @Override
   public boolean equals(Object o) {
      // There are no parameters, so all instances are equal. The constant hash keeps hashCode
      // consistent with that.
      return o instanceof FitCenter;
   }

   @Override
   public int hashCode() {
      return 1572326941;
   }

   @Override
   public void b(@NonNull MessageDigest messageDigest) {
      // Only the ID goes into the digest, since there is no state to add.
      messageDigest.update(ID_BYTES);
   }
}
