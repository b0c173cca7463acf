package unnamed;

import android.view.View;

/** Refreshes a view on each frame of an animation (ViewUpdateListener). */
public interface ViewUpdater {
    void update(View view);
}
