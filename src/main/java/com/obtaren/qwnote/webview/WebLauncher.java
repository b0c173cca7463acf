package com.obtaren.qwnote.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Opens an address in the app's web view: QNPrivateWebViewActivity, as the legal pages do. */
public final class WebLauncher {
    public static final WebLauncher INSTANCE = new WebLauncher();

    private WebLauncher() {
    }

    public final void openUrl(Context context, String url) {
        Intent intent = QNPrivateWebViewActivity.Companion.createIntent(context, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens a page in the web view's bottom-sheet panel (LiteWebViewNavigator), at the given height or the page's own. */
    public final void openPanel(Context context, String url, String panelHeight) {
        LiteWebViewNavigator.INSTANCE.openPanel(context, url, panelHeight);
    }
}
