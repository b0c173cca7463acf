/*
 * Two wrappers that ask a ListPopupWindow for a touch listener that opens it on drag from the
 * given view.
 */
package unnamed;

import android.view.View;
import android.widget.ListPopupWindow;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PopupWindowDragHelper {
    @Nullable
    public static View.OnTouchListener createDragToOpenListener2(@NonNull ListPopupWindow listPopupWindow, @NonNull View view) {
        return listPopupWindow.createDragToOpenListener(view);
    }

    @Deprecated
    public static View.OnTouchListener createDragToOpenListenerFromObject(Object listPopupWindow, View view) {
        // The unchecked cast throws ClassCastException for anything other than a ListPopupWindow.
        return ((ListPopupWindow) listPopupWindow).createDragToOpenListener(view);
    }
}
