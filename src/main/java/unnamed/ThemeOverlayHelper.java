/*
 * Builds the context a Material view inflates with: it wraps the given context in the style named
 * by materialThemeOverlay, then layers any android:theme or app:theme from the attributes on top.
 */
package unnamed;

import androidx.annotation.AttrRes;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import com.google.android.material.R;

import androidx.annotation.StyleRes;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import androidx.annotation.NonNull;

public class ThemeOverlayHelper {
   public static final int[] themeAttrs = new int[]{android.R.attr.theme, R.attr.theme};
   public static final int[] popupAttrs = new int[]{R.attr.materialThemeOverlay};

   @StyleRes
   public static int getThemeOverlayId(@NonNull Context context, AttributeSet attrs) {
      TypedArray array = context.obtainStyledAttributes(attrs, themeAttrs);
      // Indices follow themeAttrs, so 0 is android:theme and 1 is app:theme; android:theme wins
      // when both are set, and 0 means neither is.
      int androidThemeId = array.getResourceId(0, 0);
      int appThemeId = array.getResourceId(1, 0);
      // Recycling hands the TypedArray back for reuse, so every value must be read before this.
      array.recycle();
      if (androidThemeId != 0) {
         return androidThemeId;
      }

      return appThemeId;
   }

   @StyleRes
   public static int getDefaultStyleId(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
      // The lookup checks the view's attributes first, then the theme's defStyleAttr, then
      // defStyleRes; 0 means no overlay was found.
      TypedArray array = context.obtainStyledAttributes(attrs, popupAttrs, defStyleAttr, defStyleRes);
      int styleId = array.getResourceId(0, 0);
      array.recycle();
      return styleId;
   }

   @NonNull
   public static Context wrapContextWithTheme(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
      int styleId = getDefaultStyleId(context, attrs, defStyleAttr, defStyleRes);
      // Skip wrapping when the context already carries this style.
      boolean alreadyThemed = context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == styleId;
      if (styleId != 0 && !alreadyThemed) {
         ContextThemeWrapper wrapper = new ContextThemeWrapper(context, styleId);
         int themeId = getThemeOverlayId(context, attrs);
         if (themeId != 0) {
            // The theme is read from the unwrapped context, and passing true lets its values
            // override the ones the overlay set.
            wrapper.getTheme().applyStyle(themeId, true);
         }

         return wrapper;
      }

      return context;
   }
}
