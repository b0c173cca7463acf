/*
 * Reads the four background insets of a Material alert dialog from theme attributes, using the
 * library's default dimension resources for any inset that is not set. It can then wrap a drawable
 * in an InsetDrawable with those insets. resolveInsets maps start and end onto physical left and
 * right for the current layout direction, and insetDrawable applies the Rect exactly as given.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import com.google.android.material.R;
import com.google.android.material.internal.ThemeEnforcement;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class InsetDrawableUtils {

    @NonNull
    public static Rect resolveInsets(@NonNull Context context, @androidx.annotation.AttrRes int defStyleAttr, int defStyleRes) {
        // The attribute set is null, so values come only from the theme, the given default style
        // attribute and the default style resource.
        final TypedArray insetDrawableTypedArray =
                ThemeEnforcement.obtainStyledAttributes(context, null, R.styleable.MaterialAlertDialog, defStyleAttr, defStyleRes);
        // Start is read into left for now; the layout-direction check below moves it to the right
        // side when needed.
        int left = insetDrawableTypedArray.getDimensionPixelSize(
                R.styleable.MaterialAlertDialog_backgroundInsetStart,
                context.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start));
        int top = insetDrawableTypedArray.getDimensionPixelSize(
                R.styleable.MaterialAlertDialog_backgroundInsetTop,
                context.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top));
        int right = insetDrawableTypedArray.getDimensionPixelSize(
                R.styleable.MaterialAlertDialog_backgroundInsetEnd,
                context.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end));
        int bottom = insetDrawableTypedArray.getDimensionPixelSize(
                R.styleable.MaterialAlertDialog_backgroundInsetBottom,
                context.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom));
        // Recycled once all four values are read; the direction check after it needs only the
        // Resources, not the TypedArray.
        insetDrawableTypedArray.recycle();

        // Right-to-left layouts swap the sides. With inset start 4 and end 12, the result is
        // Rect(12, top, 4, bottom).
        if (context.getResources().getConfiguration().getLayoutDirection() ==
                View.LAYOUT_DIRECTION_RTL) {
            int tmp = left;
            left = right;
            right = tmp;
        }
        return new Rect(left, top, right, bottom);
    }

    @NonNull
    public static InsetDrawable insetDrawable(@Nullable Drawable insetDrawable,
                                              @NonNull Rect appearance) {
        // The Rect fields pass as left, top, right and bottom in that order, and a null drawable
        // goes straight to InsetDrawable.
        return new InsetDrawable(insetDrawable, appearance.left, appearance.top, appearance.right, appearance.bottom);
    }
}
