/*
 * Passes each window-insets event, with its view, to WindowInsetsKt.dispatchInsetsListener
 * together with the stored two-argument function. It then returns the insets object it received,
 * without consuming it.
 */
package unnamed;

import android.view.View;
import kotlin.jvm.functions.Function2;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

public final class WindowInsetsListenerImpl implements OnApplyWindowInsetsListener {
    public final Function2 owner;

    public WindowInsetsListenerImpl(Function2 owner) {
        this.owner = owner;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        WindowInsetsKt.dispatchInsetsListener(this.owner, v, insets);
        return insets;
    }
}
