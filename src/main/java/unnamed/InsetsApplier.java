/*
 * Window-insets listener that passes the stored target view and initial padding, together with the
 * incoming view and insets, to a static helper on MinutesVerificationCodeFragment, then returns
 * the same insets object.
 */
package unnamed;

import android.view.View;

import com.obtaren.qwnote.app.login.standard.MinutesVerificationCodeFragment;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsApplier implements OnApplyWindowInsetsListener {

    public final View target;
    public final int initialPadding;

    public InsetsApplier(View view, int padding) {
        this.target = view;
        this.initialPadding = padding;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        MinutesVerificationCodeFragment.applyInsetsPaddingListener(target, initialPadding, view, insets);
        return insets;
    }
}
