/*
 * View contract that exposes its Android View, toggles its visibility, and reports shown and
 * hidden events to a single callback.
 */
package unnamed;

import android.view.View;

public interface ViewContract extends BaseViewContract {
    void setCallback(Callback3 callback);

    void setVisible(boolean visible);

    View getView();

    interface Callback3 {
        void onShown();

        void onHidden();
    }
}
