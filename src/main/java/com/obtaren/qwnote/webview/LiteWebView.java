package com.obtaren.qwnote.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.webkit.WebViewCompat;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import unnamed.WebActivityLauncher;
import unnamed.ActivityResultCallback;
import unnamed.AppConfig;
import unnamed.AppEnvironment;
import unnamed.BackPressHandler;
import unnamed.JsonCallback2;
import unnamed.ByteRange;
import unnamed.DarkModePolicy;
import unnamed.JsApiHandler;
import unnamed.LimitedInputStream;
import unnamed.LiteJsBridge;
import unnamed.LiteWebPageContext;
import unnamed.Logger;
import unnamed.MimeType;
import unnamed.MimeTypes;
import unnamed.NavigationState;
import unnamed.NavigationTracker;
import unnamed.OfflineResources;
import unnamed.ResultCallback23;
import unnamed.PermissionRequester;
import unnamed.ScriptGate;
import unnamed.StringFormats;
import unnamed.WebViewUtils;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.Charsets;
import androidx.webkit.WebViewFeature;
import kotlin.Lazy;
import org.jetbrains.annotations.Nullable;
import kotlin.Pair;
import androidx.webkit.WebSettingsCompat;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.collections.SetsKt;
import kotlin.LazyKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlin.io.FilesKt;
import kotlin.Unit;
import unnamed.Result3;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;
import unnamed.ResultKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function1;

/**
 * At most one child is visible at a time, and both are hidden while a page loads. For each
 * lifecycle step there are two listeners: a module-internal onNavigation* one and a public onPage*
 * one. Each callback invokes the navigation listener first and the page listener second. Every
 * listener is optional and is read at the moment it fires, so a listener set during a load takes
 * effect on the next callback.
 */
@SourceDebugExtension("SMAP\nLiteWebView.kt\nKotlin\n*S Kotlin\n*F\n+ 1 LiteWebView.kt\ncom/obtaren/qwnote/webview/LiteWebView\n+ 2 _Arrays.kt\nkotlin/collections/ArraysKt___ArraysKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 4 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 5 MapsJVM.kt\nkotlin/collections/MapsKt__MapsJVMKt\n*L\n1#1,1059:1\n9496#2,2:1060\n9646#2,4:1062\n1#3:1066\n1#3:1071\n1855#4,2:1067\n73#5,2:1069\n*S KotlinDebug\n*F\n+ 1 LiteWebView.kt\ncom/obtaren/qwnote/webview/LiteWebView\n*L\n117#1:1060,2\n117#1:1062,4\n670#1:1071\n659#1:1067,2\n670#1:1069,2\n*E\n")
public final class LiteWebView extends FrameLayout {

    @NotNull
    public static final String TAG = "LiteWebView";

    @NotNull
    public static final String NUVA_ASSET = "nuva.android.min.js";

    @NotNull
    public static final String RESOURCE_ORIGIN = "https://resource";

    @NotNull
    public static final String METHOD_GET = "GET";

    @NotNull
    public static final String HEADER_RANGE = "Range";

    @NotNull
    public static final String SCHEME_HTTP = "http";

    @NotNull
    public static final String SCHEME_HTTPS = "https";

    @NotNull
    public static final String SCHEME_INTENT = "intent";

    @NotNull
    public static final String EXTRA_BROWSER_FALLBACK_URL = "browser_fallback_url";

    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    public static final Set<String> BUILT_IN_SCHEMES = SetsKt.setOf(new String[]{"http", "https", "about", "blob", "content", "data", "file", "javascript"});

    @NotNull
    public final WebView platformWebView;

    @NotNull
    public final OfflineResources offlineResources;

    @NotNull
    public final LiteJsBridge bridge;

    @Nullable
    public PermissionRequester permissionDelegate;

    @Nullable
    public WebActivityLauncher activityLauncher;

    @Nullable
    public Function0<Unit> onCloseRequested;

    @Nullable
    public Function1<? super String, Unit> onPageStarted;

    @Nullable
    public Function1<? super String, Unit> onPageFinished;

    @Nullable
    public Function1<? super String, Unit> onPageCommitVisible;

    @Nullable
    public Function1<? super Integer, Unit> onProgressChanged;

    @Nullable
    public Function1<? super String, Unit> onTitleChanged;

    @Nullable
    public Function1<? super String, Unit> onNavigationStarted;

    @Nullable
    public Function1<? super String, Unit> onNavigationFinished;

    @Nullable
    public Function1<? super String, Unit> onNavigationCommittedVisible;

    @Nullable
    public Function1<? super String, Unit> onNavigationFailed;

    @Nullable
    public Function1<? super Boolean, Unit> onSystemBackControlChanged;

    /**
     * Set by startNavigation before the load begins. The client callbacks move its state to
     * LOADING at page start, READY at commit or finish, and FAILED on a main-frame error. It is
     * cleared when takePendingNavigation gets a match, and by destroy.
     */
    @Nullable
    public NavigationTracker pendingNavigation;

    /**
     * Set by loadFailed(url, reason) on the first main-frame error and cleared at the start of
     * each page. While it is set, onPageCommitVisible and onPageFinished skip showing the page and
     * skip their listeners, so the error view stays up.
     */
    public boolean loadFailed;

    /**
     * Read from the settings when the view is built, before applyUserAgent changes anything. Each
     * per-URL agent is built from this base, so overrides never stack on earlier overrides.
     */
    public final String systemUserAgent;

    @NotNull
    public final BackPressHandler backPressHandler;

    /**
     * Maps each generated resource URL to its file. shouldInterceptRequest reads it off the UI
     * thread while resolveLocalResource writes it, which is why it is a concurrent map.
     */
    @NotNull
    public final ConcurrentHashMap<String, File> localFiles;

    /**
     * Reverse index from canonical file path to the generated URL, so registering the same file
     * twice returns the same URL.
     */
    @NotNull
    public final ConcurrentHashMap<String, String> localResourceUrls;

    /**
     * Bound to the main looper. Script evaluation from other threads and the deferred destruction
     * of popup WebViews are posted through it.
     */
    @NotNull
    public final Handler mainHandler;

    @NotNull
    public LiteWebPageContext pageContext;

    /**
     * Loaded on first access and cached. Any load failure leaves an empty string.
     */
    @NotNull
    public final Lazy nuvaScript$delegate;

    /**
     * True when the WebView can register document-start scripts natively. When false, those
     * scripts are replayed from onPageStarted instead.
     */
    public final boolean documentStartScript;

    /**
     * Filled only when documentStartScript is false. The list is replayed at every page start and
     * never cleared.
     */
    @NotNull
    public final ArrayList<String> pendingStartScripts;

    /**
     * Scripts that run on every page once the script gate opens. The list is kept for the life of
     * the view, so each new page gets the whole list again.
     */
    @NotNull
    public final ArrayList<String> pendingScripts;

    @NotNull
    public final ScriptGate scriptGate;

    /**
     * Inflated error layout whose retry button reloads the current URL.
     */
    @NotNull
    public final View errorView;

    /**
     * Used by Companion.create. The marker argument is ignored.
     */
    public LiteWebView(Context context, WebView webView, OfflineResources offlineResources, DefaultConstructorMarker marker) {
        this(context, webView, offlineResources);
    }

    public LiteWebView(@NotNull Context context, @NotNull WebView webView, @NotNull OfflineResources offlineResources) {
        super(context);
        this.platformWebView = webView;
        this.offlineResources = offlineResources;
        // The bridge receives this view before the remaining fields below are assigned.
        this.bridge = new LiteJsBridge(this);
        this.systemUserAgent = webView.getSettings().getUserAgentString();
        // Passes BackPressHandler's registered flag on to onSystemBackControlChanged. The listener
        // field is read at call time, so a listener set later still receives updates.
        final class BackControlListener extends Lambda implements Function1 {
            public final void notifyBackControlChanged(boolean registered) {
                Function1<Boolean, Unit> listener = LiteWebView.this.getOnSystemBackControlChanged$qwen_note_webview_release();
                if (listener != null) {
                    listener.invoke(registered);
                }
            }

            @Override
            public Object invoke(Object o) {
                notifyBackControlChanged((Boolean) o);
                return Unit.INSTANCE;
            }

            public BackControlListener() {
                super(1);
            }
        }
        this.backPressHandler = new BackPressHandler(new BackControlListener());
        this.localFiles = new ConcurrentHashMap<>();
        this.localResourceUrls = new ConcurrentHashMap<>();
        this.mainHandler = new Handler(Looper.getMainLooper());
        // Starts with a default page context; setPageContext replaces it.
        this.pageContext = new LiteWebPageContext(false, 0L, 0L, null, null, 31, null);
        // Reads the asset as UTF-8 text. Any throwable becomes a failure result, and a failure
        // maps to "". For example, a missing asset makes open throw, invoke returns "", and the
        // length check further down skips registering it.
        final class NuvaScriptLoader extends Lambda<String> implements Function0<String> {
            @Override
            @NotNull
            public final String invoke() {
                Object result;
                try {
                    InputStream open = context.getAssets().open(LiteWebView.NUVA_ASSET);
                    Intrinsics.checkNotNullExpressionValue(open, "context.assets.open(NUVA_ASSET)");
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(open, Charsets.UTF_8), 8192);
                    try {
                        result = TextStreamsKt.readText(bufferedReader);
                    } catch (Throwable readError) {
                        // Closes the reader and keeps readError as the exception that propagates.
                        CloseableKt.closeFinally(bufferedReader, readError);
                        throw readError;
                    }
                    bufferedReader.close();
                } catch (Throwable failure) {
                    result = ResultKt.createFailure(failure);
                }
                return (String) (Result3.isFailure(result) ? "" : result);
            }

            public NuvaScriptLoader() {
                super(0);
            }
        }
        this.nuvaScript$delegate = LazyKt.lazy(new NuvaScriptLoader());
        this.documentStartScript = WebViewFeature.isFeatureSupported("DOCUMENT_START_SCRIPT");
        this.pendingStartScripts = new ArrayList<>();
        this.pendingScripts = new ArrayList<>();
        this.scriptGate = new ScriptGate();
        // The WebView is added first and the error view second, so the error view draws on top.
        // INVISIBLE keeps the WebView measured and laid out while it is hidden until a page
        // commits.
        addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setVisibility(View.INVISIBLE);
        View inflated = LayoutInflater.from(context).inflate(R.layout.lite_web_view_error, this, false);
        inflated.findViewById(R.id.retry_button).setOnClickListener(view -> onRetryClicked$lambda$0(this, view));
        this.errorView = inflated;
        addView(this.errorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Focusable in touch mode so page inputs can take keyboard focus.
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(@NotNull ConsoleMessage consoleMessage) {
                Intrinsics.checkNotNullParameter(consoleMessage, "msg");
                // Logs each console message with its source and line. Returning true marks the
                // message as handled.
                Logger.d(LiteWebView.TAG, "[web] " + consoleMessage.message() + " (" + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + ")");
                return true;
            }

            @Override
            public boolean onJsPrompt(@Nullable WebView view, @Nullable String url, @Nullable String message, @Nullable String defaultValue, @Nullable JsPromptResult jsPromptResult) {
                // Only a prompt whose message is exactly "nuva:exec" is a bridge call. Returning
                // false for any other prompt leaves it to the WebView's default handling.
                if (!Intrinsics.areEqual(message, "nuva:exec")) {
                    return false;
                }
                if (jsPromptResult != null) {
                    // Completes the page's prompt() with an empty string so its script continues.
                    // The actual call data is in defaultValue.
                    jsPromptResult.confirm("");
                }
                // The page URL and the prompt's default text are handed to the bridge as the
                // call's origin and payload.
                LiteWebView.this.bridge.dispatchJsApi(url, defaultValue);
                return true;
            }

            @Override
            public boolean onCreateWindow(@Nullable WebView view, boolean isDialog, boolean isUserGesture, @Nullable Message message) {
                WebView.WebViewTransport webViewTransport;
                // Without a message holding a WebViewTransport there is no way to hand over a new
                // window, so creation is refused.
                if (message == null) {
                    return false;
                }
                Object payload = message.obj;
                if (payload instanceof WebView.WebViewTransport) {
                    webViewTransport = (WebView.WebViewTransport) payload;
                } else {
                    webViewTransport = null;
                }
                if (webViewTransport == null) {
                    return false;
                }
                // A throwaway WebView that only captures the popup's first navigation. Both
                // overloads route the URL to handleNewWindowUrlInternal, which loads it in this
                // view or launches it externally, then stops and destroys the popup.
                final WebView popupWebView = new WebView(context);
                popupWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(@Nullable WebView popupView, @Nullable WebResourceRequest webResourceRequest) {
                        Uri url;
                        String popupUrl;
                        if (webResourceRequest != null && (url = webResourceRequest.getUrl()) != null) {
                            popupUrl = url.toString();
                        } else {
                            popupUrl = null;
                        }
                        return LiteWebView.this.handleNewWindowUrlInternal(popupWebView, popupUrl);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(@Nullable WebView popupView, @Nullable String url) {
                        return LiteWebView.this.handleNewWindowUrlInternal(popupWebView, url);
                    }
                });
                // Handing the popup to the transport and sending the message completes window
                // creation, which lets the page's window.open proceed.
                webViewTransport.setWebView(popupWebView);
                message.sendToTarget();
                return true;
            }

            @Override
            public void onProgressChanged(@Nullable WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Function1<Integer, Unit> onProgressChanged = LiteWebView.this.getOnProgressChanged();
                if (onProgressChanged != null) {
                    // Progress is clamped to 0..100 before it reaches the listener.
                    onProgressChanged.invoke(RangesKt.coerceIn(newProgress, 0, 100));
                }
            }

            @Override
            public void onReceivedTitle(@Nullable WebView view, @Nullable String title) {
                super.onReceivedTitle(view, title);
                Function1<String, Unit> onTitleChanged = LiteWebView.this.getOnTitleChanged();
                if (onTitleChanged != null) {
                    onTitleChanged.invoke(title);
                }
            }
        });
        if (getNuvaScript().length() > 0) {
            addDocumentStartScript(getNuvaScript());
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(@Nullable WebView view, @Nullable WebResourceRequest webResourceRequest) {
                // Only GET requests are candidates. Offline resources are tried first, then
                // generated local-file URLs; null lets the WebView fetch normally. The Range
                // header is looked up under the exact key "Range".
                String range = null;
                if (webResourceRequest == null) {
                    return null;
                }
                if (!LiteWebView.METHOD_GET.equalsIgnoreCase(webResourceRequest.getMethod())) {
                    return null;
                }
                Uri url = webResourceRequest.getUrl();
                if (url == null) {
                    return null;
                }
                Map<String, String> requestHeaders = webResourceRequest.getRequestHeaders();
                if (requestHeaders != null) {
                    range = requestHeaders.get(LiteWebView.HEADER_RANGE);
                }
                // The Range value, or null, goes to both interceptors so either can answer with a
                // partial response.
                WebResourceResponse offlineResponse = LiteWebView.this.offlineResources.intercept(url, range);
                if (offlineResponse == null) {
                    LiteWebView liteWebView = LiteWebView.this;
                    String urlString = url.toString();
                    Intrinsics.checkNotNullExpressionValue(urlString, "uri.toString()");
                    return liteWebView.interceptLocalResource(urlString, range);
                }
                return offlineResponse;
            }

            @Override
            public void onPageCommitVisible(@Nullable WebView view, @Nullable String url) {
                super.onPageCommitVisible(view, url);
                // Skipped after a main-frame failure so that a late commit does not replace the
                // error view.
                if (!LiteWebView.this.loadFailed) {
                    NavigationTracker navigationTracker = LiteWebView.this.pendingNavigation;
                    if (navigationTracker != null) {
                        navigationTracker.state = NavigationState.READY;
                    }
                    LiteWebView.this.showWebView();
                    // Commit-visible and finished both show the page and flush scripts. Whichever
                    // arrives first reveals the content, and scriptGate decides whether the second
                    // arrival replays the queue again.
                    LiteWebView.this.flushPendingScripts();
                    Function1<String, Unit> committedListener = LiteWebView.this.getOnNavigationCommittedVisible$qwen_note_webview_release();
                    if (committedListener != null) {
                        committedListener.invoke(url);
                    }
                    Function1<String, Unit> onPageCommitVisible = LiteWebView.this.getOnPageCommitVisible();
                    if (onPageCommitVisible != null) {
                        onPageCommitVisible.invoke(url);
                    }
                }
            }

            @Override
            public void onPageFinished(@Nullable WebView view, @Nullable String url) {
                super.onPageFinished(view, url);
                // A failed load only logs here. The tracker stays FAILED and the error view stays
                // visible.
                if (LiteWebView.this.loadFailed) {
                    Logger.d(LiteWebView.TAG, "[navigation] failed host=" + WebViewUtils.hostOf(url));
                    return;
                }
                NavigationTracker navigationTracker = LiteWebView.this.pendingNavigation;
                if (navigationTracker != null) {
                    navigationTracker.state = NavigationState.READY;
                }
                LiteWebView.this.showWebView();
                LiteWebView.this.flushPendingScripts();
                String title = view != null ? view.getTitle() : null;
                Logger.d(LiteWebView.TAG, "[navigation] finish host=" + WebViewUtils.hostOf(url) + " title=" + (title != null ? title : ""));
                Function1<String, Unit> finishedListener = LiteWebView.this.getOnNavigationFinished$qwen_note_webview_release();
                if (finishedListener != null) {
                    finishedListener.invoke(url);
                }
                Function1<String, Unit> onPageFinished = LiteWebView.this.getOnPageFinished();
                if (onPageFinished != null) {
                    onPageFinished.invoke(url);
                }
            }

            @Override
            public void onPageStarted(@Nullable WebView view, @Nullable String url, @Nullable Bitmap bitmap) {
                super.onPageStarted(view, url, bitmap);
                // The back handler is released and loadFailed cleared before anything else, so
                // callbacks from the previous page cannot affect the new one.
                LiteWebView.this.resetBackPressHandler();
                LiteWebView.this.loadFailed = false;
                // Hides both children while the new page loads.
                LiteWebView.this.resetVisibility();
                NavigationTracker navigationTracker = LiteWebView.this.pendingNavigation;
                if (navigationTracker != null) {
                    navigationTracker.state = NavigationState.LOADING;
                }
                // Settings are applied again here because redirects and history navigations can
                // reach onPageStarted without going through shouldOverrideUrlLoading.
                LiteWebView.this.applyForceDark(url);
                LiteWebView.this.applyMixedContent(url);
                Logger.d(LiteWebView.TAG, "[navigation] start host=" + WebViewUtils.parseHost(url));
                Function1<String, Unit> startedListener = LiteWebView.this.getOnNavigationStarted$qwen_note_webview_release();
                if (startedListener != null) {
                    startedListener.invoke(url);
                }
                Function1<String, Unit> onPageStarted = LiteWebView.this.getOnPageStarted();
                if (onPageStarted != null) {
                    onPageStarted.invoke(url);
                }
                // The gate is reset after the listeners run. This closes it for the new page until
                // flushPendingScripts opens it at commit or finish.
                LiteWebView.this.scriptGate.reset();
                // Fallback for WebViews without document-start support: the start scripts are
                // evaluated at page start instead. Unlike the native path, this can run after the
                // page's own early scripts.
                if (!LiteWebView.this.documentStartScript) {
                    Iterator<String> it = LiteWebView.this.pendingStartScripts.iterator();
                    while (it.hasNext()) {
                        LiteWebView.this.evaluateScript(it.next(), null);
                    }
                }
            }

            @Override
            public void onReceivedError(@Nullable WebView view, @Nullable WebResourceRequest webResourceRequest, @Nullable WebResourceError webResourceError) {
                super.onReceivedError(view, webResourceRequest, webResourceError);
                // Only main-frame errors switch to the error view. Failed images, scripts or
                // frames are ignored.
                if (webResourceRequest != null && webResourceRequest.isForMainFrame()) {
                    Uri url = webResourceRequest.getUrl();
                    LiteWebView.this.loadFailed(url != null ? url.toString() : null, "web code=" + (webResourceError != null ? Integer.valueOf(webResourceError.getErrorCode()) : null));
                }
            }

            @Override
            public void onReceivedHttpError(@Nullable WebView view, @Nullable WebResourceRequest webResourceRequest, @Nullable WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(view, webResourceRequest, webResourceResponse);
                if (webResourceRequest != null && webResourceRequest.isForMainFrame()) {
                    Uri url = webResourceRequest.getUrl();
                    // An HTTP error status on the main document, for example 404, counts as a
                    // failed load in the same way as a network error.
                    LiteWebView.this.loadFailed(url != null ? url.toString() : null, "http status=" + (webResourceResponse != null ? Integer.valueOf(webResourceResponse.getStatusCode()) : null));
                }
            }

            @Override
            public void onReceivedSslError(@Nullable WebView view, @Nullable SslErrorHandler sslErrorHandler, @Nullable SslError sslError) {
                if (sslErrorHandler != null) {
                    // Every certificate error cancels the request, so a page with an invalid
                    // certificate never loads.
                    sslErrorHandler.cancel();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(@Nullable WebView view, @Nullable WebResourceRequest webResourceRequest) {
                Uri url;
                String urlString;
                if (webResourceRequest != null && (url = webResourceRequest.getUrl()) != null) {
                    urlString = url.toString();
                } else {
                    urlString = null;
                }
                // True means an intent consumed the URL and the WebView will not load it. For a
                // main-frame load that stays in the WebView, the per-URL settings are applied
                // before it starts. Subframe navigations leave the settings alone.
                boolean handled = LiteWebView.this.handleExternalScheme(urlString);
                if (!handled && webResourceRequest != null && webResourceRequest.isForMainFrame()) {
                    LiteWebView.this.applyUserAgent(urlString);
                    LiteWebView.this.applyForceDark(urlString);
                    LiteWebView.this.applyMixedContent(urlString);
                }
                return handled;
            }

            @Override
            public boolean shouldOverrideUrlLoading(@Nullable WebView view, @Nullable String url) {
                // The legacy string overload cannot tell a main frame from a subframe, so it
                // applies the settings for every navigation it keeps.
                boolean handled = LiteWebView.this.handleExternalScheme(url);
                if (!handled) {
                    LiteWebView.this.applyUserAgent(url);
                    LiteWebView.this.applyForceDark(url);
                    LiteWebView.this.applyMixedContent(url);
                }
                return handled;
            }
        });
    }

    /**
     * Bit 2 of mask marks the data argument as omitted, which makes it null.
     */
    public static void dispatchEvent$default(LiteWebView liteWebView, String type, JSONObject data, int mask, Object unused) {
        if ((mask & 2) != 0) {
            data = null;
        }
        liteWebView.dispatchEvent(type, data);
    }

    private final String getNuvaScript() {
        return (String) this.nuvaScript$delegate.getValue();
    }

    /**
     * Bit 8 of mask marks broadcast as omitted, which makes it false.
     */
    public static void emitBridgeEvent$default(LiteWebView liteWebView, String namespace, String eventName, JSONObject data, boolean broadcast, int mask, Object unused) {
        if ((mask & 8) != 0) {
            broadcast = false;
        }
        liteWebView.emitBridgeEvent(namespace, eventName, data, broadcast);
    }

    /**
     * Bit 2 of mask marks the rationale as omitted, which makes it null.
     */
    public static void requestPermissions$default(LiteWebView liteWebView, String[] permissions, CharSequence rationale, ResultCallback23 callback, int mask, Object unused) {
        if ((mask & 2) != 0) {
            rationale = null;
        }
        liteWebView.requestPermissions(permissions, rationale, callback);
    }

    @Nullable
    public final NavigationState takePendingNavigation(@NotNull String url) {
        NavigationState matchedState;
        Intrinsics.checkNotNullParameter(url, "url");
        NavigationTracker navigationTracker = this.pendingNavigation;
        if (navigationTracker == null || (matchedState = navigationTracker.match(url)) == null) {
            return null;
        }
        this.pendingNavigation = null;
        return matchedState;
    }

    /**
     * Called at every page start and from destroy, so back callbacks registered by one page never
     * outlive it.
     */
    public final void resetBackPressHandler() {
        this.backPressHandler.release();
    }

    public final void registerBackCallbacks(@NotNull Function0<Unit> onSystemBack, @NotNull Function0<Unit> onRelease) {
        Intrinsics.checkNotNullParameter(onSystemBack, "onSystemBack");
        Intrinsics.checkNotNullParameter(onRelease, "onRelease");
        this.backPressHandler.register(onSystemBack, onRelease);
    }

    public final boolean handleSystemBack() {
        // Returns whatever the handler reports, for example whether a registered callback took the
        // back press.
        return this.backPressHandler.handleBackPress();
    }

    /**
     * intent: URLs never get an explicit component here. For other custom schemes the intent is
     * resolved inside this app only. The activity's
     * component is returned only when WebViewUtils.isOwnPackage accepts it. A null result leaves
     * the intent implicit.
     */
    public final ComponentName resolveComponent(Intent intent, String scheme) {
        if (Intrinsics.areEqual(scheme, "intent")) {
            return null;
        }
        // The copy is restricted to this app's package so resolution happens only here. The intent
        // that will be launched keeps no package at this point.
        Intent ownPackageIntent = new Intent(intent);
        ownPackageIntent.setPackage(getContext().getPackageName());
        // MATCH_DEFAULT_ONLY considers only activities that declare the DEFAULT category, the same
        // ones startActivity can reach implicitly.
        ResolveInfo resolveInfo = getContext().getPackageManager().resolveActivity(ownPackageIntent, PackageManager.MATCH_DEFAULT_ONLY);
        ActivityInfo activityInfo = resolveInfo != null ? resolveInfo.activityInfo : null;
        if (activityInfo == null) {
            return null;
        }
        String packageName = getContext().getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "context.packageName");
        if (!WebViewUtils.isOwnPackage(packageName, activityInfo.packageName, activityInfo.name)) {
            return null;
        }
        return new ComponentName(activityInfo.packageName, activityInfo.name);
    }

    public final Intent buildNavigationIntent(String url, String scheme) {
        Intent intent;
        if (Intrinsics.areEqual(scheme, "intent")) {
            try {
                // Flag 1 is Intent.URI_INTENT_SCHEME, which parses the "intent:" syntax including
                // its extras.
                intent = Intent.parseUri(url, 1);
                String action = intent.getAction();
                // An intent URL without an action gets VIEW, so it can still resolve.
                if (action == null || action.length() == 0) {
                    intent.setAction("android.intent.action.VIEW");
                }
            } catch (URISyntaxException e) {
                Logger.e(TAG, "[navigation] malformed intent url " + e.getMessage());
                intent = null;
            }
            return intent;
        }
        return new Intent("android.intent.action.VIEW", Uri.parse(url));
    }

    public final void destroy() {
        // State is cleared and the bridge released first. The WebView is then removed from the
        // layout before it is destroyed, and it must not be used afterwards.
        this.pendingNavigation = null;
        this.localFiles.clear();
        this.localResourceUrls.clear();
        resetBackPressHandler();
        this.bridge.release2();
        removeView(this.platformWebView);
        this.platformWebView.destroy();
    }

    public final boolean canGoBack() {
        return this.platformWebView.canGoBack();
    }

    /**
     * Builds an event script from the type and optional data and evaluates it without waiting for
     * a result. This works on any thread.
     */
    public final void dispatchEvent(@NotNull String type, @Nullable JSONObject data) {
        Intrinsics.checkNotNullParameter(type, "type");
        Logger.d(TAG, "dispatchEvent type=" + type + " data=" + data);
        evaluateScript(WebViewUtils.buildEventScript(type, data), null);
    }

    public final void evaluateScript(@NotNull final String script, @Nullable final ValueCallback<String> resultCallback) {
        Intrinsics.checkNotNullParameter(script, "script");
        // evaluateJavascript must run on the UI thread. Calls from other threads are posted, so
        // their callback fires later and in posting order.
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            this.platformWebView.evaluateJavascript(script, resultCallback);
            return;
        }
        this.mainHandler.post(() -> evaluateScript$lambda$1(this, script, resultCallback));
    }

    /**
     * Before going back, the agent is switched to the one for the previous entry. For example, at
     * index 2 the agent for item 1 is applied, then goBack runs. At index 0 nothing changes and
     * goBack has no entry to go to.
     */
    public final void goBackInHistory() {
        WebBackForwardList backForwardList = this.platformWebView.copyBackForwardList();
        Intrinsics.checkNotNullExpressionValue(backForwardList, "platformWebView.copyBackForwardList()");
        if (backForwardList.getCurrentIndex() > 0) {
            applyUserAgent(backForwardList.getItemAtIndex(backForwardList.getCurrentIndex() - 1).getUrl());
        }
        this.platformWebView.goBack();
    }

    /**
     * Acts only on the first error of a navigation. Later main-frame errors are ignored until
     * onPageStarted clears the flag. The order is: mark failed, flip the tracker to FAILED, show
     * the error view, notify the listener, log.
     */
    public final void loadFailed(String url, String reason) {
        if (this.loadFailed) {
            return;
        }
        this.loadFailed = true;
        NavigationTracker navigationTracker = this.pendingNavigation;
        if (navigationTracker != null) {
            navigationTracker.state = NavigationState.FAILED;
        }
        showErrorView();
        Function1<? super String, Unit> failedListener = this.onNavigationFailed;
        if (failedListener != null) {
            failedListener.invoke(url);
        }
        Logger.e(TAG, "[navigation] load failed host=" + WebViewUtils.hostOf(url) + " reason=" + reason);
    }

    /**
     * A blank or null URL returns false and leaves the popup alone. Otherwise the URL either
     * launches externally or loads in this view, and the popup is stopped and its destruction
     * posted. Returning true stops the popup's own load.
     */
    public final boolean handleNewWindowUrlInternal(WebView popupWebView, String url) {
        if (url != null) {
            if (StringsKt.isBlank(url)) {
                url = null;
            }
            if (url != null) {
                if (!handleExternalScheme(url)) {
                    loadWebUrl(url);
                }
                popupWebView.stopLoading();
                // Posting defers destroy until after the popup's current callback has returned.
                this.mainHandler.post(() -> handleNewWindowUrlInternal$lambda$6(popupWebView));
                return true;
            }
        }
        return false;
    }

    public final void flushPendingScripts() {
        // The queue runs only when the gate reports it has just opened. When it does, every queued
        // script is evaluated in insertion order.
        if (this.scriptGate.tryOpen()) {
            Iterator<String> iterator = this.pendingScripts.iterator();
            while (iterator.hasNext()) {
                evaluateScript(iterator.next(), null);
            }
        }
    }

    /**
     * Returns false for null, blank, scheme-less or built-in-scheme URLs, which leaves them to the
     * WebView. Returns true for every other URL, even when nothing could be launched, so the
     * WebView never tries to load a foreign scheme itself.
     */
    public final boolean handleExternalScheme(String url) {
        boolean handled = false;
        if (url != null) {
            if (StringsKt.isBlank(url)) {
                url = null;
            }
            if (url != null) {
                String scheme = Uri.parse(url).getScheme();
                String normalizedScheme;
                if (scheme != null) {
                    Locale locale = Locale.ROOT;
                    normalizedScheme = StringFormats.lowerCase(locale, "ROOT", scheme, locale, "this as java.lang.String).toLowerCase(locale)");
                } else {
                    normalizedScheme = null;
                }
                if (normalizedScheme == null) {
                    normalizedScheme = "";
                }
                // "about:blank" stays in the WebView, as does a relative "page.html" with no
                // scheme.
                if (normalizedScheme.length() == 0 || BUILT_IN_SCHEMES.contains(normalizedScheme)) {
                    return false;
                }
                Intent navigationIntent = buildNavigationIntent(url, normalizedScheme);
                handled = true;
                // A malformed intent URL is consumed without launching anything or trying a
                // fallback.
                if (navigationIntent == null) {
                    return true;
                }
                // The fallback URL is taken out of the intent before launch, so it never reaches
                // the target app. It is used only if the launch fails.
                String stringExtra = navigationIntent.getStringExtra(EXTRA_BROWSER_FALLBACK_URL);
                navigationIntent.removeExtra(EXTRA_BROWSER_FALLBACK_URL);
                // BROWSABLE limits resolution to activities that accept links from a browser.
                // Clearing component and selector drops any explicit target written into an
                // "intent:" URL.
                navigationIntent.addCategory("android.intent.category.BROWSABLE");
                navigationIntent.setComponent(null);
                navigationIntent.setSelector(null);
                // An explicit component is set only when one of this app's activities matches a
                // non-intent scheme. Otherwise the system resolves the intent.
                ComponentName localComponent = resolveComponent(navigationIntent, normalizedScheme);
                if (localComponent != null) {
                    navigationIntent.setComponent(localComponent);
                    navigationIntent.setPackage(localComponent.getPackageName());
                }
                if (!(getContext() instanceof Activity)) {
                    // FLAG_ACTIVITY_NEW_TASK is needed when starting from a context
                    // that is not an Activity.
                    navigationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // The route "external" in the log means the system chose the target.
                try {
                    getContext().startActivity(navigationIntent);
                    String targetPackage = navigationIntent.getPackage();
                    Logger.d(TAG, "[navigation] scheme=" + normalizedScheme + " route=" + (localComponent == null ? "external" : "local") + " package=" + (targetPackage != null ? targetPackage : ""));
                } catch (ActivityNotFoundException unused) {
                    Logger.w(TAG, "[navigation] external app unavailable scheme=" + normalizedScheme);
                    handleFallbackUrl(stringExtra);
                } catch (SecurityException unused2) {
                    Logger.w(TAG, "[navigation] external app rejected scheme=" + normalizedScheme);
                    handleFallbackUrl(stringExtra);
                }
            }
        }
        return handled;
    }

    /**
     * Behaves like loadWebUrl but passes extra request headers to this load only. Only the header
     * names are logged, never the values.
     */
    public final void loadUrlWithHeaders(@NotNull String url, @NotNull Map<String, String> additionalHttpHeaders) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(additionalHttpHeaders, "additionalHttpHeaders");
        Logger.d(TAG, "loadUrl url=" + url + " headerKeys=" + CollectionsKt.joinToString(additionalHttpHeaders.keySet(), ", ", "", "", -1, "...", null));
        if (!handleExternalScheme(url)) {
            applyUserAgent(url);
            applyForceDark(url);
            applyMixedContent(url);
            resetVisibility();
            this.platformWebView.loadUrl(url, additionalHttpHeaders);
        }
    }

    /**
     * The callback receives the request id once the WebView has drawn the state that existed when
     * this was posted.
     */
    public final void postVisualStateCallback(long requestId, @NotNull final Function1<? super Long, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.platformWebView.postVisualStateCallback(requestId, new WebView.VisualStateCallback() {
            @Override
            public void onComplete(long completedRequestId) {
                callback.invoke(completedRequestId);
            }
        });
    }

    public final void handleFallbackUrl(String url) {
        if (url != null) {
            String normalizedScheme = null;
            if (StringsKt.isBlank(url)) {
                url = null;
            }
            if (url != null) {
                String scheme = Uri.parse(url).getScheme();
                if (scheme != null) {
                    Locale locale = Locale.ROOT;
                    normalizedScheme = StringFormats.lowerCase(locale, "ROOT", scheme, locale, "this as java.lang.String).toLowerCase(locale)");
                }
                if (!Intrinsics.areEqual(normalizedScheme, SCHEME_HTTP) && !Intrinsics.areEqual(normalizedScheme, SCHEME_HTTPS)) {
                    Logger.e(TAG, "[navigation] ignored non-web fallback scheme=" + (normalizedScheme == null ? "" : normalizedScheme));
                    return;
                }
                loadWebUrl(url);
            }
        }
    }

    /**
     * External schemes are handed off. Otherwise the settings for the URL are applied and both
     * children are hidden before the load starts.
     */
    public final void loadWebUrl(@NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        Logger.d(TAG, "loadUrl url=" + url);
        if (!handleExternalScheme(url)) {
            applyUserAgent(url);
            applyForceDark(url);
            applyMixedContent(url);
            resetVisibility();
            this.platformWebView.loadUrl(url);
        }
    }

    @Nullable
    public final String resolveLocalPath(@NotNull String localPath) {
        Intrinsics.checkNotNullParameter(localPath, "localPath");
        try {
            File file = this.localFiles.get(localPath);
            if (file == null) {
                File pathFile = new File(localPath);
                if (!pathFile.isFile()) {
                    return null;
                }
                String resourceUrl = this.localResourceUrls.get(pathFile.getCanonicalPath());
                if (resourceUrl == null) {
                    return null;
                }
                file = this.localFiles.get(resourceUrl);
            }
            if (file == null || !file.isFile()) {
                return null;
            }
            return file.getCanonicalPath();
        } catch (IOException unused) {
            return null;
        }
    }

    @NotNull
    public final String resolveLocalResource(@NotNull String filePath) {
        try {
            Intrinsics.checkNotNullParameter(filePath, "filePath");
            File file = new File(filePath);
            if (!file.isFile()) {
                return "";
            }
            ConcurrentHashMap<String, String> concurrentHashMap = this.localResourceUrls;
            String canonicalPath = file.getCanonicalPath();
            String resourceUrl = concurrentHashMap.get(canonicalPath);
            if (resourceUrl == null) {
                // The extension is lowercased and stripped to [a-z0-9]. For example, "Photo.JPG"
                // gets ".jpg", "clip.m-p4" gets ".mp4", and a file with no extension gets no
                // suffix. The suffix lets MIME lookup by name work for the served response.
                String extension = FilesKt.getExtension(file);
                Locale locale = Locale.ROOT;
                String lowerExtension = StringFormats.lowerCase(locale, "ROOT", extension, locale, "this as java.lang.String).toLowerCase(locale)");
                String safeExtension = new Regex("[^a-z0-9]").replace(lowerExtension, "");
                String suffix = safeExtension.length() > 0 ? "." + safeExtension : "";
                // Each local file is exposed under a random URL that shouldInterceptRequest serves.
                String newUrl = "https://resource/" + UUID.randomUUID() + suffix;
                this.localFiles.put(newUrl, file);
                // If two callers register the same file at once, putIfAbsent keeps the first URL
                // and both callers return it. The other generated URL stays as a key in
                // localFiles.
                String existing = concurrentHashMap.putIfAbsent(canonicalPath, newUrl);
                resourceUrl = existing == null ? newUrl : existing;
            }
            Intrinsics.checkNotNullExpressionValue(resourceUrl, "localResourceUrls.getOrP\u2026e\n            }\n        }");
            return resourceUrl;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Serves only URLs present in localFiles that still point to a regular file; any other URL
     * returns null. IO errors are rethrown unchecked.
     */
    public final WebResourceResponse interceptLocalResource(String url, String range) {
        try {
            File file = this.localFiles.get(url);
            if (file == null || !file.isFile()) {
                return null;
            }
            long length = file.length();
            // Example for a 1000-byte file: without a range, start is 0 and end 999, giving status
            // 200 and Content-Length 1000. If the parsed range yields 100..199, Content-Length is
            // 100 with status 206 and "bytes 100-199/1000".
            ByteRange byteRange = WebViewUtils.parseByteRange(range, length);
            long start = byteRange != null ? byteRange.start : 0L;
            long end;
            if (byteRange != null) {
                end = byteRange.end;
            } else {
                // For an empty file, end would be -1 and is clamped to 0. Content-Length is then
                // forced to 0.
                end = length - 1;
                if (end < 0) {
                    end = 0;
                }
            }
            long contentLength = length == 0 ? 0L : (end - start) + 1;
            FileInputStream fileInputStream = new FileInputStream(file);
            if (start > 0) {
                // Seeks the stream to the first requested byte, and LimitedInputStream stops it
                // after contentLength bytes.
                fileInputStream.getChannel().position(start);
            }
            Map headers = MapsKt.mapOf(new Pair[]{new Pair<>("Accept-Ranges", "bytes"), new Pair<>("Content-Length", String.valueOf(contentLength))});
            if (byteRange != null) {
                headers.put("Content-Range", "bytes " + start + "-" + end + "/" + length);
            }
            String name = file.getName();
            Intrinsics.checkNotNullExpressionValue(name, "file.name");
            MimeType mimeTypeInfo = MimeTypes.INSTANCE.getMimeType(name);
            return new WebResourceResponse(mimeTypeInfo.mimeType, mimeTypeInfo.encoding, byteRange == null ? 200 : 206, byteRange == null ? "OK" : "Partial Content", headers, new LimitedInputStream(fileInputStream, contentLength));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * The tracker is set before loading so that onPageStarted already updates it. If the URL goes
     * to an external app, no page callbacks fire and the tracker stays pending.
     */
    public final void startNavigation(@NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        this.pendingNavigation = new NavigationTracker(url);
        loadWebUrl(url);
    }

    /**
     * Returns the handler registered for the API name, or null if none is registered.
     */
    @Nullable
    public final JsApiHandler getBridgeApi(@NotNull String api) {
        Intrinsics.checkNotNullParameter(api, "api");
        return this.bridge.handlers.get(api);
    }

    public final void registerBridgeApi(@NotNull String api, @NotNull JsApiHandler handler) {
        Intrinsics.checkNotNullParameter(api, "api");
        Intrinsics.checkNotNullParameter(handler, "handler");
        this.bridge.registerHandler(api, handler);
    }

    /**
     * Sends an event on the bridge's channel. The broadcast flag is passed through unchanged.
     */
    public final void emitBridgeEvent(@NotNull String namespace, @NotNull String eventName, @NotNull JSONObject data, boolean broadcast) {
        Intrinsics.checkNotNullParameter(namespace, "namespace");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Intrinsics.checkNotNullParameter(data, "data");
        this.bridge.channelBridge.dispatchEvent(namespace, eventName, data, broadcast);
    }

    /**
     * Registers a listener for one namespace and event pair on the bridge channel.
     */
    public final void addBridgeListener(@NotNull String namespace, @NotNull String eventName, @NotNull JsonCallback2 listener) {
        Intrinsics.checkNotNullParameter(namespace, "namespace");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.bridge.channelBridge.registerListener(namespace, eventName, listener);
    }

    public final void removeBridgeListener(@NotNull String namespace, @NotNull String eventName) {
        Intrinsics.checkNotNullParameter(namespace, "namespace");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        this.bridge.channelBridge.unregisterListener(namespace, eventName);
    }

    /**
     * The retry button reloads the current URL and resets both children to hidden.
     */
    public static void onRetryClicked$lambda$0(LiteWebView liteWebView, View view) {
        Intrinsics.checkNotNullParameter(liteWebView, "this$0");
        liteWebView.reload();
    }

    public static final void handleNewWindowUrlInternal$lambda$6(WebView webView) {
        Intrinsics.checkNotNullParameter(webView, "$popupWebView");
        webView.destroy();
    }

    public final void setActivityLauncherDelegate(WebActivityLauncher activityLauncher) {
        this.activityLauncher = activityLauncher;
    }

    /**
     * With no delegate, the callback gets false at once and every requested permission maps to
     * false. The map keeps request order, merges duplicate names and starts with a capacity of at
     * least 16.
     */
    public final void requestPermissions(@NotNull String[] permissions, @Nullable CharSequence rationale, @NotNull ResultCallback23 callback) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(callback, "callback");
        PermissionRequester delegate = this.permissionDelegate;
        if (delegate == null) {
            int capacity = MapsKt.mapCapacity(permissions.length);
            Map<String, Boolean> denied = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
            for (String permission : permissions) {
                denied.put(permission, Boolean.FALSE);
            }
            callback.onResult(false, denied);
            return;
        }
        delegate.requestPermissions(permissions, rationale, callback);
    }

    @NotNull
    public final LiteWebPageContext getPageContext() {
        return this.pageContext;
    }

    public final void setPageContext$qwen_note_webview_release(@NotNull LiteWebPageContext liteWebPageContext) {
        Intrinsics.checkNotNullParameter(liteWebPageContext, "<set-?>");
        this.pageContext = liteWebPageContext;
    }

    @NotNull
    public final WebView getPlatformWebView$qwen_note_webview_release() {
        return this.platformWebView;
    }

    @Nullable
    public final Function0<Unit> getOnCloseRequested() {
        return this.onCloseRequested;
    }

    public final void setOnCloseRequested(Function0<Unit> onCloseRequested) {
        this.onCloseRequested = onCloseRequested;
    }

    @Nullable
    public final String getUrl() {
        return this.platformWebView.getUrl();
    }

    /**
     * Colors both the container and the WebView, so the area behind a hidden WebView matches the
     * page.
     */
    public final void setPageBackgroundColor(int color) {
        setBackgroundColor(color);
        this.platformWebView.setBackgroundColor(color);
    }

    /**
     * The three view states: page shown, error shown, or both hidden while loading.
     */
    public final void showWebView() {
        this.errorView.setVisibility(View.GONE);
        this.platformWebView.setVisibility(View.VISIBLE);
    }

    public final void showErrorView() {
        this.platformWebView.setVisibility(View.INVISIBLE);
        this.errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Used before each load. The container's own background shows until commit or error.
     */
    public final void resetVisibility() {
        this.platformWebView.setVisibility(View.INVISIBLE);
        this.errorView.setVisibility(View.GONE);
    }

    /**
     * Blank scripts are ignored. A script is always queued for future pages, and it also runs
     * immediately if the current page's gate is already open.
     */
    public final void injectWhenReady(@NotNull String script) {
        Intrinsics.checkNotNullParameter(script, "script");
        if (StringsKt.isBlank(script)) {
            return;
        }
        this.pendingScripts.add(script);
        if (this.scriptGate.isOpen()) {
            evaluateScript(script, null);
        }
    }

    /**
     * With native support, the "*" origin rule runs the script in every frame's document before
     * page scripts. Otherwise it is queued for replay at page start.
     */
    public final void addDocumentStartScript(@NotNull String script) {
        Intrinsics.checkNotNullParameter(script, "script");
        if (StringsKt.isBlank(script)) {
            return;
        }
        if (this.documentStartScript) {
            WebViewCompat.addDocumentStartJavaScript(this.platformWebView, script, SetsKt.setOf("*"));
        } else {
            this.pendingStartScripts.add(script);
        }
    }

    /**
     * Starts the bridge when the host resumes and stops it on pause, so bridge work follows the
     * host's lifecycle.
     */
    public final void onHostResume() {
        this.bridge.start();
    }

    public final void onHostPause() {
        this.bridge.stop();
    }

    /**
     * With no launcher set, the callback is answered at once with 0 and null data. Otherwise the
     * launcher starts the intent and reports its result.
     */
    public final void dispatchActivityResult(@NotNull Intent intent, @NotNull ActivityResultCallback callback) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        Intrinsics.checkNotNullParameter(callback, "callback");
        WebActivityLauncher launcher = this.activityLauncher;
        if (launcher == null) {
            callback.onActivityResult(0, null);
        } else {
            launcher.launchForResult(intent, callback);
        }
    }

    /**
     * Reapplies the agent for the current URL and hides both children before the reload starts, as
     * a fresh load does.
     */
    public final void reload() {
        applyUserAgent(this.platformWebView.getUrl());
        resetVisibility();
        this.platformWebView.reload();
    }

    public final void setOnTitleChanged(Function1<? super String, Unit> listener) {
        this.onTitleChanged = listener;
    }

    public final void setOnPageCommitVisible(Function1<? super String, Unit> listener) {
        this.onPageCommitVisible = listener;
    }

    public final void setOnProgressChanged(Function1<? super Integer, Unit> listener) {
        this.onProgressChanged = listener;
    }

    public final Function1<String, Unit> getOnPageStarted() {
        return (Function1<String, Unit>) this.onPageStarted;
    }

    public final void setOnPageStarted(Function1<? super String, Unit> listener) {
        this.onPageStarted = listener;
    }

    public final Function1<String, Unit> getOnPageFinished() {
        return (Function1<String, Unit>) this.onPageFinished;
    }

    public final void setOnPageFinished(Function1<? super String, Unit> listener) {
        this.onPageFinished = listener;
    }

    public final Function1<String, Unit> getOnTitleChanged() {
        return (Function1<String, Unit>) this.onTitleChanged;
    }

    public final Function1<String, Unit> getOnPageCommitVisible() {
        return (Function1<String, Unit>) this.onPageCommitVisible;
    }

    public final Function1<Integer, Unit> getOnProgressChanged() {
        return (Function1<Integer, Unit>) this.onProgressChanged;
    }

    public final PermissionRequester getPermissionDelegate() {
        return this.permissionDelegate;
    }

    public final void setPermissionDelegate(PermissionRequester permissionDelegate) {
        this.permissionDelegate = permissionDelegate;
    }

    public final WebActivityLauncher getActivityLauncherDelegate() {
        return this.activityLauncher;
    }

    public final Function1<String, Unit> getOnNavigationStarted$qwen_note_webview_release() {
        return (Function1<String, Unit>) this.onNavigationStarted;
    }

    public final void setOnNavigationStarted$qwen_note_webview_release(Function1<? super String, Unit> listener) {
        this.onNavigationStarted = listener;
    }

    public final Function1<String, Unit> getOnNavigationFinished$qwen_note_webview_release() {
        return (Function1<String, Unit>) this.onNavigationFinished;
    }

    public final void setOnNavigationFinished$qwen_note_webview_release(Function1<? super String, Unit> listener) {
        this.onNavigationFinished = listener;
    }

    public final Function1<String, Unit> getOnNavigationCommittedVisible$qwen_note_webview_release() {
        return (Function1<String, Unit>) this.onNavigationCommittedVisible;
    }

    public final void setOnNavigationCommittedVisible$qwen_note_webview_release(Function1<? super String, Unit> listener) {
        this.onNavigationCommittedVisible = listener;
    }

    public final Function1<String, Unit> getOnNavigationFailed$qwen_note_webview_release() {
        return (Function1<String, Unit>) this.onNavigationFailed;
    }

    public final void setOnNavigationFailed$qwen_note_webview_release(Function1<? super String, Unit> listener) {
        this.onNavigationFailed = listener;
    }

    public final Function1<Boolean, Unit> getOnSystemBackControlChanged$qwen_note_webview_release() {
        return (Function1<Boolean, Unit>) this.onSystemBackControlChanged;
    }

    /**
     * A newly set listener is called immediately with the handler's current state, so it starts in
     * sync.
     */
    public final void setOnSystemBackControlChanged$qwen_note_webview_release(Function1<? super Boolean, Unit> listener) {
        this.onSystemBackControlChanged = listener;
        if (listener != null) {
            listener.invoke(this.backPressHandler.isRegistered());
        }
    }

    /**
     * The policy for the URL (an empty string when null) picks on or off. Algorithmic darkening is
     * preferred. On older WebViews, setForceDark takes 1 (FORCE_DARK_AUTO) or 0 (FORCE_DARK_OFF).
     * With neither feature, nothing changes.
     */
    public final void applyForceDark(String url) {
        int forceDark = DarkModePolicy.INSTANCE.forUrl(url == null ? "" : url).forceDark ? 1 : 0;
        if (WebViewFeature.isFeatureSupported("ALGORITHMIC_DARKENING")) {
            WebSettingsCompat.setAlgorithmicDarkeningAllowed(this.platformWebView.getSettings(), forceDark != 0);
            return;
        }
        if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
            WebSettingsCompat.setForceDark(this.platformWebView.getSettings(), forceDark);
        }
    }

    public final void applyMixedContent(String url) {
        // 0 is MIXED_CONTENT_ALWAYS_ALLOW, used for URLs that allow mixed content, and 1 is
        // MIXED_CONTENT_NEVER_ALLOW, used for all other URLs, including null.
        this.platformWebView.getSettings().setMixedContentMode(!WebViewUtils.allowsMixedContent(url) ? 1 : 0);
    }

    public final void applyUserAgent(String url) {
        String systemUserAgent = this.systemUserAgent;
        Intrinsics.checkNotNullExpressionValue(systemUserAgent, "systemUserAgent");
        AppEnvironment.getInstance();
        // The agent is derived from the URL, the base captured at construction and the configured
        // extra text. The settings are written only when the result differs from the current
        // agent.
        String userAgent = WebViewUtils.buildUserAgentForUrl(url, systemUserAgent, AppConfig.INSTANCE.userAgentExtra());
        if (!Intrinsics.areEqual(this.platformWebView.getSettings().getUserAgentString(), userAgent)) {
            this.platformWebView.getSettings().setUserAgentString(userAgent);
        }
    }

    /**
     * Runs on the main looper after being posted from evaluateScript.
     */
    public static final void evaluateScript$lambda$1(LiteWebView liteWebView, String script, ValueCallback valueCallback) {
        Intrinsics.checkNotNullParameter(liteWebView, "this$0");
        Intrinsics.checkNotNullParameter(script, "$script");
        liteWebView.platformWebView.evaluateJavascript(script, valueCallback);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call site, so checked exceptions propagate
        // without a throws clause. Callers write "throw sneakyThrow(t)" because this method never
        // returns.
        throw (T) thrown;
    }

    /** The companion's factory, as a static for Kotlin callers (QNWebViewFactory). */
    @NotNull
    public static LiteWebView create(@NotNull Context context, @NotNull WebView platformWebView, @NotNull OfflineResources offlineResources) {
        return Companion.create(context, platformWebView, offlineResources);
    }

    /**
     * Static forwarder to the companion's settings setup, to be applied to a WebView before it is
     * wrapped.
     */
    public static void configureWebView(@NotNull WebView webView) {
        Companion.configureWebView(webView);
    }

    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final LiteWebView create(@NotNull Context context, @NotNull WebView platformWebView, @NotNull OfflineResources offlineResources) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(platformWebView, "platformWebView");
            Intrinsics.checkNotNullParameter(offlineResources, "offlineResources");
            return new LiteWebView(context, platformWebView, offlineResources, null);
        }

        /**
         * Returns the shared BUILT_IN_SCHEMES instance itself, not a copy.
         */
        @NotNull
        public final Set<String> getAllowedSchemes() {
            return LiteWebView.BUILT_IN_SCHEMES;
        }

        @SuppressLint({"SetJavaScriptEnabled"})
        public final void configureWebView(@NotNull WebView webView) {
            Intrinsics.checkNotNullParameter(webView, "webView");
            // Multiple windows plus script-opened windows are needed for onCreateWindow to be
            // called, which is where popups are captured and redirected. JavaScript and DOM
            // storage are needed by pages and the bridge script.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setSupportMultipleWindows(true);
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
