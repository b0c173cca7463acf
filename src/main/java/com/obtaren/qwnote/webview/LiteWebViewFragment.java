/*
 * Hosts one LiteWebView page inside a Fragment: the Companion packs the URL, page context and
 * load-start time into arguments, onCreate starts a WebPageLoadTracker, and onCreateView builds a
 * FrameLayout holding the web view and a centred progress spinner. Navigation events from the web
 * view drive the progress spinner through the shared LoadTimer, while the tracker records load
 * milestones. The fragment also serves as the page's permission and activity-result delegate, and
 * it routes system back presses to the page only while the page asks for them. onDestroyView
 * detaches the navigation listeners, destroys the web view and clears the view-scoped fields, so
 * every use of webView, progressView and pageTracker is null-checked.
 */
package com.obtaren.qwnote.webview;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.obtaren.qwnote.ui.widget.QNCircularProgressView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.WebActivityLauncher;
import unnamed.ActivityResultCallback;
import kotlin.collections.ArraysKt;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcherOwner;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DeprecatedNotice;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import unnamed.IterablesKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.JsApiHandler;
import unnamed.LiteWebPageContext;
import unnamed.NavigationState;
import unnamed.LoadTimer;
import kotlin.collections.MapsKt;
import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;
import unnamed.PermissionHelper;
import unnamed.PermissionRequester;
import unnamed.ResultCallback23;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.Unit;
import androidx.activity.ViewTreeOnBackPressedDispatcherOwner;

@SourceDebugExtension("SMAP\nLiteWebViewFragment.kt\nKotlin\n*S Kotlin\n*F\n+ 1 LiteWebViewFragment.kt\ncom/obtaren/qwnote/webview/LiteWebViewFragment\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,488:1\n1#2:489\n1271#3,2:490\n1285#3,4:492\n*S KotlinDebug\n*F\n+ 1 LiteWebViewFragment.kt\ncom/obtaren/qwnote/webview/LiteWebViewFragment\n*L\n221#1:490,2\n221#1:492,4\n*E\n")
public final class LiteWebViewFragment extends Fragment implements PermissionRequester, WebActivityLauncher {
    @NotNull public static final Companion Companion = new Companion(null);
    /**
     * Argument keys written by the Companion factories and read back in onCreate, onCreateView,
     * applyLoadState and parseArguments; renaming one breaks the round trip.
     */
    @NotNull public static final String ARG_URL = "arg_url";
    @NotNull public static final String ARG_BEFORE_LOGIN = "arg_before_login";
    @NotNull public static final String ARG_APP_ID = "arg_app_id";
    @NotNull public static final String ARG_AGENT_ID = "arg_agent_id";
    @NotNull public static final String ARG_SOURCE_URL = "arg_source_url";
    @NotNull public static final String ARG_PANEL_ENVIRONMENT = "arg_panel_environment";
    @NotNull public static final String ARG_TRANSPARENT_BACKGROUND = "arg_transparent_background";
    @NotNull public static final String ARG_PAGE_LOAD_START_ELAPSED_REALTIME_MS = "arg_page_load_start_elapsed_realtime_ms";
    @NotNull public static final String ARG_DOCUMENT_COMMIT_VISIBLE_SCRIPT = "arg_document_commit_visible_script";
    /**
     * These event names match the string literals passed to markFirstFrameVisible in onCreateView,
     * so the tracker can tell whether the first frame came from the commit-visible signal or from
     * the page-finished fallback.
     */
    @NotNull public static final String COMMIT_VISIBLE_EVENT = "onPageCommitVisible";
    @NotNull public static final String FINISHED_FALLBACK_EVENT = "onPageFinishedFallback";
    /**
     * Set in onCreateView and cleared in onDestroyView; methods called outside that window do
     * nothing because they all check for null.
     */
    @Nullable public LiteWebView webView;
    @Nullable public QNCircularProgressView progressView;
    /**
     * Created only in onCreate when there is no saved state, so after a restore it stays null and
     * no milestones are recorded.
     */
    @Nullable public WebPageLoadTracker pageTracker;
    /**
     * Shared by the navigation listeners and the visual-state callbacks: arm on start, record the
     * deadline on commit or finish, cancel on failure or view destruction.
     */
    @NotNull public final LoadTimer loadTimer = new LoadTimer();
    /**
     * Starts disabled; the page toggles it through the system-back-control listener set in
     * onCreateView, and it is registered with the dispatcher in onViewCreated.
     */
    @NotNull public final OnBackPressedCallback backPressCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            LiteWebView liteWebView = LiteWebViewFragment.this.webView;
            if (liteWebView != null) {
                liteWebView.handleSystemBack();
            }
        }
    };
    /**
     * Maps each request code from launchForResult to its callback until onActivityResult removes
     * it.
     */
    @NotNull public final HashMap<Integer, ActivityResultCallback> pendingResults = new HashMap<>();
    // Request codes handed to startActivityForResult start from this value.
    public int nextRequestCode = 31488;
    /**
     * Held here so they survive until the web view exists; onCreateView pushes them into the new
     * web view, and the setters also push them into a live one.
     */
    @Nullable public Function1<? super LiteWebView, Unit> webViewCreatedCallback;
    @Nullable public Function1<? super String, Unit> titleChangedCallback;
    @Nullable public Function1<? super Integer, Unit> progressCallback;
    @Nullable public Function0<Unit> closeRequestedCallback;

    /** The companion's factory, as a static for Kotlin callers (LiteWebPageFragment). */
    @NotNull
    public static LiteWebViewFragment newInstanceWithPageContext(@NotNull String url, @NotNull LiteWebPageContext pageContext, boolean transparentBackground, @Nullable String documentCommitVisibleScript, long pageLoadStartElapsedRealtimeMs) {
        return Companion.newInstanceWithPageContext(url, pageContext, transparentBackground, documentCommitVisibleScript, pageLoadStartElapsedRealtimeMs);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Bit 2 of mask marks pageLoadStartElapsedRealtimeMs as omitted, so it becomes 0, which
         * onCreate treats as "use the current time".
         */
        public static LiteWebViewFragment newInstance$default(Companion companion, String url, long pageLoadStartElapsedRealtimeMs, int mask, Object marker) {
            if ((mask & 2) != 0) {
                pageLoadStartElapsedRealtimeMs = 0;
            }
            return companion.newInstance(url, pageLoadStartElapsedRealtimeMs);
        }

        @NotNull
        public final LiteWebViewFragment newInstance(@NotNull String url, long pageLoadStartElapsedRealtimeMs) {
            Intrinsics.checkNotNullParameter(url, "url");
            LiteWebViewFragment liteWebViewFragment = new LiteWebViewFragment();
            Bundle bundle = new Bundle();
            bundle.putString(LiteWebViewFragment.ARG_URL, url);
            bundle.putLong(LiteWebViewFragment.ARG_PAGE_LOAD_START_ELAPSED_REALTIME_MS, pageLoadStartElapsedRealtimeMs);
            liteWebViewFragment.setArguments(bundle);
            return liteWebViewFragment;
        }

        @NotNull
        public final LiteWebViewFragment newInstanceWithPageContext(@NotNull String url, @NotNull LiteWebPageContext pageContext, boolean transparentBackground, @Nullable String documentCommitVisibleScript, long pageLoadStartElapsedRealtimeMs) {
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(pageContext, "pageContext");
            LiteWebViewFragment liteWebViewFragment = new LiteWebViewFragment();
            Bundle bundle = new Bundle();
            bundle.putString(LiteWebViewFragment.ARG_URL, url);
            bundle.putBoolean(LiteWebViewFragment.ARG_BEFORE_LOGIN, pageContext.beforeLogin);
            bundle.putLong(LiteWebViewFragment.ARG_APP_ID, pageContext.appId);
            bundle.putLong(LiteWebViewFragment.ARG_AGENT_ID, pageContext.agentId);
            bundle.putString(LiteWebViewFragment.ARG_SOURCE_URL, pageContext.sourceUrl);
            bundle.putString(LiteWebViewFragment.ARG_PANEL_ENVIRONMENT, pageContext.panelEnvironment);
            bundle.putBoolean(LiteWebViewFragment.ARG_TRANSPARENT_BACKGROUND, transparentBackground);
            bundle.putString(LiteWebViewFragment.ARG_DOCUMENT_COMMIT_VISIBLE_SCRIPT, documentCommitVisibleScript);
            bundle.putLong(LiteWebViewFragment.ARG_PAGE_LOAD_START_ELAPSED_REALTIME_MS, pageLoadStartElapsedRealtimeMs);
            liteWebViewFragment.setArguments(bundle);
            return liteWebViewFragment;
        }

        /**
         * Bit 8 clears the script to null and bit 16 zeroes the load-start time; the other
         * parameters are always taken as given.
         */
        public static LiteWebViewFragment newInstanceWithPageContext$default(Companion companion, String url, LiteWebPageContext pageContext, boolean transparentBackground, String documentCommitVisibleScript, long pageLoadStartElapsedRealtimeMs, int mask, Object marker) {
            if ((mask & 8) != 0) {
                documentCommitVisibleScript = null;
            }
            return companion.newInstanceWithPageContext(url, pageContext, transparentBackground, documentCommitVisibleScript, (mask & 16) != 0 ? 0 : pageLoadStartElapsedRealtimeMs);
        }

        /**
         * Missing ids fall back to Long.MAX_VALUE and missing strings to empty, so a fragment
         * built with newInstance still gets a complete context.
         */
        public final LiteWebPageContext parseArguments(Bundle bundle) {
            boolean beforeLogin = bundle.getBoolean("arg_before_login", false);
            long appId = bundle.getLong("arg_app_id", Long.MAX_VALUE);
            long agentId = bundle.getLong("arg_agent_id", Long.MAX_VALUE);
            String sourceUrl = bundle.getString("arg_source_url");
            String panelEnvironment = bundle.getString("arg_panel_environment");
            return new LiteWebPageContext(beforeLogin, appId, agentId, sourceUrl == null ? "" : sourceUrl, panelEnvironment == null ? "" : panelEnvironment);
        }
    }

    /**
     * Handlers added before onCreateView or after onDestroyView are dropped, because there is no
     * web view to register them on.
     */
    public final void addJsHandler(@NotNull String method, @NotNull JsApiHandler handler) {
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(handler, "handler");
        LiteWebView liteWebView = this.webView;
        if (liteWebView != null) {
            liteWebView.registerBridgeApi(method, handler);
        }
    }

    public static void evaluateScript$default(LiteWebViewFragment liteWebViewFragment, String script, ValueCallback callback, int mask, Object marker) {
        if ((mask & 2) != 0) {
            callback = null;
        }
        liteWebViewFragment.evaluateScript(script, callback);
    }

    /**
     * Same lifetime rule as addJsHandler: with no web view the script is not run and the callback
     * is never called.
     */
    public final void evaluateScript(@NotNull String script, @Nullable ValueCallback<String> callback) {
        Intrinsics.checkNotNullParameter(script, "script");
        LiteWebView liteWebView = this.webView;
        if (liteWebView != null) {
            liteWebView.evaluateScript(script, callback);
        }
    }

    @Nullable
    public final Function0<Unit> getCloseRequestedCallback() {
        return this.closeRequestedCallback;
    }

    /**
     * The getters cast the stored wildcard-typed functions to the exact types the setters accept.
     */
    @Nullable
    public final Function1<Integer, Unit> getProgressCallback() {
        return (Function1<Integer, Unit>) this.progressCallback;
    }

    @Nullable
    public final Function1<String, Unit> getTitleChangedCallback() {
        return (Function1<String, Unit>) this.titleChangedCallback;
    }

    @Nullable
    public final Function1<LiteWebView, Unit> getWebViewCreatedCallback() {
        return (Function1<LiteWebView, Unit>) this.webViewCreatedCallback;
    }

    /**
     * Returns true only when the page had history and a back step was issued, so a caller can fall
     * back to its own back handling on false.
     */
    public final boolean goBackIfPossible() {
        LiteWebView liteWebView = this.webView;
        if (liteWebView == null || !liteWebView.canGoBack()) {
            return false;
        }
        liteWebView.goBackInHistory();
        return true;
    }

    /**
     * Asks the web view for a visual-state callback with the given deadline; when it fires, the
     * spinner is hidden only if the LoadTimer agrees that deadline is still current.
     */
    public final void startLoadTimer(final LiteWebView liteWebView, long deadlineMs) {
        liteWebView.postVisualStateCallback(deadlineMs, new Function1<Long, Unit>() {
            public final void invoke(long firedDeadlineMs) {
                // Ignores callbacks from a web view that has since been destroyed or replaced, so
                // a late callback cannot hide the spinner of a newer page.
                if (LiteWebViewFragment.this.webView != liteWebView) {
                    return;
                }
                if (LiteWebViewFragment.this.loadTimer.shouldFire(firedDeadlineMs)) {
                    LiteWebViewFragment.this.setProgressVisible(false);
                }
            }

            @Override
            public Unit invoke(Long value) {
                invoke(value.longValue());
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * With no URL argument nothing happens; otherwise a pending navigation already held by the web
     * view only sets the spinner, and only when there is none is the URL loaded.
     */
    public final void applyLoadState(LiteWebView liteWebView) {
        String url;
        Bundle arguments = getArguments();
        if (arguments == null || (url = arguments.getString(ARG_URL)) == null) {
            return;
        }
        // A null state means no pending navigation exists, so the URL is loaded below.
        NavigationState loadState = liteWebView.takePendingNavigation(url);
        // READY and FAILED hide the spinner, LOADING shows it; in all three the URL is not loaded
        // again.
        if (loadState != null) {
            switch (loadState) {
                case READY:
                    setProgressVisible(false);
                    return;
                case LOADING:
                    setProgressVisible(true);
                    return;
                case FAILED:
                    setProgressVisible(false);
                    return;
                default:
                    break;
            }
        }
        // The spinner is shown and the tracker notes the request before loading starts, so the
        // navigation-started listener finds the tracker already primed.
        setProgressVisible(true);
        WebPageLoadTracker webPageLoadTracker = this.pageTracker;
        if (webPageLoadTracker != null) {
            webPageLoadTracker.markLoadUrlRequested(url);
        }
        liteWebView.loadWebUrl(url);
    }

    /**
     * Re-runs applyLoadState against the current web view, for example after the page's pending
     * navigation may have changed.
     */
    public final void refreshLoadState() {
        LiteWebView liteWebView = this.webView;
        if (liteWebView != null) {
            applyLoadState(liteWebView);
        }
    }

    /**
     * Adapter for the permission helper's result lambda: it forwards the grant flag and
     * per-permission results to the caller's callback unchanged.
     */
    public static final void notifyPermissionResult(ResultCallback23 callback, boolean granted, Map results) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(results, "results");
        callback.onResult(granted, results);
    }

    /**
     * These setters store the callback first so a later onCreateView picks it up, then apply it at
     * once if a web view already exists; passing null clears it.
     */
    public final void setCloseRequestedCallback(@Nullable Function0<Unit> callback) {
        this.closeRequestedCallback = callback;
        LiteWebView liteWebView = this.webView;
        if (liteWebView == null) {
            return;
        }
        liteWebView.setOnCloseRequested(callback);
    }

    public final void setProgressCallback(@Nullable Function1<? super Integer, Unit> callback) {
        this.progressCallback = callback;
        LiteWebView liteWebView = this.webView;
        if (liteWebView == null) {
            return;
        }
        liteWebView.setOnProgressChanged(callback);
    }

    public final void setTitleChangedCallback(@Nullable Function1<? super String, Unit> callback) {
        this.titleChangedCallback = callback;
        LiteWebView liteWebView = this.webView;
        if (liteWebView == null) {
            return;
        }
        liteWebView.setOnTitleChanged(callback);
    }

    /**
     * Unlike the other setters this only stores the callback; it runs once, in onCreateView, so
     * setting it after the view exists has no effect on the current web view.
     */
    public final void setWebViewCreatedCallback(@Nullable Function1<? super LiteWebView, Unit> callback) {
        this.webViewCreatedCallback = callback;
    }

    public final void setProgressVisible(boolean visible) {
        QNCircularProgressView qNCircularProgressView = this.progressView;
        if (qNCircularProgressView == null) {
            return;
        }
        // GONE takes the spinner out of layout entirely.
        qNCircularProgressView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void launchForResult(@NotNull Intent intent, @NotNull ActivityResultCallback callback) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        Intrinsics.checkNotNullParameter(callback, "callback");
        int requestCode = this.nextRequestCode;
        this.nextRequestCode = requestCode + 1;
        this.pendingResults.put(Integer.valueOf(requestCode), callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void requestPermissions(@NotNull String[] permissions, @Nullable CharSequence rationale, @NotNull ResultCallback23 callback) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(callback, "callback");
        if (!PermissionHelper.INSTANCE.requestPermissionsFromFragmentWithText(this, permissions, rationale,
                (granted, results) -> LiteWebViewFragment.notifyPermissionResult(callback, granted, results))) {
            // The helper could not request the permissions, so every one is reported as denied.
            Iterable permissionList = ArraysKt.asIterable(permissions);
            // Presizes the map from the permission count, or 10 when the count is unknown, with a
            // floor of 16; the LinkedHashMap keeps the results in request order.
            int capacity = MapsKt.mapCapacity(IterablesKt.sizeOrDefault(permissionList, 10));
            Map deniedResults = new LinkedHashMap(capacity < 16 ? 16 : capacity);
            Iterator it = permissionList.iterator();
            while (it.hasNext()) {
                deniedResults.put(it.next(), Boolean.FALSE);
            }
            callback.onResult(false, deniedResults);
        }
    }

    @Override
    @DeprecatedNotice(message = "宿主转发用，配合 Fragment.startActivityForResult(intent, code)")
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        // remove returns the callback and drops it, so each request code is answered at most once;
        // codes this fragment did not issue go to the default handling.
        ActivityResultCallback callback = this.pendingResults.remove(Integer.valueOf(requestCode));
        if (callback == null) {
            super.onActivityResult(requestCode, resultCode, intent);
        } else {
            callback.onActivityResult(resultCode, intent);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        Long startArgument;
        Long validStart;
        String url;
        super.onCreate(bundle);
        // On recreation from saved state the method returns early and no tracker is created, so
        // milestones are recorded only for the first creation.
        if (bundle != null) {
            return;
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Bundle arguments = getArguments();
        if (arguments != null) {
            startArgument = Long.valueOf(arguments.getLong(ARG_PAGE_LOAD_START_ELAPSED_REALTIME_MS, 0L));
        } else {
            startArgument = null;
        }
        // A start time is used only if it lies in 1..now; with now = 12000, 5000 is kept, while 0
        // (the default) or 20000 fall back to 12000.
        if (startArgument == null || 1 > startArgument.longValue() || startArgument.longValue() > elapsedRealtime) {
            validStart = null;
        } else {
            validStart = startArgument;
        }
        long loadStart = validStart != null ? validStart.longValue() : elapsedRealtime;
        Bundle args = getArguments();
        if (args != null) {
            url = args.getString(ARG_URL);
        } else {
            url = null;
        }
        // A missing URL is recorded as an empty string rather than null.
        this.pageTracker = new WebPageLoadTracker(loadStart, url != null ? url : "");
    }

    @Override
    @NotNull
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        String url;
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        FrameLayout frameLayout = new FrameLayout(context);
        Bundle arguments = getArguments();
        if (arguments == null || (url = arguments.getString(ARG_URL)) == null) {
            url = "";
        }
        // The URL's own config decides translucency; background 0 is fully transparent and is kept
        // when the config is translucent or ARG_TRANSPARENT_BACKGROUND is true.
        LiteWebViewUrlConfig urlConfig = LiteWebViewUrlConfig.Companion.fromUrl(url);
        int backgroundColor = 0;
        if (!urlConfig.windowTranslucent) {
            Bundle transparencyArgs = getArguments();
            if (transparencyArgs == null || !transparencyArgs.getBoolean(ARG_TRANSPARENT_BACKGROUND, false)) {
                Resources resources = getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "resources");
                backgroundColor = urlConfig.resolvePanelColor(resources);
            }
        }
        frameLayout.setBackgroundColor(backgroundColor);
        // The two tracker marks bracket web-view creation so its cost is measured on its own.
        WebPageLoadTracker requestTracker = this.pageTracker;
        if (requestTracker != null) {
            requestTracker.markWebViewRequested();
        }
        Context webViewContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(webViewContext, "requireContext()");
        final LiteWebView pageWebView = QNWebViewFactory.create(webViewContext, url);
        this.webView = pageWebView;
        WebPageLoadTracker readyTracker = this.pageTracker;
        if (readyTracker != null) {
            readyTracker.markWebViewReady();
        }
        Bundle contextArgs = getArguments();
        // Without arguments the web view gets a default-built context instead of parsed values.
        pageWebView.setPageContext$qwen_note_webview_release(contextArgs != null ? Companion.parseArguments(contextArgs) : new LiteWebPageContext(false, 0L, 0L, null, null, 31, null));
        pageWebView.setPageBackgroundColor(backgroundColor);
        pageWebView.setPermissionDelegate(this);
        pageWebView.setActivityLauncherDelegate(this);
        // Callbacks set before the view existed are applied here; null values leave the listeners
        // unset.
        pageWebView.setOnTitleChanged(this.titleChangedCallback);
        pageWebView.setOnProgressChanged(this.progressCallback);
        pageWebView.setOnCloseRequested(this.closeRequestedCallback);
        // The page reports whether it wants system back; this enables or disables
        // backPressCallback to match.
        pageWebView.setOnSystemBackControlChanged$qwen_note_webview_release(new Function1<Boolean, Unit>() {
            public final void invoke(boolean enabled) {
                LiteWebViewFragment.this.backPressCallback.setEnabled(enabled);
            }

            @Override
            public Unit invoke(Boolean value) {
                invoke(value.booleanValue());
                return Unit.INSTANCE;
            }
        });
        // A new navigation re-arms the timer and shows the spinner before recording the start.
        pageWebView.setOnNavigationStarted$qwen_note_webview_release(new Function1<String, Unit>() {
            public final void onStarted(@Nullable String startedUrl) {
                LiteWebViewFragment.this.loadTimer.arm();
                LiteWebViewFragment.this.setProgressVisible(true);
                WebPageLoadTracker tracker = LiteWebViewFragment.this.pageTracker;
                if (tracker != null) {
                    tracker.markNavigationStarted(startedUrl);
                }
            }

            @Override
            public Unit invoke(String startedUrl) {
                onStarted(startedUrl);
                return Unit.INSTANCE;
            }
        });
        // On commit-visible the first frame is recorded, the timer is marked as committed, and a
        // visual-state callback is requested with the timer's current deadline.
        pageWebView.setOnNavigationCommittedVisible$qwen_note_webview_release(new Function1<String, Unit>() {
            public final void onCommittedVisible(@Nullable String committedUrl) {
                WebPageLoadTracker tracker = LiteWebViewFragment.this.pageTracker;
                if (tracker != null) {
                    tracker.markFirstFrameVisible(committedUrl, "onPageCommitVisible");
                }
                LiteWebViewFragment liteWebViewFragment = LiteWebViewFragment.this;
                LoadTimer loadTimer = liteWebViewFragment.loadTimer;
                loadTimer.visibleCommitted = true;
                liteWebViewFragment.startLoadTimer(pageWebView, loadTimer.deadlineMs);
            }

            @Override
            public Unit invoke(String committedUrl) {
                onCommittedVisible(committedUrl);
                return Unit.INSTANCE;
            }
        });
        pageWebView.setOnNavigationFinished$qwen_note_webview_release(new Function1<String, Unit>() {
            public final void onFinished(@Nullable String finishedUrl) {
                // takeDeadline returns null when there is no deadline to wait for, so the finish
                // path only schedules a callback when one is pending.
                Number pendingDeadline = LiteWebViewFragment.this.loadTimer.takeDeadline();
                if (pendingDeadline != null) {
                    LiteWebViewFragment.this.startLoadTimer(pageWebView, pendingDeadline.longValue());
                }
                // Passes the fallback event so the tracker can record a first frame even when
                // commit-visible was never reported; markPageFinished follows it.
                WebPageLoadTracker tracker = LiteWebViewFragment.this.pageTracker;
                if (tracker != null) {
                    tracker.markFirstFrameVisible(finishedUrl, "onPageFinishedFallback");
                }
                WebPageLoadTracker finishTracker = LiteWebViewFragment.this.pageTracker;
                if (finishTracker != null) {
                    finishTracker.markPageFinished(finishedUrl);
                }
            }

            @Override
            public Unit invoke(String finishedUrl) {
                onFinished(finishedUrl);
                return Unit.INSTANCE;
            }
        });
        pageWebView.setOnNavigationFailed$qwen_note_webview_release(new Function1<String, Unit>() {
            // Failure cancels the timer so a pending visual-state callback cannot hide or show the
            // spinner afterwards.
            public final void onFailed(@Nullable String failedUrl) {
                LiteWebViewFragment.this.loadTimer.cancel();
                LiteWebViewFragment.this.setProgressVisible(false);
            }

            @Override
            public Unit invoke(String failedUrl) {
                onFailed(failedUrl);
                return Unit.INSTANCE;
            }
        });
        Bundle scriptArgs = getArguments();
        String commitVisibleScript = scriptArgs != null ? scriptArgs.getString(ARG_DOCUMENT_COMMIT_VISIBLE_SCRIPT) : null;
        if (commitVisibleScript != null) {
            // The script is handed to the web view before the URL is loaded in applyLoadState
            // below.
            pageWebView.injectWhenReady(commitVisibleScript);
        }
        // The web view fills the frame; the spinner is added after it and so draws on top.
        frameLayout.addView(pageWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        QNCircularProgressView qNCircularProgressView = new QNCircularProgressView(context, null, 0, 6, null);
        qNCircularProgressView.setVisibility(View.GONE);
        // The spinner stays its natural size in the middle; it starts GONE until a load shows it.
        frameLayout.addView(qNCircularProgressView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        this.progressView = qNCircularProgressView;
        // The created callback runs after all listeners are attached but before the first load, so
        // it can add handlers or scripts in time.
        Function1<? super LiteWebView, Unit> createdCallback = this.webViewCreatedCallback;
        if (createdCallback != null) {
            createdCallback.invoke(pageWebView);
        }
        applyLoadState(pageWebView);
        return frameLayout;
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled and back handling disabled first so no callback acts on a web
        // view that is about to be destroyed.
        this.loadTimer.cancel();
        this.backPressCallback.setEnabled(false);
        LiteWebView liteWebView = this.webView;
        if (liteWebView != null) {
            // Only the navigation and back-control listeners, which refer to this fragment, are
            // detached before destroy.
            liteWebView.setOnSystemBackControlChanged$qwen_note_webview_release(null);
            liteWebView.setOnNavigationStarted$qwen_note_webview_release(null);
            liteWebView.setOnNavigationCommittedVisible$qwen_note_webview_release(null);
            liteWebView.setOnNavigationFinished$qwen_note_webview_release(null);
            liteWebView.setOnNavigationFailed$qwen_note_webview_release(null);
            liteWebView.destroy();
        }
        // Clearing these makes every later fragment method a no-op until a new view is created.
        this.webView = null;
        this.progressView = null;
        this.pageTracker = null;
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        // Resume and pause are tied to start and stop, after super.onStart and before super.onStop
        // respectively.
        super.onStart();
        LiteWebView liteWebView = this.webView;
        if (liteWebView != null) {
            liteWebView.onHostResume();
        }
    }

    @Override
    public void onStop() {
        LiteWebView liteWebView = this.webView;
        if (liteWebView != null) {
            liteWebView.onHostPause();
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Prefers the dispatcher owner found from the view tree, such as a dialog hosting the
        // fragment, and falls back to the activity.
        OnBackPressedDispatcherOwner backPressedDispatcherOwner = ViewTreeOnBackPressedDispatcherOwner.get(view);
        if (backPressedDispatcherOwner == null) {
            backPressedDispatcherOwner = requireActivity();
            Intrinsics.checkNotNullExpressionValue(backPressedDispatcherOwner, "requireActivity()");
        }
        OnBackPressedDispatcher dispatcher = backPressedDispatcherOwner.getOnBackPressedDispatcher();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        // Registered against the view lifecycle, so the callback is removed when the view is
        // destroyed and a later view registers it again.
        dispatcher.addCallback(viewLifecycleOwner, this.backPressCallback);
    }
}
