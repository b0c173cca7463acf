/*
 * Handles the outcome of one account HTTP attempt enqueued by HttpAccountGateway.dispatch and
 * turns it into a ResultCallback outcome or a single resend. Transport and body-read failures
 * become -4201 errors. Unparsable or empty JSON, and JSONExceptions from the mapper, become -4202.
 * A 2xx reply whose envelope says success goes through the mapper to onSuccess. Any other reply
 * goes to RpcErrorDispatcher, except on a first attempt with an X_CLIENT_TOKEN_ server code when
 * the gateway manages to resend with a new token.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;

import com.alibaba.fastjson.JSONException;

import java.io.IOException;

import com.alibaba.fastjson.JSON;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;
import androidx.annotation.NonNull;

@SourceDebugExtension({"SMAP\nHttpAccountGateway.kt\nKotlin\n*S Kotlin\n*F\n+ 1 HttpAccountGateway.kt\ncom/obtaren/qwnote/rpc/auth/HttpAccountGateway$dispatch$1\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,772:1\n1#2:773\n*E\n"})
public final class DispatchCallback implements Callback
{
    // Label used in log lines and handed on to a resend.
    public final String operation;
    public final ResultCallback callback;
    // True for a resent request. It blocks a second client-token retry, so at most one resend
    // happens per call.
    public final boolean isRetry;
    // Gateway that issued the call, used here only to resend with a new client token.
    public final HttpAccountGateway gateway;
    // Request as sent, kept so a retry can copy it and replace only its X-Client-Token header.
    public final Request request;
    // Turns the whole success envelope into the callback's value. A JSONException it throws is
    // reported as -4202.
    public final Function1 mapper;
    
    public DispatchCallback(final String $operation, final ResultCallback resultCallback, final boolean $isRetry, final HttpAccountGateway $gateway, final Request $request, final Function1 function1) {
        this.operation = $operation;
        this.callback = resultCallback;
        this.isRetry = $isRetry;
        this.gateway = $gateway;
        this.request = $request;
        this.mapper = function1;
    }
    
    @Override
    public void onFailure(@NonNull final Call call, @NonNull final IOException error) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(error, "error");
        LiteRpcLogger.error(HttpAccountGateway.LOG_TAG, operation + " transport failed, reason=" + error.getClass().getSimpleName());
        // A null exception message becomes an empty string. -4201 marks a failure before any reply
        // could be read.
        callback.onError(new ServiceError("-4201", ((error.getMessage() != null) ? error.getMessage() : ""), (String) null, 4, (DefaultConstructorMarker) null));
    }
    
    @Override
    public void onResponse(@NonNull final Call call, @NonNull final Response response) {
        // Read before the body so that every later log line can report the status.
        final int httpCode = response.code();
        String body = null;
        final ResponseBody responseBody = response.body();
        if (responseBody != null) {
            try {
                // string() reads the whole body. The finally block closes it on both the success
                // path and the read-failure path, and a read failure reports -4201 and stops.
                body = responseBody.string();
            }
            catch (IOException error) {
                LiteRpcLogger.error(HttpAccountGateway.LOG_TAG, operation + " response read failed, httpCode=" + httpCode + ", reason=" + error.getClass().getSimpleName());
                this.callback.onError(new ServiceError("-4201", ((error.getMessage() != null) ? error.getMessage() : ""), (String) null, 4, (DefaultConstructorMarker) null));
                return;
            }
            finally {
                responseBody.close();
            }
        }
        if (body == null) {
            // A missing body is treated as empty text, so the parser always receives a non-null
            // string.
            body = "";
        }
        LiteRpcLogger.info(HttpAccountGateway.LOG_TAG, operation + " response status=" + httpCode);
        JSONObject payload;
        try {
            // Malformed text throws JSONException, which is reported as -4202 with the parser's
            // message appended.
            payload = JSON.parseObject(body);
        }
        catch (JSONException error) {
            LiteRpcLogger.debug(HttpAccountGateway.LOG_TAG, operation + " response parse failed, httpCode=" + httpCode);
            this.callback.onError(new ServiceError("-4202", "invalid account response: " + ((error.getMessage() != null) ? error.getMessage() : ""), (String) null, 4, (DefaultConstructorMarker) null));
            return;
        }
        // A null parse result is reported as an empty account response, also -4202.
        if (payload == null) {
            LiteRpcLogger.debug(HttpAccountGateway.LOG_TAG, operation + " response was empty, httpCode=" + httpCode);
            this.callback.onError(new ServiceError("-4202", "empty account response", (String) null, 4, (DefaultConstructorMarker) null));
            return;
        }
        final JSONObject envelope = payload;
        // A missing success flag reads as false. Missing code, message or traceId become empty
        // strings, and an empty traceId is logged as none.
        final boolean success = envelope.getBooleanValue("success");
        String code2;
        final String serverCode = ((code2 = envelope.getString("code")) != null) ? code2 : "";
        String message2;
        final String message = ((message2 = envelope.getString("message")) != null) ? message2 : "";
        String trace2;
        final String traceId = ((trace2 = envelope.getString("traceId")) != null) ? trace2 : "";
        final String safeTraceId = traceId.length() == 0 ? "none" : traceId;
        // Both conditions are needed. HTTP 200 with success=false, or HTTP 500 with success=true,
        // both take the failure path below.
        if (response.isSuccessful() && success) {
            final Object data;
            try {
                // The mapper gets the full envelope, not only its data field.
                data = this.mapper.invoke(envelope);
            }
            catch (JSONException error2) {
                LiteRpcLogger.debug(HttpAccountGateway.LOG_TAG, operation + " data parse failed, httpCode=" + httpCode + ", traceId=" + safeTraceId);
                this.callback.onError(new ServiceError("-4202", "invalid account data: " + ((error2.getMessage() != null) ? error2.getMessage() : ""), (String) null, 4, (DefaultConstructorMarker) null));
                return;
            }
            LiteRpcLogger.warn(HttpAccountGateway.LOG_TAG, operation + " succeeded, httpCode=" + httpCode + ", traceId=" + safeTraceId);
            this.callback.onSuccess(data);
            return;
        }
        LiteRpcLogger.error(HttpAccountGateway.LOG_TAG, operation + " failed, httpCode=" + httpCode + ", serverCode=" + ((serverCode.length() == 0) ? "none" : serverCode) + ", traceId=" + safeTraceId);
        // Only a first attempt whose server code starts with X_CLIENT_TOKEN_ (case-sensitive) may
        // retry. For example, X_CLIENT_TOKEN_EXPIRED on the first try can trigger a resend, but
        // the same code on the resend goes straight to the dispatcher. If the gateway finds no new
        // token it returns false, and the error is dispatched here as usual.
        if (!isRetry && StringsKt.startsWith(serverCode, "X_CLIENT_TOKEN_", false)) {
            boolean retried = gateway.retryWithFreshClientToken(request, operation, callback, mapper);
            if (retried) {
                return;
            }
        }
        // The server code and message, with the message passed in both message slots, are handed
        // to RpcErrorDispatcher together with the callback.
        RpcErrorDispatcher.dispatch(serverCode, message, message, callback);
    }
}
