/*
 * Callback that receives a loaded resource together with a target exposing its current drawable, a
 * drawable setter and its view, and returns a boolean.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import androidx.annotation.Nullable;

public interface ResourceApplier<R> {
    boolean onResourceReady(R resource, Target target);
    interface Target {
        void setDrawable(Drawable drawable);

        @Nullable
        Drawable getDrawable();

        View getView();
    }
}
