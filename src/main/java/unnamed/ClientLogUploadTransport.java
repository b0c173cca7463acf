/*
 * Uploads a client log archive in two stages: it asks the RPC service for temporary storage
 * credentials, checks them, then hands the file to the OSS uploader. upload starts the chain, the
 * RPC success path runs onCredentialReceived, which validates through validateCredential and then
 * calls uploadToOss, whose completion callback ends the chain. Outcomes reach the caller's
 * callback as onSuccess with the log id and object key, or as onError with a code and, for staged
 * failures, a message prefixed by the stage name. The injected clock is read only by the expiry
 * check; the default reads System.currentTimeMillis.
 */
package unnamed;

import android.content.Context;

import com.selrovel.idl.service.ResultError;
import com.obtaren.qwnote.rpc.clientlog.idl.ApplyUploadUrlRequestModel;
import com.obtaren.qwnote.rpc.clientlog.idl.ApplyUploadUrlResultModel;
import com.obtaren.qwnote.rpc.clientlog.idl.ClientLogIService;
import com.obtaren.qwnote.rpc.upload.OssUploadInfoDTO;

import java.io.File;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nClientLogUploadTransport.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ClientLogUploadTransport.kt\ncom/obtaren/qwnote/rpc/clientlog/ClientLogUploadTransport\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,185:1\n1#2:186\n*E\n")
public final class ClientLogUploadTransport implements Uploader3 {
    @NotNull
    public final ClientLogIService service;
    @NotNull
    public final OssUploader ossUploader;
    /**
     * Source of the current time in milliseconds, compared against the credential's expiresAtMs.
     */
    @NotNull
    public final Function0<Long> clock;
    /**
     * The methods below write most of these tag, stage and error-code values as inline literals,
     * so editing a constant here does not change what is logged or reported.
     */
    @Deprecated
    @NotNull
    public static final String logTag = "ClientLogUploader";
    @Deprecated
    @NotNull
    public static final String httpsPrefix = "https://";
    @Deprecated
    @NotNull
    public static final String requestCredentialStage = "request_credential";
    @Deprecated
    @NotNull
    public static final String ossPutStage = "oss_put";
    @Deprecated
    @NotNull
    public static final String errorInvalidFile = "qwennote_client_log_invalid_file";
    @Deprecated
    @NotNull
    public static final String errorApplyUploadUrlFailed = "qwennote_client_log_apply_upload_url_failed";
    @Deprecated
    @NotNull
    public static final String errorInvalidResponse = "qwennote_client_log_invalid_response";
    @NotNull
    public static final Companion Companion = new Companion(null);
    
    public ClientLogUploadTransport(
            @NotNull ClientLogIService service,
            @NotNull OssUploader ossUploader,
            @NotNull Function0<Long> clock) {
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(ossUploader, "ossUploader");
        Intrinsics.checkNotNullParameter(clock, "clock");
        this.service = service;
        this.ossUploader = ossUploader;
        this.clock = clock;
    }
    
    /**
     * Hands only the application context to the default OSS uploader and passes mask 4, so the
     * system clock is used.
     */
    public ClientLogUploadTransport(@NotNull Context context,
            @NotNull ClientLogIService service) {
        this(service, new OssFileUploader(context.getApplicationContext(), null, 2, null), null, 4, null);
    }
    
    @Override
    public void upload(@NotNull File file, @NotNull UploadCallback4 callback) {
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // A missing path or a directory fails here without any RPC call; this error skips
        // reportFailure, so it has no stage= prefix and no failure log line.
        if (file.isFile()== false) {
            callback.onError("qwennote_client_log_invalid_file", "Holmes archive does not exist");
            return;
        }
        LiteRpcLogger.warn("ClientLogUploader", "[stage=request_credential][start] size=" + file.length());
        // Sends a default-constructed request model; success and failure both arrive through this
        // anonymous RpcCallback.
        this.service.applyUploadUrl(new ApplyUploadUrlRequestModel(), new RpcCallback<ApplyUploadUrlResultModel>() {
            @Override
            public void onSuccess(@Nullable ApplyUploadUrlResultModel model) {
                ClientLogUploadTransport.this.onCredentialReceived(file, model, callback);
            }

            @Override
            public void onException(@NotNull String code, @NotNull String reason, @Nullable Throwable throwable) {
                Intrinsics.checkNotNullParameter(code, "code");
                Intrinsics.checkNotNullParameter(reason, "reason");
                // Blank values count as missing, so an empty code from the service still yields a
                // usable error code.
                ResultError error = new ResultError(code, reason);
                String errorCode = error.code;
                if (StringsKt.isBlank(errorCode)) {
                    errorCode = null;
                }
                if (errorCode == null) {
                    errorCode = "qwennote_client_log_apply_upload_url_failed";
                }
                String errorReason = error.reason;
                if (StringsKt.isBlank(errorReason)) {
                    errorReason = null;
                }
                // Fall back to the exception message, then to a generic text
                if (errorReason == null) {
                    String message = null;
                    if (throwable != null) {
                        message = throwable.getMessage();
                    }
                    if (message == null) {
                        message = "";
                    }
                    if (StringsKt.isBlank(message)) {
                        errorReason = "apply upload URL failed";
                    } else {
                        errorReason = message;
                    }
                }
                // Example: code "", reason " " and a throwable whose message is "timeout" report
                // code qwennote_client_log_apply_upload_url_failed with message
                // "stage=request_credential; timeout".
                ClientLogUploadTransport.this.reportFailure(callback, "request_credential", errorCode, errorReason);
            }
        });
    }
    
    /**
     * Only closes the OSS uploader; the RPC service is not touched.
     */
    public final void close() {
        this.ossUploader.close();
    }
    
    /**
     * Common exit for staged failures: a blank message becomes "unknown error", the failure is
     * logged, and the callback receives "stage=<stage>; <message>", for example "stage=oss_put;
     * unknown error".
     */
    public final void reportFailure(UploadCallback4 callback, String stage, String code, String message) {
        if (StringsKt.isBlank(message)) {
            message = "unknown error";
        }
        LiteRpcLogger.debug("ClientLogUploader", new StringBuilder("[stage=").append(stage).append("][fail] code=").append(code).append(" message=").append(message).toString());
        callback.onError(code, "stage=" + stage + "; " + message);
    }
    
    public final void onCredentialReceived(File file, ApplyUploadUrlResultModel applyUploadUrlResultModel,
            UploadCallback4 callback) {
        // A null result counts as a malformed response rather than an RPC failure.
        if (applyUploadUrlResultModel == null) {
            reportFailure(callback, "request_credential", "qwennote_client_log_invalid_response", "apply upload URL result is empty");
            return;
        }
        // Every field checked below comes from the mapper's output, not from the raw model.
        ClientLogUploadAuthorization authorization = UploadUrlMapper.toUploadCredentials(applyUploadUrlResultModel);
        String validationError = validateCredential(authorization);
        if (validationError != null) {
            // Only the first failed check is reported, and no upload is attempted.
            reportFailure(callback, "request_credential", "qwennote_client_log_invalid_response", validationError);
        }
        else {
            // Logs endpoint, bucket, object, log id and expiry; the key id, secret and token are
            // left out of this line.
            LiteRpcLogger.warn("ClientLogUploader", "[stage=request_credential][success] endpoint=" + authorization.endpoint
                    + " bucket=" + authorization.bucket + " object=" + authorization.objectKey + " logId="
                    + authorization.logId + " expiresAtMs=" + authorization.expiresAtMs);
            uploadToOss(file, authorization, callback);
        }
    }
    
    public final void uploadToOss(File file, ClientLogUploadAuthorization clientLogUploadAuthorization,
            UploadCallback4 callback) {
        // Copies the validated credentials into the DTO the OSS uploader expects; objectKey
        // becomes the target file name.
        OssUploadInfoDTO ossUploadInfoDTO = new OssUploadInfoDTO();
        ossUploadInfoDTO.accessKeyId = clientLogUploadAuthorization.accessKeyId;
        ossUploadInfoDTO.accessKeySecret = clientLogUploadAuthorization.accessKeySecret;
        ossUploadInfoDTO.securityToken = clientLogUploadAuthorization.securityToken;
        ossUploadInfoDTO.endpoint = clientLogUploadAuthorization.endpoint;
        // Region is sent as an empty string on every upload.
        ossUploadInfoDTO.region = "";
        // Passed in milliseconds, the same unit validateCredential compares against the clock.
        ossUploadInfoDTO.expiration = clientLogUploadAuthorization.expiresAtMs ;
        ossUploadInfoDTO.bucket = clientLogUploadAuthorization.bucket;
        ossUploadInfoDTO.fileName = clientLogUploadAuthorization.objectKey;
        LiteRpcLogger.warn("ClientLogUploader", "[stage=oss_put][start] object=" + clientLogUploadAuthorization.objectKey);

        // Completion callback of the OSS put: reports the error or the uploaded log
        final class OssPutCallback extends Lambda implements Function1 {
            /**
             * Arity 1: the uploader invokes this with a nullable OssError.
             */
            public OssPutCallback() {
                super(1);
            }

            /**
             * A non-null error ends the upload under stage oss_put with the uploader's own code
             * and message; null means success, reported with the log id and object key from the
             * credential.
             */
            public final void invoke(@Nullable OssError ossError) {
                if (ossError != null) {
                    ClientLogUploadTransport.this.reportFailure(callback, "oss_put", ossError.code, ossError.message);
                    return;
                }
                LiteRpcLogger.warn("ClientLogUploader",
                        "[stage=oss_put][success] object=" + clientLogUploadAuthorization.objectKey + " logId=" + clientLogUploadAuthorization.logId);
                callback.onSuccess(clientLogUploadAuthorization.logId, clientLogUploadAuthorization.objectKey);
            }

            /**
             * Untyped entry point used through Function1; it casts to OssError, so an argument of
             * any other type throws.
             */
            @Override
            public Object invoke(Object obj) {
                invoke((OssError) obj);
                return Unit.INSTANCE;
            }
        }
        // Uses the absolute path so the upload does not depend on the working directory; progress
        // reaches callback.onProgress through ProgressAdapter.
        this.ossUploader.upload(file.getAbsolutePath(), ossUploadInfoDTO, new ProgressAdapter(callback),
                new OssPutCallback());
    }

    public final String validateCredential(ClientLogUploadAuthorization clientLogUploadAuthorization) {
        if (StringsKt.startsWith(clientLogUploadAuthorization.endpoint, httpsPrefix, false) == false) {
            return "endpoint must use HTTPS";
        }
        if (StringsKt.isBlank(clientLogUploadAuthorization.bucket)) {
            return "bucket is empty";
        }
        if (StringsKt.isBlank(clientLogUploadAuthorization.objectKey)) {
            return "objectKey is empty";
        }
        if (StringsKt.isBlank(clientLogUploadAuthorization.accessKeyId)) {
            return "accessKeyId is empty";
        }
        if (StringsKt.isBlank(clientLogUploadAuthorization.accessKeySecret)) {
            return "accessKeySecret is empty";
        }
        if (StringsKt.isBlank(clientLogUploadAuthorization.securityToken)) {
            return "securityToken is empty";
        }
        // Expiry must lie strictly after now: with the clock at 1000, expiresAtMs 1000 is rejected
        // and 1001 passes.
        if (clientLogUploadAuthorization.expiresAtMs <= ((Number)this.clock.invoke()).longValue()) {
            return "STS credential is expired";
        }
        return StringsKt.isBlank(clientLogUploadAuthorization.logId) ? "logId is empty" : null;
    }
    
    // Default-argument constructor: bit 4 of the mask selects the system clock
    public ClientLogUploadTransport(ClientLogIService service, OssUploader ossUploader, Function0 clock, int mask,
            DefaultConstructorMarker defaultConstructorMarker) {
        // Only mask value 4 is checked: ossUploader is always the value passed in, and clock is
        // replaced by the system clock only when that bit is set.
        this(service, ossUploader, (mask & 4) != 0 ? CurrentTimeMillisClock.INSTANCE : clock);
    }

    /**
     * Reference to System.currentTimeMillis, used as the default clock.
     */
    public static final class CurrentTimeMillisClock extends FunctionReferenceImpl implements Function0 {
        /**
         * Shared stateless instance used whenever the default clock is chosen.
         */
        public static final CurrentTimeMillisClock INSTANCE = new CurrentTimeMillisClock();

        public CurrentTimeMillisClock() {
            super(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);
        }

        @Override
        @NotNull
        public final Long invoke() {
            return Long.valueOf(System.currentTimeMillis());
        }
    }

    /**
     * Reference to the callback's onProgress, passed to the OSS uploader.
     */
    public static final class ProgressAdapter extends FunctionReferenceImpl implements Function1 {
        /**
         * Keeps the upload callback as its receiver, so progress goes to that callback's
         * onProgress.
         */
        public ProgressAdapter(Object obj) {
            super(1, obj, UploadCallback4.class, "onProgress", "onProgress(I)V", 0);
        }

        @Override
        public Object invoke(Object obj) {
            // Values arrive boxed as Number; intValue drops any fractional part.
            invoke(((Number)obj).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(int progress) {
            ((UploadCallback4) this.receiver).onProgress(progress);
        }
    }

    /**
     * Holds no state; the constants above are static fields of the outer class.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
