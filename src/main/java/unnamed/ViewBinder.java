package unnamed;

import android.view.View;

/** Fills the content view of a dialog that a builder (BaseDialogBuilder) creates. */
public interface ViewBinder {
    void bind(View content);
}
