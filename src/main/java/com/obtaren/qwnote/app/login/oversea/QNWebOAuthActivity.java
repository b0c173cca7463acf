/*
 * Opens an authorize URL in a Custom Tab and returns the redirect it receives as this activity's
 * result. The first onResume launches the tab and marks the flow started. The redirect then
 * arrives as a new intent; it is accepted only if its scheme matches the expected one and is
 * returned as RESULT_OK with that URI. If the activity resumes without a matching redirect, a
 * timer finishes with RESULT_CANCELED after GRACE_PERIOD_MS unless a redirect or a pause comes
 * first. The URL, scheme and started flag are saved across recreation, so the tab is not opened
 * twice.
 */
package com.obtaren.qwnote.app.login.oversea;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.obtaren.qwnote.base.ui.QNBaseActivity;

import androidx.browser.customtabs.CustomTabsIntent;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.Logger2;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.text.StringsKt;

public final class QNWebOAuthActivity extends QNBaseActivity {
    @NotNull public static final String EXTRA_AUTHORIZE_URL = "qn_oauth_authorize_url";
    @NotNull public static final String EXTRA_REDIRECT_SCHEME = "qn_oauth_redirect_scheme";

    @NotNull public static final String STATE_AUTHORIZE_URL = "qn_oauth_state_authorize_url";
    @NotNull public static final String STATE_REDIRECT_SCHEME = "qn_oauth_state_redirect_scheme";
    @NotNull public static final String STATE_AUTHORIZATION_STARTED = "qn_oauth_state_authorization_started";
    /**
     * How long a resume without a matching redirect waits before the flow is treated as cancelled.
     */
    public static final long GRACE_PERIOD_MS = 500L;
    @NotNull public static final String LOG_TAG = "QNSaaS";
    @NotNull public static final String LOG_SUBTAG = "WebOAuth";

    public static final class WebOAuthIntents {
        public WebOAuthIntents() {
        }

        public WebOAuthIntents(DefaultConstructorMarker marker) {
        }

        @NotNull public final Intent createIntent(@NotNull Context context,
                                                  @NotNull String authorizeUrl, @NotNull String redirectScheme) {
            Intent intent = new Intent(context, QNWebOAuthActivity.class);
            intent.putExtra(EXTRA_AUTHORIZE_URL, authorizeUrl); intent.putExtra(EXTRA_REDIRECT_SCHEME, redirectScheme);
            return intent;
        }
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh start reads the caller's extras. Recreation restores the saved values, including
        // whether the tab was already opened.
        if (savedInstanceState == null) { authorizeUrl = getIntent().getStringExtra(EXTRA_AUTHORIZE_URL); redirectScheme = getIntent().getStringExtra(EXTRA_REDIRECT_SCHEME); }
        else { authorizeUrl = savedInstanceState.getString(STATE_AUTHORIZE_URL); redirectScheme = savedInstanceState.getString(STATE_REDIRECT_SCHEME); authorizationStarted = savedInstanceState.getBoolean(STATE_AUTHORIZATION_STARTED); }
    }

    @Override public void onNewIntent(@NotNull Intent intent) {
        super.onNewIntent(intent); setIntent(intent);
        // Removes any pending cancel, so a redirect arriving during the grace period decides the
        // result.
        handler.removeCallbacks(graceTimeoutTask); handleRedirectIntent();
    }

    @Override public void onResume() {
        super.onResume();
        if (isFinishing()) return;
        // The first resume opens the tab; after that the flag makes each resume look for the
        // redirect instead of reopening the page.
        if (!authorizationStarted) { startAuthorization(); return; }
        // With no redirect yet, for instance after the tab was closed, the timer restarts;
        // removing it first keeps only one task pending.
        if (!handleRedirectIntent()) { handler.removeCallbacks(graceTimeoutTask); handler.postDelayed(graceTimeoutTask, GRACE_PERIOD_MS); }
    }

    /**
     * Opening the tab pauses this activity, and cancelling the timer here keeps the flow alive
     * while the page is in front.
     */
    @Override public void onPause() { super.onPause(); handler.removeCallbacks(graceTimeoutTask); }

    @Override public void onDestroy() { handler.removeCallbacks(graceTimeoutTask); super.onDestroy(); }

    @Override public void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState); outState.putString(STATE_AUTHORIZE_URL, authorizeUrl);
        outState.putString(STATE_REDIRECT_SCHEME, redirectScheme); outState.putBoolean(STATE_AUTHORIZATION_STARTED, authorizationStarted);
    }

    public final void startAuthorization() {
        String url = authorizeUrl;
        // Without a URL there is nothing to open, so the activity cancels; as the task's root it
        // also removes the task.
        if (url == null || StringsKt.isBlank(url)) {
            Logger2.error(LOG_TAG, LOG_SUBTAG, "canceled, reason=authorize_url_missing, taskRoot=" + isTaskRoot());
            setResult(RESULT_CANCELED); if (isTaskRoot()) finishAndRemoveTask(); else finish(); return;
        }
        // Set before the launch, so the resume that follows the tab goes to redirect handling.
        authorizationStarted = true;
        Logger2.info(LOG_TAG, LOG_SUBTAG, "authorize page opening, redirectScheme=" + redirectScheme);
        new CustomTabsIntent.Builder().build().launchUrl(this, Uri.parse(url));
    }

    public final boolean handleRedirectIntent() {
        Uri callbackUri = getIntent().getData();
        // Looks only at the intent's data and its scheme; the starting intent carries extras and
        // no data, so it returns false.
        if (callbackUri == null || !java.util.Objects.equals(callbackUri.getScheme(), redirectScheme)) return false;
        Logger2.info(LOG_TAG, LOG_SUBTAG, "redirect delivered, scheme=" + callbackUri.getScheme());
        // The redirect URI goes back as the result intent's data, for the caller to pass to
        // MicrosoftSignIn.handleCallback.
        setResult(RESULT_OK, new Intent().setData(callbackUri)); finish(); return true;
    }

    @NotNull public static final WebOAuthIntents companion = new WebOAuthIntents(null);
    /**
     * Bound to the main looper, so the grace task runs on the UI thread alongside the lifecycle
     * callbacks.
     */
    @NotNull public final Handler handler = new Handler(Looper.getMainLooper());
    @Nullable public String authorizeUrl;
    @Nullable public String redirectScheme;
    /**
     * Saved and restored with the instance state; it is what stops a recreated activity from
     * opening the tab again.
     */
    public boolean authorizationStarted;
    // Cancels the sign-in when the browser comes back without delivering the redirect in time.
    @NotNull public final Runnable graceTimeoutTask = () -> { Logger2.info(LOG_TAG, LOG_SUBTAG, "canceled, reason=no_redirect_within_grace"); setResult(RESULT_CANCELED); finish(); };
}
