/*
 * A window-insets listener that lets MinutesExportOptionsDialogHelper.applyBottomInsets adjust the
 * view using the stored context. It then returns the same insets object, so the insets are passed
 * on unchanged rather than consumed.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsListener2 implements OnApplyWindowInsetsListener {

    public final Context context;

    public InsetsListener2(Context context) {
        this.context = context;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        MinutesExportOptionsDialogHelper.applyBottomInsets(context, view, insets);
        return insets;
    }
}
