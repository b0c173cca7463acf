/*
 * Finds a screen's page view for tests by searching its view tree depth-first.
 */
package com.obtaren.qwnote.webview;

import android.view.View;
import android.view.ViewGroup;

/** Test helper: the page view inside a screen's view tree. */
public final class LiteWebViews {

    private LiteWebViews() {
    }

    /**
     * Checks the view itself, then each child in order, returning the first match; null when the
     * tree holds no LiteWebView.
     */
    public static LiteWebView liteWebViewIn(View view) {
        if (view instanceof LiteWebView) {
            return (LiteWebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                LiteWebView found = liteWebViewIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
