package unnamed;

import android.view.View;

import com.alipay.sdk.app.H5PayActivity;

public final class WindowInsetsListener implements hm8 {
    public final View targetView;

    public WindowInsetsListener(View view) {
        this.targetView = view;
    }

    /**
     * The insets pass through unconsumed. The held view is forwarded along with the callback's
     * view.
     */
    @Override
    public final xdd a(View view, xdd windowInsetsCompat) {
        H5PayActivity.a(this.targetView, view, windowInsetsCompat);
        return windowInsetsCompat;
    }
}
