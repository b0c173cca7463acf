/*
 * Opens LiteWebView pages, either as a full activity or as a bottom-sheet panel, after OpenLimiter
 * allows the page id. dispatch is the single entry: open and openPanel build a request and only
 * log its outcome, while the helpers start the activity or show the sheet and return OPENED or
 * FAILED. When an activity launch throws, the page id is released back to OpenLimiter so a failed
 * open is not left counted, and a bottom sheet that has no usable host activity falls back to a
 * dedicated panel activity.
 */
package com.obtaren.qwnote.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.NoWhenBranchMatchedException;

import unnamed.ContextExtension;
import unnamed.BottomSheetHostFragment;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Logger;
import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;
import unnamed.OpenLimiter;
import unnamed.OpenResult;

public final class LiteWebViewNavigator {
    /**
     * Shared instance built with the int-marker constructor; both constructors do nothing, so the
     * class keeps no state of its own.
     */
    @NotNull
    public static final LiteWebViewNavigator INSTANCE = new LiteWebViewNavigator(0);

    @NotNull
    public static final String PANEL_TAG_PREFIX = "lite_webview_panel_";

    @NotNull
    public static final String TAG = "LiteWebViewNavigator";

    public LiteWebViewNavigator() {
    }

    public final void open(@NotNull Context context, @NotNull String url) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        // Builds a default, non-panel request for the URL; OPENED is returned silently and only
        // the two failure results are logged.
        OpenResult result = dispatch(context, new LiteWebViewOpenRequest(url, null, null, false, null, null, 62, null));
        switch (result) {
            case TOO_MANY:
                Logger.w(TAG, "ignore navigation because too many LiteWebView pages are open");
                return;
            case FAILED:
                Logger.w(TAG, "failed to start LiteWebView page");
                return;
            default:
                return;
        }
    }

    @NotNull
    public final OpenResult dispatch(@NotNull Context context, @NotNull LiteWebViewOpenRequest request) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(request, "request");
        // The limit is checked before any launch, so a TOO_MANY result never starts an activity or
        // shows a sheet.
        if (!OpenLimiter.INSTANCE.canOpen(context, request.pageId)) {
            return OpenResult.TOO_MANY;
        }
        // Every Presentation value must be handled here; a value with no branch throws rather than
        // returning silently.
        switch (request.getPresentation()) {
            case ACTIVITY:
                return openInActivity(context, request);
            case BOTTOM_SHEET:
                return openInBottomSheet(context, request);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final OpenResult openInActivity(Context context, LiteWebViewOpenRequest request) {
        Intent intent = LiteWebViewActivity.Companion.createIntentFromRequest(context, request);
        // A context that is not an Activity has no task to launch into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return OpenResult.OPENED;
        } catch (ActivityNotFoundException e) {
            OpenLimiter.INSTANCE.release(request.pageId);
            Logger.w(TAG, "LiteWebView activity is unavailable " + e.getMessage());
            return OpenResult.FAILED;
        } catch (SecurityException securityError) {
            OpenLimiter.INSTANCE.release(request.pageId);
            Logger.w(TAG, "LiteWebView activity launch was rejected " + securityError.getMessage());
            return OpenResult.FAILED;
        }
    }

    public final OpenResult openInBottomSheet(Context context, LiteWebViewOpenRequest request) {
        FragmentManager fragmentManager;
        // The sheet needs a FragmentActivity whose FragmentManager can still accept a new
        // fragment; otherwise the request goes to openInPanelActivity.
        FragmentActivity activity = ContextExtension.findFragmentActivity(context);
        if (activity != null) {
            fragmentManager = activity.getSupportFragmentManager();
        } else {
            fragmentManager = null;
        }
        // Without a usable host activity the panel falls back to its own activity.
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || fragmentManager == null || fragmentManager.isStateSaved()) {
            return openInPanelActivity(context, request);
        }
                // The page fragment is given the current elapsedRealtime as its load-start time, so
        // loading is measured from the moment the sheet is built.
        BottomSheetHostFragment sheet = BottomSheetHostFragment.newInstanceWithOptions(LiteWebPageFragment.class, LiteWebPageFragment.Companion.createArguments(request, false, SystemClock.elapsedRealtime()), true, false);
        sheet.setDraggable(request.isDraggable());
        sheet.setAvoidIme(request.isSemiPanel());
        // The tag is the prefix plus the page id, so each panel on the FragmentManager can be
        // found by its id.
        sheet.show(fragmentManager, PANEL_TAG_PREFIX + request.pageId);
        Logger.i(TAG, "opened targetPanel with QNBottomSheetDialogFragment");
        return OpenResult.OPENED;
    }

    public final void openPanel(@NotNull Context context, @NotNull String url, @Nullable String extra) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        // Same as open, except that the request has the panel flag set to true and carries extra.
        OpenResult result = dispatch(context, new LiteWebViewOpenRequest(url, null, null, true, extra, null, 38, null));
        switch (result) {
            case TOO_MANY:
                Logger.w(TAG, "ignore panel navigation because too many LiteWebView pages are open");
                return;
            case FAILED:
                Logger.w(TAG, "failed to start LiteWebView panel");
                return;
            default:
                return;
        }
    }

    /**
     * Mirrors openInActivity for the panel activity, with the same new-task flag and the same
     * release on failure.
     */
    public final OpenResult openInPanelActivity(Context context, LiteWebViewOpenRequest request) {
        Intent intent = LiteWebViewPanelActivity.Companion.createIntent(context, request);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return OpenResult.OPENED;
        } catch (ActivityNotFoundException e) {
            OpenLimiter.INSTANCE.release(request.pageId);
            Logger.w(TAG, "LiteWebView panel activity is unavailable " + e.getMessage());
            return OpenResult.FAILED;
        } catch (SecurityException securityError) {
            OpenLimiter.INSTANCE.release(request.pageId);
            Logger.w(TAG, "LiteWebView panel activity launch was rejected " + securityError.getMessage());
            return OpenResult.FAILED;
        }
    }

    public LiteWebViewNavigator(int marker) {
    }
}
