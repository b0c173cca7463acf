/*
 * Holds one process-wide Typeface in a volatile static field, so a value written on one thread is
 * seen by readers on others. It can be set directly, loaded from a font resource, or cleared back
 * to null, and getTypeface reads the same field through INSTANCE.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TypefaceHolder {
   @Nullable
   public static volatile Typeface typeface;
   @NotNull
   public static final TypefaceHolder INSTANCE = new TypefaceHolder(0);

   public TypefaceHolder() {
   }

   @Nullable
   public final Typeface getTypeface() {
      return typeface;
   }

   @MethodMarker
   public static final void setTypeface(@NotNull Typeface typeface) {
      Intrinsics.checkNotNullParameter(typeface, "typeface");
      TypefaceHolder.typeface = typeface;
   }

   @MethodMarker
   public static final boolean loadTypeface(@NotNull Context context, @androidx.annotation.FontRes int resId) {
      Intrinsics.checkNotNullParameter(context, "context");
      // When getFont yields null, false is returned and the current typeface is left unchanged.
      Typeface typeface = androidx.core.content.res.ResourcesCompat.getFont(context, resId);
      if (typeface == null) {
         return false;
      } else {
         TypefaceHolder.typeface = typeface;
         return true;
      }
   }

   @MethodMarker
   public static final void clearTypeface() {
      typeface = null;
   }

   public TypefaceHolder(int i) {
   }
}
