/*
 * Wraps a WebView in a FrameLayout and lays a skeleton loading view over it while a page loads.
 * The overlay is shown by loadUrl and by each page start and hidden when the page commits its
 * first visible frame or finishes, whichever comes first. Page titles are forwarded to the
 * optional onTitleChanged callback. The destroyed flag, set once by destroy, makes canGoBack,
 * goBack and loadUrl do nothing afterwards, so callers may keep a reference past teardown.
 */
package com.obtaren.qwnote.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.obtaren.qwnote.ui.widget.QNSkeletonLoadingView;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ExperimentalApi;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.Unit;

public final class QNPrivateWebView extends FrameLayout {
    public final int backgroundColor;
    /**
     * Goes from false to true once and never back; every public action except setLoadingVisible
     * checks it first.
     */
    public boolean destroyed;
    @NotNull
    public final QNSkeletonLoadingView loadingView;
    @Nullable
    public Function1<? super String, Unit> onTitleChanged;
    @NotNull
    public final WebView webView;

    @ExperimentalApi
    public QNPrivateWebView(@NotNull Context context) {
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    /**
     * Static entry point the anonymous WebViewClient uses to toggle the overlay on the enclosing
     * view.
     */
    public static final void setLoading(QNPrivateWebView view, boolean visible) {
        view.setLoadingVisible(visible);
    }

    /**
     * Reports false after destroy, so a back handler that asks this view falls through to its own
     * default instead of touching a destroyed WebView.
     */
    public final boolean canGoBack() {
        return !this.destroyed && this.webView.canGoBack();
    }

    /**
     * Idempotent thanks to the flag. The order matters: the title callback is dropped first so
     * late title events reach no owner, loading is stopped, and the WebView is detached from this
     * layout before it is destroyed.
     */
    public final void destroy() {
        if (this.destroyed) {
            return;
        }
        this.destroyed = true;
        this.onTitleChanged = null;
        this.webView.stopLoading();
        removeAllViews();
        this.webView.destroy();
    }

    public final void goBack() {
        if (this.destroyed) {
            return;
        }
        this.webView.goBack();
    }

    public final void loadUrl(@NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        if (this.destroyed) {
            return;
        }
        // The overlay goes up before the load starts, so it already covers the old content until
        // onPageStarted and the later callbacks take over.
        setLoadingVisible(true);
        this.webView.loadUrl(url);
    }

    public final void setLoadingVisible(boolean visible) {
        this.loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Nullable
    public final Function1<String, Unit> getOnTitleChanged() {
        return (Function1<String, Unit>) this.onTitleChanged;
    }

    public final void setOnTitleChanged(@Nullable Function1<? super String, Unit> function1) {
        this.onTitleChanged = function1;
    }

    @ExperimentalApi
    public QNPrivateWebView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
    }

    @ExperimentalApi
    public QNPrivateWebView(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        int color;
        WebView webView = new WebView(context);
        this.webView = webView;
        this.loadingView = new QNSkeletonLoadingView(context);
        // One colour is used for the frame, the WebView and the overlay so no differently coloured
        // area shows while a page is still blank.
        color = ContextCompat.getColor(context, ResourceIds.Ids.pageBackground);
        this.backgroundColor = color;
        setBackgroundColor(color);
        webView.setBackgroundColor(color);
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        // A null title from the WebView is passed to the callback as it is.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(@Nullable WebView view, @Nullable String title) {
                super.onReceivedTitle(view, title);
                Function1<String, Unit> onTitleChanged = QNPrivateWebView.this.getOnTitleChanged();
                if (onTitleChanged != null) {
                    onTitleChanged.invoke(title);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageCommitVisible(@Nullable WebView view, @Nullable String url) {
                super.onPageCommitVisible(view, url);
                QNPrivateWebView.setLoading(QNPrivateWebView.this, false);
            }

            @Override
            public void onPageFinished(@Nullable WebView view, @Nullable String url) {
                super.onPageFinished(view, url);
                QNPrivateWebView.setLoading(QNPrivateWebView.this, false);
            }

            @Override
            public void onPageStarted(@Nullable WebView view, @Nullable String url, @Nullable Bitmap favicon) {
                // Every navigation, including a redirect or a link followed inside the page,
                // brings the overlay back.
                super.onPageStarted(view, url, favicon);
                QNPrivateWebView.setLoading(QNPrivateWebView.this, true);
            }
        });
        // The WebView fills the frame; the overlay added after it is drawn above it.
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.loadingView.setBackgroundColor(color);
        this.loadingView.setVisibility(View.GONE);
        // Added after the WebView so it draws on top. It wraps its height and is centred.
        addView(this.loadingView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Bit 2 sets the attributes to null and bit 4 the style to 0: the one-argument constructor
     * passes 6 and gets both defaults, the two-argument one passes 4 and keeps its attributes.
     */
    public /* synthetic */ QNPrivateWebView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
