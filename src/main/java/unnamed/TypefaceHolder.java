package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import kotlin.jvm.internal.Intrinsics;

/**
 * Process-wide holder. The typeface is null until it is set or loaded, and volatile makes a new
 * value visible across threads.
 */
public final class TypefaceHolder {
   @Nullable3
   public static volatile Typeface typeface;
   @NonNull2
   public static final TypefaceHolder INSTANCE = new TypefaceHolder(0);

   public TypefaceHolder() {
   }

   @Nullable3
   public final Typeface getTypeface() {
      return typeface;
   }

   @MethodMarker
   public static final void setTypeface(@NonNull2 Typeface typeface) {
      Intrinsics.checkNotNullParameter(typeface, "typeface");
      TypefaceHolder.typeface = typeface;
   }

   @MethodMarker
   public static final boolean loadTypeface(@NonNull2 Context context, @FontResId int resId) {
      Intrinsics.checkNotNullParameter(context, "context");
      Typeface typeface = ColorStateListCompat.getFont(context, resId);
      // A failed load leaves any previously held typeface in place.
      if (typeface == null) {
         return false;
      } else {
         TypefaceHolder.typeface = typeface;
         return true;
      }
   }

   @MethodMarker
   public static final void clearTypeface() {
      // After this, getTypeface returns null until a typeface is set or loaded again.
      typeface = null;
   }

   public TypefaceHolder(int i) {
   }
}
