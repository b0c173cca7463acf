/*
 * Forwards ViewActionListener calls to a ViewGroup's overlay, adding and removing drawables and
 * views there; overlay content is drawn above the group's children and takes no part in layout.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(18)
public class ViewGroupOverlayWrapper implements ViewActionListener {
    public final ViewGroupOverlay overlay;

    public ViewGroupOverlayWrapper(@NonNull ViewGroup viewGroup) {
        // Fetched once; getOverlay needs API 18, matching the class annotation.
        this.overlay = viewGroup.getOverlay();
    }

    @Override
    public void addDrawable(@NonNull Drawable drawable) {
        this.overlay.add(drawable);
    }

    @Override
    public void removeDrawable(@NonNull Drawable drawable) {
        this.overlay.remove(drawable);
    }

    @Override
    public void onViewAttached(@NonNull View view) {
        this.overlay.add(view);
    }

    @Override
    public void onViewDetached(@NonNull View view) {
        this.overlay.remove(view);
    }
}
