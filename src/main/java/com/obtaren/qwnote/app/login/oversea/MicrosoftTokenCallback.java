/*
 * Turns the token endpoint's reply for MicrosoftSignIn.handleCallback into one result on the given
 * callback. Each path is logged and then posted to MicrosoftSignIn's main-thread handler. The
 * paths are a network error, an unreadable body, an HTTP failure, unparsable JSON, a missing
 * id_token, or success. On the handler, one of the static notify helpers calls onError with a
 * ServiceError or onSuccess with the ID token.
 */
package com.obtaren.qwnote.app.login.oversea;

import com.alibaba.fastjson.JSONException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ResponseBody;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import unnamed.Logger2;
import okhttp3.Response;
import org.jetbrains.annotations.NotNull;
import unnamed.ResultCallback20;
import unnamed.ServiceError;
import unnamed.StringUtils6;

public final class MicrosoftTokenCallback implements Callback {
    /**
     * Only the status code reaches the caller; the response body is not passed on.
     */
    public static final void notifyHttpFailure(ResultCallback20<String> callback, Response response) {
        callback.onError(new ServiceError(MicrosoftSignIn.ERROR_TOKEN_REQUEST, "token exchange failed: " + response.code(), null));
    }
    public final ResultCallback20<String> callback;
    public MicrosoftTokenCallback(ResultCallback20<String> callback) {
        this.callback = callback;
    }
    public static final void notifyNetworkFailure(ResultCallback20<String> callback, IOException error) {
        String message = error.getMessage();
        // A null exception message becomes an empty string.
        callback.onError(new ServiceError(MicrosoftSignIn.ERROR_NETWORK, message == null ? "" : message, null));
    }
    /**
     * This and the missing-token case share ERROR_TOKEN_REQUEST and differ only in their message.
     */
    public static final void notifyInvalidResponse(ResultCallback20<String> callback) {
        callback.onError(new ServiceError(MicrosoftSignIn.ERROR_TOKEN_REQUEST, "invalid token response", null));
    }
    public static final void notifyMissingIdToken(ResultCallback20<String> callback) {
        callback.onError(new ServiceError(MicrosoftSignIn.ERROR_TOKEN_REQUEST, "id_token missing", null));
    }
    public static final void notifySuccess(ResultCallback20<String> callback, String idToken) {
        callback.onSuccess(idToken);
    }

    @Override
    public void onFailure(@NotNull Call call, @NotNull IOException error) {
        // Logs only the exception's class name, not its message.
        Logger2.error(MicrosoftSignIn.LOG_TAG, MicrosoftSignIn.LOG_SUBTAG, "token request network failed, reason=".concat(error.getClass().getSimpleName()));
        MicrosoftSignIn.getMainHandler().post(() -> notifyNetworkFailure(callback, error));
    }

    @Override
    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
        ResponseBody body = response.body();
        JSONObject json;
        String idToken = null;
        String bodyText;
        try {
            // string() reads the whole body. A read failure is reported as a network error, just
            // as if the request itself had failed.
            bodyText = body != null ? body.string() : null;
        } catch (IOException e) {
            Logger2.error(MicrosoftSignIn.LOG_TAG, MicrosoftSignIn.LOG_SUBTAG, "token response read failed, reason=".concat(e.getClass().getSimpleName()));
            MicrosoftSignIn.getMainHandler().post(() -> notifyNetworkFailure(callback, e));
            return;
        }
        if (bodyText == null) {
            bodyText = "";
        }
        // The status is checked after the body has been read, so the body is consumed on every
        // path.
        if (!response.isSuccessful()) {
            Logger2.error(MicrosoftSignIn.LOG_TAG, MicrosoftSignIn.LOG_SUBTAG, "token request failed, httpCode=" + response.code());
            MicrosoftSignIn.getMainHandler().post(() -> notifyHttpFailure(callback, response));
            return;
        }
        try {
            // A null parse result falls through to the missing-token branch, as does an object
            // without id_token.
            json = JSON.parseObject(bodyText);
        } catch (JSONException e) {
            Logger2.error(MicrosoftSignIn.LOG_TAG, MicrosoftSignIn.LOG_SUBTAG, "token response parse failed");
            MicrosoftSignIn.getMainHandler().post(() -> notifyInvalidResponse(callback));
            return;
        }
        if (json != null) {
            idToken = json.getString("id_token");
        }
        if (idToken == null || StringUtils6.isBlank(idToken)) {
            Logger2.error(MicrosoftSignIn.LOG_TAG, MicrosoftSignIn.LOG_SUBTAG, "id_token missing from token response");
            MicrosoftSignIn.getMainHandler().post(() -> notifyMissingIdToken(callback));
        } else {
            // Logs only the token's length, never its value.
            Logger2.info(MicrosoftSignIn.LOG_TAG, MicrosoftSignIn.LOG_SUBTAG, "id_token acquired, length=" + idToken.length());
            // The lambda needs an effectively final copy, because idToken is assigned more than
            // once.
            String token = idToken;
            MicrosoftSignIn.getMainHandler().post(() -> notifySuccess(callback, token));
        }
    }
}
