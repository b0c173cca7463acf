/*
 * Runs an OAuth 2.0 authorization-code sign-in with PKCE against the Microsoft identity platform
 * and yields an ID token. beginAuthorization creates a PKCE pair plus a random nonce and state,
 * builds the authorize URL, saves those values in a private preferences file and returns the
 * intent for QNWebOAuthActivity together with the request. When the redirect comes back,
 * loadPendingRequest can rebuild the request and handleCallback checks code and state, then posts
 * the token request. clearPendingRequest removes the saved values. The reply is handled by
 * MicrosoftTokenCallback, which reports results through the shared main-thread handler.
 */
package com.obtaren.qwnote.app.login.oversea;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.Objects;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.Request;
import unnamed.HttpRpcClient;
import unnamed.Logger2;
import unnamed.AppContextHolder;
import unnamed.MicrosoftAuthRequest;
import unnamed.TrustedCertificates;
import unnamed.MicrosoftAuthSession;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.PkceCodes;
import unnamed.PkceGenerator;
import unnamed.ResultCallback20;
import unnamed.RpcErrorDispatcher;
import unnamed.StringBuilders;
import unnamed.StringConcat;
import kotlin.text.StringsKt;
import unnamed.StringUtils6;

public final class MicrosoftSignIn {
    @NotNull public static final String LOG_TAG = "QNSaaS";
    @NotNull public static final String LOG_SUBTAG = "MicrosoftSignIn";
    @NotNull public static final String AUTHORIZE_ENDPOINT = "https://login.microsoftonline.com/common/oauth2/v2.0/authorize";
    @NotNull public static final String TOKEN_ENDPOINT = "https://login.microsoftonline.com/common/oauth2/v2.0/token";
    @NotNull public static final String SCOPE = "openid profile email";
    @NotNull public static final String REDIRECT_SCHEME = "msauth";
    /**
     * Path part of the redirect URI; beginAuthorization writes the same literal rather than this
     * constant, so the two must stay identical.
     */
    @NotNull public static final String REDIRECT_PATH = "5jI9y8M8ki4lL68OmtCSKLs3zHo%3D";
    /**
     * Holds one pending request at a time, because each save overwrites the same five keys below.
     */
    @NotNull public static final String PENDING_PREFS_NAME = "qn_microsoft_pending_authorize";
    @NotNull public static final String KEY_NONCE = "nonce";
    @NotNull public static final String KEY_STATE = "state";
    @NotNull public static final String KEY_CODE_VERIFIER = "code_verifier";
    @NotNull public static final String KEY_REDIRECT_URI = "redirect_uri";
    @NotNull public static final String KEY_CLIENT_ID = "client_id";

    /**
     * Codes handed to callbacks: a missing code and a state mismatch come from handleCallback, and
     * token-request and network failures come from MicrosoftTokenCallback.
     */
    @NotNull
    public static final String ERROR_MISSING_CODE = "-4320";
    @NotNull
    public static final String ERROR_STATE_MISMATCH = "-4321";
    @NotNull
    public static final String ERROR_TOKEN_REQUEST = "-4322";
    @NotNull
    public static final String ERROR_NETWORK = "-4323";
    @NotNull
    public static final String ERROR_SIGN_IN_FAILURE = "-4324";
    @NotNull
    public static final String ERROR_TOKEN_MISSING = "-4325";

    @NotNull public static final MicrosoftSignIn companion = new MicrosoftSignIn(0);

    /**
     * One HTTP client and one main-looper handler are shared by every sign-in; the handler moves
     * token results from whatever thread the client calls back on onto the UI thread.
     */
    @NotNull public static final HttpRpcClient httpClient = HttpRpcClient.Companion.getInstance();
    @NotNull
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MicrosoftSignIn() {
    }

    public MicrosoftSignIn(int marker) {
    }

    /** Setting (SharedPreferences "network_settings") that points the identity platform's endpoints at another host. */
    @NotNull public static final String KEY_LOGIN_BASE_URL = "microsoft_login_base_url";

    /** The endpoint under the base URL set in KEY_LOGIN_BASE_URL, or unchanged when none is set. */
    public static String endpoint(String url) {
        // Falls back to the framework-held context when AppContextHolder has none; with no context
        // at all, no override can be read.
        Context context = AppContextHolder.context != null ? AppContextHolder.context : com.alibaba.doraemon.Doraemon.getContext();
        String base = context == null ? "" : context.getSharedPreferences(TrustedCertificates.PREFS, Context.MODE_PRIVATE).getString(KEY_LOGIN_BASE_URL, "");
        // Only the path of the default URL is kept, so the base must carry scheme and host. For
        // example, with base B the token URL becomes B followed by /common/oauth2/v2.0/token, and
        // a trailing slash on B yields a double slash.
        return base == null || base.isEmpty() ? url : base + Uri.parse(url).getPath();
    }

    public static final Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * The builder URI-encodes each parameter. S256 declares the challenge to be the S256 transform
     * of the verifier that handleCallback later sends, and prompt=select_account asks the server
     * to show the account picker.
     */
    public final String buildAuthorizeUrl(String clientId, String redirectUri, String codeChallenge, String nonce, String state) {
        return Uri.parse(endpoint(AUTHORIZE_ENDPOINT)).buildUpon().appendQueryParameter("client_id", clientId).appendQueryParameter("response_type", "code").appendQueryParameter("redirect_uri", redirectUri).appendQueryParameter("scope", SCOPE).appendQueryParameter("code_challenge", codeChallenge).appendQueryParameter("code_challenge_method", "S256").appendQueryParameter("nonce", nonce).appendQueryParameter("state", state).appendQueryParameter("prompt", "select_account").build().toString();
    }

    // Keeps only the part of the client id before the first '-' for logging.
    public final String maskClientId(String clientId) { String prefix = StringsKt.substringBefore(clientId, '-', ""); if (prefix.length() == 0) return "***"; return prefix.concat("-***"); }

    public final SharedPreferences getPendingPreferences(Context context) {
        // The application context keeps the preferences from holding an activity.
        return context.getApplicationContext().getSharedPreferences(PENDING_PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * apply writes to disk in the background, but reads in this process see the new values at
     * once. A second beginAuthorization replaces the first request's values.
     */
    public final void savePendingRequest(Context context, MicrosoftAuthRequest request) {
        getPendingPreferences(context).edit()
                .putString(KEY_NONCE, request.nonce)
                .putString(KEY_STATE, request.state)
                .putString(KEY_CODE_VERIFIER, request.codeVerifier)
                .putString(KEY_REDIRECT_URI, request.redirectUri)
                .putString(KEY_CLIENT_ID, request.clientId)
                .apply();
    }

    /**
     * request must be the one saved when the authorize URL was built, so that its state, verifier,
     * redirect URI and client id match that call.
     */
    public final void handleCallback(@NotNull Uri callbackUri, @NotNull MicrosoftAuthRequest request, @NotNull ResultCallback20<String> callback) {
        String code = callbackUri.getQueryParameter("code");
        String state = callbackUri.getQueryParameter("state");
        // A blank code also counts as missing. The message prefers error_description, then error,
        // then a fixed text.
        if (code == null || StringUtils6.isBlank(code)) {
            String errorMessage = callbackUri.getQueryParameter("error_description");
            if (errorMessage == null && (errorMessage = callbackUri.getQueryParameter("error")) == null) {
                errorMessage = "code is missing from callback";
            }
            Logger2.error(LOG_TAG, LOG_SUBTAG, "callback missing code, error=" + errorMessage);
            RpcErrorDispatcher.dispatch(ERROR_MISSING_CODE, errorMessage, null, callback);
            return;
        }
        // A state absent from the redirect reads as null and fails the check. On a mismatch the
        // redirect does not answer this request, so no token is requested.
        if (!Objects.equals(state, request.state)) {
            Logger2.error(LOG_TAG, LOG_SUBTAG, StringBuilders.concat(new StringBuilder("state mismatch, expected="), request.state, ", got=", state));
            RpcErrorDispatcher.dispatch(ERROR_STATE_MISMATCH, "oauth state mismatch", null, callback);
            return;
        }
        Logger2.info(LOG_TAG, LOG_SUBTAG, "exchanging code for id_token");
        // The token request repeats the client_id and redirect_uri of the authorize call and sends
        // the plain verifier whose challenge went out earlier, so the server can match them.
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("client_id", request.clientId);
        formBuilder.add("code", code);
        formBuilder.add("redirect_uri", request.redirectUri);
        formBuilder.add("grant_type", "authorization_code");
        formBuilder.add("code_verifier", request.codeVerifier);
        // Returns at once; the outcome reaches callback later through MicrosoftTokenCallback.
        httpClient.enqueue(new Request.Builder().url(endpoint(TOKEN_ENDPOINT)).post(formBuilder.build()).build(), new MicrosoftTokenCallback(callback));
    }

    /**
     * Returns null if any of the five values is absent, for example before any save or after
     * clearPendingRequest, so a partial record is never rebuilt.
     */
    @Nullable public final MicrosoftAuthRequest loadPendingRequest(@NotNull Context context) {
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(PENDING_PREFS_NAME, Context.MODE_PRIVATE);
        String nonce = sharedPreferences.getString(KEY_NONCE, null);
        String state = sharedPreferences.getString(KEY_STATE, null);
        String codeVerifier = sharedPreferences.getString(KEY_CODE_VERIFIER, null);
        String redirectUri = sharedPreferences.getString(KEY_REDIRECT_URI, null);
        String clientId = sharedPreferences.getString(KEY_CLIENT_ID, null);
        if (nonce == null || state == null || codeVerifier == null || redirectUri == null || clientId == null) {
            return null;
        }
        return new MicrosoftAuthRequest(nonce, state, codeVerifier, redirectUri, clientId);
    }

    public final void clearPendingRequest(@NotNull Context context) {
        // clear drops every key in the file, which only ever holds the one pending request.
        context.getApplicationContext().getSharedPreferences(PENDING_PREFS_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }

    @Nullable public final MicrosoftAuthSession beginAuthorization(@NotNull Activity activity, @NotNull String clientId) {
        // A blank client id returns null before anything is generated or stored.
        if (StringUtils6.isBlank(clientId)) { Logger2.error(LOG_TAG, LOG_SUBTAG, "request rejected, reason=client_id_blank"); return null; }
        // Each call gets a fresh PKCE pair, nonce and state, so an earlier attempt's redirect
        // fails the state check.
        PkceCodes pkce = PkceGenerator.INSTANCE.generate();
        String nonce = UUID.randomUUID().toString();
        String state = UUID.randomUUID().toString();
        String redirectUri = StringConcat.concat("msauth://", activity.getPackageName(), "/5jI9y8M8ki4lL68OmtCSKLs3zHo%3D");
        String authorizeUrl = buildAuthorizeUrl(clientId, redirectUri, pkce.codeChallenge, nonce, state);
        Logger2.info(LOG_TAG, LOG_SUBTAG, "authorize request built, clientId=" + maskClientId(clientId) + ", nonce=present, state=" + state);
        // The scheme passed here is how QNWebOAuthActivity tells the redirect apart from other
        // intents.
        Intent intent = QNWebOAuthActivity.companion.createIntent(activity, authorizeUrl, REDIRECT_SCHEME);
        MicrosoftAuthRequest request = new MicrosoftAuthRequest(nonce, state, pkce.codeVerifier, redirectUri, clientId);
        // Saved before returning, so the request can be reloaded if this process is recreated
        // while the browser is open.
        savePendingRequest(activity, request);
        return new MicrosoftAuthSession(intent, request);
    }
}
