package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * Read and write access to a view's background tint list and tint mode; each may be null.
 */
public interface SupportBackgroundTintable {
    void setSupportBackgroundTintList(@Nullable4 ColorStateList colorStateList);

    @Nullable4
    ColorStateList getSupportBackgroundTintList();

    void setSupportBackgroundTintMode(@Nullable4 PorterDuff.Mode mode);

    @Nullable4
    PorterDuff.Mode getSupportBackgroundTintMode();
}
