/*
 * Bridges AndroidX window insets dispatch into the web page fragment's layout code. The nav bar
 * and panel are bound once at construction, so each callback only supplies the insets.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obtaren.qwnote.webview.LiteWebPageFragment;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Forwards every insets dispatch to LiteWebPageFragment.applyInsets, together with the nav
 * bar and panel given at construction.
 */
public final class WebViewInsetsListener implements OnApplyWindowInsetsListener {
    public final LiteWebPageFragment fragment;
    public final LinearLayout navBar;
    public final FrameLayout panel;

    public WebViewInsetsListener(LiteWebPageFragment this$0, LinearLayout navBar, FrameLayout panel) {
        this.fragment = this$0;
        this.navBar = navBar;
        this.panel = panel;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        this.fragment.applyInsets(this.navBar, this.panel, insets);
        // Returns the insets unmodified, so this listener consumes none of them.
        return insets;
    }
}
