package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * Contract for views that apply a tint to their check mark drawable.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface CheckMarkTintable {

    /**
     * Applies a tint to the check mark.
     *
     * @param tint the tint to apply, or null.
     */
    void setSupportCheckMarkTintList(@Nullable ColorStateList tint);

    /**
     * @return the tint applied to the check mark, or null.
     */
    @Nullable
    ColorStateList getSupportCheckMarkTintList();

    /**
     * Return tint mode of check mark tint list.
     *
     * @return current tint mode, or null.
     */
    @Nullable
    PorterDuff.Mode getSupportCheckMarkTintMode();

    /**
     * Specifies a tint mode for the check mark.
     *
     * @param tintMode A Mode value, or null.
     */
    void setSupportCheckMarkTintMode(@Nullable PorterDuff.Mode tintMode);
}
