/*
 * Logs the timing of a web page's load stages as "[performance]" lines under one trace. The trace
 * id is the start time from SystemClock.elapsedRealtime, and each line carries the ms elapsed
 * since then together with a host. An instance keeps the start time and the host of the first url,
 * and has one flag per stage that should be logged only once: load requested, navigation started,
 * page finished and first frame visible. The webview requested and ready stages log on every call.
 * The static recordActivityCreated logs the activity stage before any tracker exists, using the
 * same formatting path in Companion.logStage.
 */
package com.obtaren.qwnote.webview;

import android.net.Uri;
import android.os.SystemClock;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Logger7;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.SourceDebugExtension;
import unnamed.StringUtils6;

public final class WebPageLoadTracker {

    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    public static final String LOG_TAG = "WebPageLoad";

    @NotNull
    public static final String STAGE_ACTIVITY_ON_CREATE = "activity_on_create";

    @NotNull
    public static final String STAGE_H5_FIRST_FRAME_VISIBLE = "h5_first_frame_visible";

    @NotNull
    public static final String STAGE_LOAD_URL_REQUESTED = "load_url_requested";

    @NotNull
    public static final String STAGE_NAVIGATION_STARTED = "navigation_started";

    @NotNull
    public static final String STAGE_PAGE_FINISHED = "page_finished";

    @NotNull
    public static final String STAGE_WEBVIEW_READY = "webview_ready";

    @NotNull
    public static final String STAGE_WEBVIEW_REQUESTED = "webview_requested";
    /**
     * Each of these once-only flags starts false and is set before its stage is logged, so
     * repeated callbacks from a page produce one log line per stage.
     */
    public boolean firstFrameVisible;

    @NotNull
    public final String host;
    public boolean loadUrlRequested;
    public boolean navigationStarted;
    public boolean pageFinished;
    /**
     * Also printed as traceId, so every line from one tracker shares an id; lines from
     * LiteWebViewActivity share it too when the same elapsedRealtime value is passed in.
     */
    public final long startTime;

    public WebPageLoadTracker(long startTime, @NotNull String initialUrl) {
        Intrinsics.checkNotNullParameter(initialUrl, "initialUrl");
        this.startTime = startTime;
        String host = Uri.parse(initialUrl).getHost();
        // A url with no host, such as an empty string, leaves the fallback host empty.
        this.host = host == null ? "" : host;
    }

    public final void recordStage(String stage, String source, String url) {
        Companion.logStage(this.startTime, this.host, stage, source, url);
    }

    // Fills in the default source and url for the arguments flagged in mask
    public static /* synthetic */ void recordStageWithDefaults$default(WebPageLoadTracker tracker, String stage, String source, String url, int mask, Object marker) {
        // Example: mask 2 resets only source to the empty string; mask 6 also sets url to null, so
        // the line shows just the initial host and no source.
        if ((mask & 2) != 0) {
            source = "";
        }
        if ((mask & 4) != 0) {
            url = null;
        }
        tracker.recordStage(stage, source, url);
    }

    public final void markFirstFrameVisible(@Nullable String currentUrl, @NotNull String source) {
        Intrinsics.checkNotNullParameter(source, "source");
        // Only the first call logs; later calls return at once whatever source or url they carry.
        if (this.firstFrameVisible) {
            return;
        }
        this.firstFrameVisible = true;
        recordStage(STAGE_H5_FIRST_FRAME_VISIBLE, source, currentUrl);
    }

    public final void markLoadUrlRequested(@Nullable String currentUrl) {
        if (this.loadUrlRequested) {
            return;
        }
        this.loadUrlRequested = true;
        recordStageWithDefaults$default(this, STAGE_LOAD_URL_REQUESTED, null, currentUrl, 2, null);
    }

    public final void markNavigationStarted(@Nullable String currentUrl) {
        if (this.navigationStarted) {
            return;
        }
        this.navigationStarted = true;
        recordStageWithDefaults$default(this, STAGE_NAVIGATION_STARTED, null, currentUrl, 2, null);
    }

    public final void markPageFinished(@Nullable String currentUrl) {
        if (this.pageFinished) {
            return;
        }
        this.pageFinished = true;
        recordStageWithDefaults$default(this, STAGE_PAGE_FINISHED, null, currentUrl, 2, null);
    }

    /**
     * No once-only flag here, so each call logs a new line with elapsed time measured from the
     * same start.
     */
    public final void markWebViewReady() {
        recordStageWithDefaults$default(this, STAGE_WEBVIEW_READY, null, null, 6, null);
    }

    public final void markWebViewRequested() {
        recordStageWithDefaults$default(this, STAGE_WEBVIEW_REQUESTED, null, null, 6, null);
    }

    @SourceDebugExtension("SMAP\nLiteWebViewFragment.kt\nKotlin\n*S Kotlin\n*F\n+ 1 LiteWebViewFragment.kt\ncom/obtaren/qwnote/webview/LiteWebPageLoadTracker$Companion\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,488:1\n1#2:489\n*E\n")
    public static final class Companion {
        public Companion() {
        }

        /**
         * Works without a tracker instance: mask 24 is bits 8 and 16, so the source is empty and
         * the url null, and the line shows the host of the given url.
         */
        public final void recordActivityCreated(long startTime, @NotNull String url) {
            Intrinsics.checkNotNullParameter(url, "url");
            String host = Uri.parse(url).getHost();
            logStageWithDefaults$default(this, startTime, host == null ? "" : host, WebPageLoadTracker.STAGE_ACTIVITY_ON_CREATE, null, null, 24, null);
        }

        public final void logStage(long startTime, String host, String stage, String source, String url) {
            // If startTime is later than now, for example a zero-based value passed with a
            // different clock, the negative gap is clamped to 0 rather than logged.
            long elapsedMs = SystemClock.elapsedRealtime() - startTime;
            String logPart;
            if (elapsedMs < 0) {
                elapsedMs = 0;
            }
            // logPart is reused below for the " source=" suffix; here it holds the current url's
            // host.
            if (url == null || (logPart = Uri.parse(url).getHost()) == null) {
                logPart = "";
            }
            // The current url's host wins over the initial one when present
            String logHost = logPart;
            if (logHost.length() == 0) {
                logHost = host;
            }
            // An empty or whitespace source, which is what the default paths pass, adds no suffix;
            // a source of "js" adds " source=js".
            if (StringUtils6.isBlank(source)) {
                source = null;
            }
            String tag = WebPageLoadTracker.LOG_TAG;
            if (source == null || (logPart = " source=".concat(source)) == null) {
                logPart = "";
            }
            // Example: startTime 1000, now 1250, stage page_finished, no source gives traceId=1000
            // stage=page_finished elapsedMs=250 and the chosen host.
            Logger7.info(tag, "[performance] traceId=" + startTime + " stage=" + stage + " elapsedMs=" + elapsedMs + " host=" + logHost + logPart);
        }

        // Fills in the default source and url for the arguments flagged in mask
        public static /* synthetic */ void logStageWithDefaults$default(Companion companion, long startTime, String host, String stage, String source, String url, int mask, Object marker) {
            // Bit 8 defaults source to the empty string and bit 16 defaults url to null; other
            // bits are ignored.
            if ((mask & 8) != 0) {
                source = "";
            }
            if ((mask & 16) != 0) {
                url = null;
            }
            companion.logStage(startTime, host, stage, source, url);
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
