/*
 * Requests a Google ID token through the Android credential manager and reports the outcome to a
 * ResultCallback20<String>. requestGoogleIdToken checks the server client id, builds a Google ID
 * option with an optional nonce, and starts an asynchronous request whose callbacks are posted to
 * the main thread. GoogleSignInCallback then hands the response or exception to
 * handleCredentialResult or handleCredentialError. Those methods map the outcome either to
 * onSuccess with the token or to an error carrying one of the codes below, and log each step under
 * the QNSaaS tag and GoogleSignIn subtag.
 */
package unnamed;

import android.content.Context;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import androidx.credentials.exceptions.GetCredentialCancellationException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.GetCredentialInterruptedException;
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException;
import androidx.credentials.exceptions.GetCredentialUnsupportedException;
import androidx.credentials.exceptions.NoCredentialException;

import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException;
import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import androidx.credentials.Credential;
import androidx.credentials.CredentialManager;
import androidx.credentials.CustomCredential;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nGoogleSignInHelper.kt\nKotlin\n*S Kotlin\n*F\n+ 1 GoogleSignInHelper.kt\ncom/sample/memo/app/login/oversea/GoogleSignInHelper\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,223:1\n1#2:224\n*E\n")
public final class GoogleSignInHelper {
    @NotNull
    public static final String LOG_TAG = "QNSaaS";
    @NotNull
    public static final String LOG_SUBTAG = "GoogleSignIn";
    /**
     * The handlers pass these codes as string literals rather than through the constants, so a
     * changed value must also be changed there.
     */
    @NotNull
    public static final String ERROR_CLIENT_ID_BLANK = "-4310";
    @NotNull
    public static final String ERROR_REQUEST_FAILED = "-4311";
    @NotNull
    public static final String ERROR_TOKEN_PARSE = "-4312";
    @NotNull
    public static final String ERROR_UNEXPECTED_TYPE = "-4313";
    @NotNull
    public static final String ERROR_CANCELLED = "-4314";
    @NotNull
    public static final String ERROR_NO_CREDENTIAL = "-4315";
    @NotNull
    public static final String ERROR_PROVIDER_UNAVAILABLE = "-4316";
    @NotNull
    public static final String ERROR_INTERRUPTED = "-4317";
    /**
     * Each CODE_ constant repeats an ERROR_ value: CODE_USER_CANCELED equals ERROR_CANCELLED, and
     * the other three match the ERROR_ constant of the same meaning.
     */
    @NotNull
    public static final String CODE_USER_CANCELED = "-4314";
    @NotNull
    public static final String CODE_CLIENT_ID_BLANK = "-4310";
    @NotNull
    public static final String CODE_NO_CREDENTIAL = "-4315";
    @NotNull
    public static final String CODE_PROVIDER_UNAVAILABLE = "-4316";
    /**
     * Bound to the main looper once at class load; credential callbacks are posted through it.
     */
    @NotNull
    public static final Handler mainHandler;
    @NotNull
    public static final GoogleSignInHelper INSTANCE = new GoogleSignInHelper(0);

    static {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public GoogleSignInHelper() {
    }

    public static final void postToMain(Runnable r) {
        mainHandler.post(r);
    }

    /**
     * Keeps the text before the first '-' and appends -***. For example, "123-abc" becomes
     * "123-***", while an id with no '-' or a leading '-' yields "***".
     */
    public final String maskClientId(String clientId) {
        // Only the result of StringsKt.substringBefore is logged, followed by -***; an empty result
        // logs just ***.
        String value = StringsKt.substringBefore(clientId, '-', "");
        if (value.length() == 0) {
            return "***";
        } else {
            return value + "-***";
        }
    }

    /**
     * Serves as the Executor handed to the credential manager, so callbacks run on the main thread
     * rather than on the caller's thread.
     */
    public static void runOnMainThread(Runnable r) {
        postToMain(r);
    }

    public static final void onCredentialError(GoogleSignInHelper helper, GetCredentialException ex, ResultCallback20 callback) {
        helper.handleCredentialError(ex, callback);
    }

    public static final void onCredentialResult(GoogleSignInHelper helper, GetCredentialResponse result, ResultCallback20 callback) {
        helper.handleCredentialResult(result, callback);
    }

    public final void handleCredentialError(GetCredentialException ex, ResultCallback20<String> callback) {
        // The simple class name prefixes the message for codes -4316, -4317 and -4311, as in
        // "GetCredentialInterruptedException: busy"; the cancellation and no-credential cases use
        // fixed prefixes instead.
        String errorType = ex.getClass().getSimpleName();
        String errorMessage = ex.getMessage();
        if (errorMessage == null) {
            errorMessage = "";
        }

        // The type checks run in this order, and the first match decides the code. Cancellation
        // gives -4314 and is logged only at info level; no credential gives -4315, with a hint
        // about the device account and OAuth client.
        if (ex instanceof GetCredentialCancellationException) {
            Logger2.info("QNSaaS", "GoogleSignIn", "request cancelled by user");
            callback.onError(new ServiceError("-4314", "user canceled: " + errorMessage, null));
        } else if (ex instanceof NoCredentialException) {
            Logger2.warn("QNSaaS", "GoogleSignIn", "no matching credential, reason=" + errorType + ", message=" + errorMessage + "; check device google account and android oauth client(package + sha1)");
            callback.onError(new ServiceError("-4315", "no google credential: " + errorMessage, null));
        } else if (!(ex instanceof GetCredentialProviderConfigurationException) && !(ex instanceof GetCredentialUnsupportedException)) {
            if (ex instanceof GetCredentialInterruptedException) {
                Logger2.warn("QNSaaS", "GoogleSignIn", "request interrupted, reason=" + errorType + ", message=" + errorMessage);
                callback.onError(new ServiceError("-4317", errorType + ": " + errorMessage, null));
            } else {
                Logger2.error("QNSaaS", "GoogleSignIn", "request failed, reason=" + errorType + ", message=" + errorMessage);
                callback.onError(new ServiceError("-4311", errorType + ": " + errorMessage, null));
            }
        } else {
            Logger2.error("QNSaaS", "GoogleSignIn", "credential provider unavailable, reason=" + errorType + ", message=" + errorMessage);
            callback.onError(new ServiceError("-4316", errorType + ": " + errorMessage, null));
        }

    }

    /**
     * Accepts only a CustomCredential whose type is the Google ID token type; its data is parsed
     * into a GoogleIdTokenCredential, and the ID token goes to onSuccess.
     */
    public final void handleCredentialResult(GetCredentialResponse result, ResultCallback20<String> callback) {
        Credential credential = result.getCredential();
        if (credential instanceof CustomCredential) {
            if (Intrinsics.areEqual(credential.getType(), "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL")) {
                String token;
                try {
                    token = GoogleIdTokenCredential.createFrom(credential.getData()).getIdToken();
                } catch (GoogleIdTokenParsingException ex) {
                    Logger2.error("QNSaaS", "GoogleSignIn", "id token parse failed, reason=GoogleIdTokenParsingException");
                    String message = ex.getMessage();
                    callback.onError(new ServiceError("-4312", message == null ? "" : message, null));
                    return;
                }

                String idToken = token;
                // A blank token shares code -4312 with parse failures but goes through
                // SignInFailures.report. Only the token length is logged, never its value.
                if (StringsKt.isBlank(idToken)) {
                    Logger2.error("QNSaaS", "GoogleSignIn", "id token is blank");
                    SignInFailures.report("-4312", "google id token is blank", null, callback);
                } else {
                    Logger2.info("QNSaaS", "GoogleSignIn", "id token acquired, length=" + idToken.length());
                    callback.onSuccess(idToken);
                }

                // Without this return, a handled Google credential would fall through to the
                // unexpected-type report below.
                return;
            }
        }

        // Reached both for a credential of any other class and for a CustomCredential of another
        // type; both report -4313.
        Logger2.error("QNSaaS", "GoogleSignIn", "unexpected credential type=" + credential.getType());
        SignInFailures.report("-4313", "unexpected google credential type", null, callback);
    }

    /**
     * When bit 4 of mask is set, the nonce is reset to null; the other bits and marker are not
     * read.
     */
    public static void requestGoogleIdTokenDefault(GoogleSignInHelper helper, Context context, String serverClientId, String nonce, ResultCallback20 callback, int mask, Object marker) {
        if ((mask & 4) != 0) {
            nonce = null;
        }

        helper.requestGoogleIdToken(context, serverClientId, nonce, callback);
    }

    public final void requestGoogleIdToken(@NotNull final Context context, @NotNull String serverClientId, @Nullable String nonce, @NotNull final ResultCallback20<String> callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(serverClientId, "serverClientId");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // A blank client id is rejected before any request is built, and -4310 is reported within
        // this call on the caller's thread.
        if (StringsKt.isBlank(serverClientId)) {
            Logger2.error("QNSaaS", "GoogleSignIn", "request rejected, reason=server_client_id_blank");
            SignInFailures.report("-4310", "google server client id is blank", null, callback);
        } else {
            Logger2.info("QNSaaS", "GoogleSignIn", "request started, clientId=" + maskClientId(serverClientId) + ", nonce=" + (nonce == null || StringsKt.isBlank(nonce) ? "absent" : "present"));
            GetGoogleIdOption.Builder optionBuilder = new GetGoogleIdOption.Builder().setServerClientId(serverClientId);
            if (nonce != null) {
                // a blank nonce is treated as no nonce
                if (StringsKt.isBlank(nonce)) {
                    nonce = null;
                }

                if (nonce != null) {
                    optionBuilder.setNonce(nonce);
                }
            }

            GetGoogleIdOption googleIdOption = optionBuilder.build();
            GetCredentialRequest.Builder ob = new GetCredentialRequest.Builder();
            ob.addCredentialOption(googleIdOption);
            GetCredentialRequest request = ob.build();
            CredentialManager manager = CredentialManager.create(context);
            java.util.concurrent.Executor executor = GoogleSignInHelper::runOnMainThread;
            // The signal is local and not stored, so nothing in this class can cancel the request
            // once it has started.
            CancellationSignal cancellationSignal = new CancellationSignal();
            GoogleSignInCallback receiver = new GoogleSignInCallback(callback);
            manager.getCredentialAsync(context, request, cancellationSignal, executor, receiver);
        }
    }

    public GoogleSignInHelper(int unused) {
    }
}
