/*
 * Insets listener bound to one target view. On each insets dispatch it passes the target, the
 * dispatching view and the insets to H5PayActivity.a, then returns the same insets object.
 */
package unnamed;

import android.view.View;

import com.alipay.sdk.app.H5PayActivity;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class WindowInsetsListener implements OnApplyWindowInsetsListener {
    public final View targetView;

    public WindowInsetsListener(View view) {
        this.targetView = view;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        H5PayActivity.a(this.targetView, view, windowInsetsCompat);
        return windowInsetsCompat;
    }
}
