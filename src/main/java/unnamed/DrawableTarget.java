/*
 * Abstracts a view that accepts a background drawable, padding and size, and reports whether it is
 * visible and attached.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface DrawableTarget {

    void setBackground(Drawable drawable);

    View getView();

    void setPadding(int left, int top, int right, int bottom);

    Drawable getBackground();

    void setSize(int width, int height);

    boolean isVisible();

    boolean isAttached();


}
