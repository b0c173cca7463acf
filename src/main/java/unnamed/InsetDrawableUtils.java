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

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class InsetDrawableUtils {

    @NonNull
    public static Rect resolveInsets(@NonNull Context context, @androidx.annotation.AttrRes int defStyleAttr, int defStyleRes) {
        final TypedArray insetDrawableTypedArray =
                StyledAttributes.obtain(context, null, R.styleable.InsetDrawable, defStyleAttr, defStyleRes);
        int left = insetDrawableTypedArray.getDimensionPixelSize(
                R.styleable.InsetDrawable_insetLeft,
                context.getResources().getDimensionPixelSize(R.dimen.inset_left_default));
        int top = insetDrawableTypedArray.getDimensionPixelSize(
                R.styleable.InsetDrawable_insetTop,
                context.getResources().getDimensionPixelSize(R.dimen.inset_top_default));
        int right = insetDrawableTypedArray.getDimensionPixelSize(
                R.styleable.InsetDrawable_insetRight,
                context.getResources().getDimensionPixelSize(R.dimen.inset_right_default));
        int bottom = insetDrawableTypedArray.getDimensionPixelSize(
                R.styleable.InsetDrawable_insetBottom,
                context.getResources().getDimensionPixelSize(R.dimen.inset_bottom_default));
        // Recycle only after all four reads. The typed array must not be used after this.
        insetDrawableTypedArray.recycle();

        // Right-to-left layouts swap the sides. With insetLeft 4 and insetRight 12, the result is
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
        // The Rect fields are used as four inset amounts, not as bounds.
        return new InsetDrawable(insetDrawable, appearance.left, appearance.top, appearance.right, appearance.bottom);
    }
}
