package unnamed;

import android.widget.PopupWindow;

/**
 * Where BasePopupBuilder gets its PopupWindow: from the provider when one is set, else a plain
 * PopupWindow. Nothing in the app sets a provider.
 */
public final class PopupWindowFactory {
    public interface Provider {
        PopupWindow create();
    }

    public static Provider provider;

    private PopupWindowFactory() {
    }
}
