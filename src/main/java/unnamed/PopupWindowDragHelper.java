package unnamed;

import android.view.View;
import android.widget.ListPopupWindow;

public final class PopupWindowDragHelper {
    @Nullable4
    public static View.OnTouchListener createDragToOpenListener2(@NonNull3 ListPopupWindow listPopupWindow, @NonNull3 View view) {
        return listPopupWindow.createDragToOpenListener(view);
    }

    /**
     * The cast is unchecked, so anything other than a ListPopupWindow throws ClassCastException.
     */
    @Deprecated
    public static View.OnTouchListener createDragToOpenListenerFromObject(Object listPopupWindow, View view) {
        return ((ListPopupWindow) listPopupWindow).createDragToOpenListener(view);
    }
}
