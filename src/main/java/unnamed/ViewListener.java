package unnamed;

import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;

/**
 * An overlay that draws drawables above a view's content (the view form of it adds views:
 * ViewActionListener).
 */
public interface ViewListener {
    void addDrawable(@NonNull Drawable drawable);

    void removeDrawable(@NonNull Drawable drawable);
}
