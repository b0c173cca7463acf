/*
 * Paint helpers that pick an implementation by API level. hasGlyph delegates to the API 23 method,
 * setBlendMode uses Paint.setBlendMode from API 29 and a PorterDuff xfermode below it, and
 * getRectPool hands out a per-thread pair of reusable Rects. Calls needing newer APIs sit in the
 * nested classes marked RequiresApi.
 */
package unnamed;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresApi;

import android.graphics.BlendMode;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PaintCompat {
   public static final String PLACEHOLDER_TOKEN = "\udb3f\udffd";
   public static final String SHORT_TAG = "m";
   public static final ThreadLocal<ValuePair<Rect, Rect>> rectPool = new ThreadLocal<>();

   /**
    * No version check happens here, so callers must already run on API 23 or later.
    */
   public static boolean hasGlyph(@NonNull Paint paint, @NonNull String text) {
      return PaintCompat.Api23Impl.hasGlyph(paint, text);
   }

   /**
    * A thread always gets its same pair back, emptied on each call after the first, so a caller
    * must finish with the Rects before asking again.
    */
   public static ValuePair<Rect, Rect> getRectPool() {
      ThreadLocal<ValuePair<Rect, Rect>> pool = rectPool;
      ValuePair<Rect, Rect> pair = pool.get();
      if (pair == null) {
         pair = new ValuePair<>(new Rect(), new Rect());
         pool.set(pair);
      } else {
         pair.first.setEmpty();
         pair.second.setEmpty();
      }

      return pair;
   }

   // Returns false when the mode has no PorterDuff equivalent below API 29.
   public static boolean setBlendMode(@NonNull Paint paint, @Nullable BlendMode2 blendMode) {
      int sdk = Build.VERSION.SDK_INT;
      PorterDuffXfermode xfermode = null;
      Object platformMode = null;
      // From API 29 a null blendMode passes null, which clears the blend mode, and the method
      // reports true.
      if (sdk >= 29) {
         PaintCompat.Api29Impl.setBlendMode(paint, blendMode != null ? BlendModeConverter.Api29Impl.toBlendMode(blendMode) : platformMode);
         return true;
      }
      if (blendMode != null) {
         PorterDuff.Mode mode = BlendModeConverter.toPorterDuffMode(blendMode);
         if (mode != null) {
            xfermode = new PorterDuffXfermode(mode);
            platformMode = xfermode;
         }
         // An unmappable mode still clears any earlier xfermode, because null is set.
         paint.setXfermode(xfermode);
         return mode != null;
      }
      paint.setXfermode(null);
      return true;
   }

   @RequiresApi(23)
   public static class Api23Impl {
      @DoNotInline
      public static boolean hasGlyph(Paint paint, String text) {
         return paint.hasGlyph(text);
      }
   }

   @RequiresApi(29)
   public static class Api29Impl {
      @DoNotInline
      public static void setBlendMode(Paint paint, Object blendMode) {
         paint.setBlendMode((BlendMode)blendMode);
      }
   }
}
