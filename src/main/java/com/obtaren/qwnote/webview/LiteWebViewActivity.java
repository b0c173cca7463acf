/*
 * Hosts one web page full screen and sets the system bars to match it. onCreate notes the launch
 * time, reads the open request from the intent and logs the activity stage on a fresh launch. It
 * then registers the page id, styles the status and navigation bars from the url's config and
 * places a LiteWebPageFragment in a container that fills the screen. Back presses go to the
 * fragment first. onDestroy unregisters the page id that onCreate registered. The Companion builds
 * the launch intent, putting each request field into an extra under the public EXTRA_ keys.
 */
package com.obtaren.qwnote.webview;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obtaren.qwnote.base.ui.QNBaseActivity;

import androidx.activity.OnBackPressedCallback;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LiteWebViewIntents;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.SourceDebugExtension;
import unnamed.WebPageRegistry;
import androidx.core.view.WindowInsetsControllerCompat;
import unnamed.WindowInsetsKt;

@SourceDebugExtension("SMAP\nLiteWebViewActivity.kt\nKotlin\n*S Kotlin\n*F\n+ 1 LiteWebViewActivity.kt\ncom/obtaren/qwnote/webview/LiteWebViewActivity\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,151:1\n1#2:152\n*E\n")
public final class LiteWebViewActivity extends QNBaseActivity {

    /**
     * View id for the container created in createContainer; the fragment transaction and the back
     * handler both find the page fragment by this id, so all three must use the same value.
     */
    public static final int CONTAINER_ID = 1828847617;
    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    public static final String EXTRA_AGENT_ID = "extra_agent_id";

    @NotNull
    public static final String EXTRA_APP_ID = "extra_app_id";

    @NotNull
    public static final String EXTRA_BEFORE_LOGIN = "extra_before_login";

    @NotNull
    public static final String EXTRA_PAGE_ID = "extra_page_id";

    @NotNull
    public static final String EXTRA_PANEL_ENVIRONMENT = "extra_panel_environment";

    @NotNull
    public static final String EXTRA_SOURCE_URL = "extra_source_url";

    @NotNull
    public static final String EXTRA_TITLE = "extra_title";

    @NotNull
    public static final String EXTRA_URL = "extra_url";
    /**
     * Set only after the url check in onCreate passes, so an activity that finished early keeps
     * null here and onDestroy has nothing to unregister.
     */
    @Nullable
    public String pageId;

    /**
     * Needs the window of this activity; the config comes from the page url, so each page can pick
     * its own panel colour and bar icon appearance.
     */
    public final void applySystemBarStyle(Window window, LiteWebViewUrlConfig liteWebViewUrlConfig) {
        WindowInsetsKt.setupComponentEdgeToEdge(this);
        // Colour 0 is fully transparent, so with edge-to-edge on, the page content shows behind
        // the status bar.
        window.setStatusBarColor(0);
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        window.setNavigationBarColor(liteWebViewUrlConfig.resolvePanelColor(resources));
        // The contrast-enforced flags exist only from API 29; turning them off stops the system
        // from drawing a scrim over the colours set above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.setStatusBarContrastEnforced(false);
            window.setNavigationBarContrastEnforced(false);
        }
        WindowInsetsControllerCompat windowInsetsControllerCompat = new WindowInsetsControllerCompat(window, window.getDecorView());
        Resources statusBarResources = getResources();
        Intrinsics.checkNotNullExpressionValue(statusBarResources, "resources");
        // True asks for light status bars, which means dark icons; the choice follows
        // usesDarkNavigation for this url.
        windowInsetsControllerCompat.setAppearanceLightStatusBars(liteWebViewUrlConfig.usesDarkNavigation(statusBarResources));
        Resources navigationBarResources = getResources();
        Intrinsics.checkNotNullExpressionValue(navigationBarResources, "resources");
        // The XOR with true is a plain negation: in system dark mode the navigation bar keeps
        // light icons, otherwise it switches to dark ones.
        windowInsetsControllerCompat.setAppearanceLightNavigationBars(true ^ liteWebViewUrlConfig.isSystemDarkMode(navigationBarResources));
    }

    public final FrameLayout createContainer() {
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setId(CONTAINER_ID);
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return frameLayout;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // Read before super.onCreate so the trace start, which is also passed to the fragment,
        // covers all the setup work below.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        LiteWebViewOpenRequest request = LiteWebViewIntents.readRequest(getIntent());
        // A null bundle means a fresh launch; after recreation the stage is not logged a second
        // time.
        if (bundle == null) {
            WebPageLoadTracker.Companion.recordActivityCreated(elapsedRealtime, request.url);
        }
        super.onCreate(bundle);
        // Without EXTRA_URL the activity closes before any page is registered or any view is set.
        if (!getIntent().hasExtra(EXTRA_URL)) {
            finish();
            return;
        }
        String pageId = request.pageId;
        this.pageId = pageId;
        // Must be balanced by the unregister call in onDestroy, which uses the field stored just
        // above.
        WebPageRegistry.INSTANCE.register(pageId);
        LiteWebViewUrlConfig urlConfig = LiteWebViewUrlConfig.Companion.fromUrl(request.url);
        Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        applySystemBarStyle(window, urlConfig);
        setContentView(createContainer());
        // Tied to this activity's lifecycle and enabled from the start, so it replaces the default
        // back behaviour. If the fragment in the container reports canGoBack, the handler returns
        // without finishing; in every other case, including no fragment or a fragment of another
        // type, the activity finishes.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Fragment fragment = LiteWebViewActivity.this.getSupportFragmentManager().findFragmentById(LiteWebViewActivity.CONTAINER_ID);
                LiteWebPageFragment liteWebPageFragment = null;
                if (fragment instanceof LiteWebPageFragment) {
                    liteWebPageFragment = (LiteWebPageFragment) fragment;
                }
                if (liteWebPageFragment != null && liteWebPageFragment.canGoBack()) {
                    return;
                }
                LiteWebViewActivity.this.finish();
            }
        });
        // After recreation the fragment manager restores the fragment in the container by itself,
        // so it is added only on a fresh launch to avoid a second copy.
        if (bundle == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(CONTAINER_ID, LiteWebPageFragment.Companion.createInstance(request, urlConfig.navigationTranslucent, elapsedRealtime), null);
            // commitNow adds the fragment synchronously, so findFragmentById can already see it
            // before onCreate returns.
            transaction.commitNow();
        }
    }

    @Override
    public void onDestroy() {
        // Read into a local so the null check and the unregister call see the same value; the
        // field is cleared afterwards so a second call does nothing.
        String currentPageId = this.pageId;
        if (currentPageId != null) {
            WebPageRegistry.INSTANCE.unregister(currentPageId);
        }
        this.pageId = null;
        super.onDestroy();
    }

    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final Intent createIntent(@NotNull Context context, @NotNull String url) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(url, "url");
            // Wraps a bare url in a request whose other fields keep their defaults, then reuses
            // the same extra-filling path as a full request.
            return createIntentFromRequest(context, new LiteWebViewOpenRequest(url, null, null, false, null, null, 62, null));
        }

        @NotNull
        public final Intent createIntentFromRequest(@NotNull Context context, @NotNull LiteWebViewOpenRequest request) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(request, "request");
            Intent intent = new Intent(context, (Class<?>) LiteWebViewActivity.class);
            intent.putExtra(LiteWebViewActivity.EXTRA_URL, request.url);
            intent.putExtra(LiteWebViewActivity.EXTRA_TITLE, request.title);
            // The five context fields come from the request's pageContext; the url, title and page
            // id come from the request itself.
            intent.putExtra(LiteWebViewActivity.EXTRA_BEFORE_LOGIN, request.pageContext.beforeLogin);
            intent.putExtra(LiteWebViewActivity.EXTRA_APP_ID, request.pageContext.appId);
            intent.putExtra(LiteWebViewActivity.EXTRA_AGENT_ID, request.pageContext.agentId);
            intent.putExtra(LiteWebViewActivity.EXTRA_SOURCE_URL, request.pageContext.sourceUrl);
            intent.putExtra(LiteWebViewActivity.EXTRA_PANEL_ENVIRONMENT, request.pageContext.panelEnvironment);
            intent.putExtra(LiteWebViewActivity.EXTRA_PAGE_ID, request.pageId);
            return intent;
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
