/*
 * Uploads one local file per call to OSS using short-lived credentials carried in an
 * OssUploadInfoDTO. upload builds a fresh OSSClient from the class constants, attaches a progress
 * callback that turns byte counts into a clamped percentage, and queues the blocking putObject on
 * the executor through runUpload, which reports null on success or an OssError built from the
 * client or service exception. close shuts the executor down.
 */
package unnamed;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.obtaren.qwnote.rpc.upload.OssUploadInfoDTO;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nLiteRpcFileUploader.kt\nKotlin\n*S Kotlin\n*F\n+ 1 LiteRpcFileUploader.kt\ncom/obtaren/qwnote/rpc/upload/AliyunOssUploader\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,257:1\n1#2:258\n*E\n")
/* compiled from: LiteRpcFileUploader.kt */
public final class OssFileUploader implements OssUploader {
    @NotNull
    public final Context appContext;
    @NotNull
    public final ExecutorService executor;
    @Deprecated
    public static final int CONNECT_TIMEOUT_MS = 15000;
    @Deprecated
    public static final int DEFAULT_CONCURRENT_REQUESTS = 5;
    @Deprecated
    public static final int MAX_RETRIES = 2;
    @Deprecated
    public static final long RETRY_DELAY_MS = 1000;
    @Deprecated
    @NotNull
    public static final String CLIENT_FAILED_CODE = "qwennote_file_oss_client_failed";
    @Deprecated
    @NotNull
    public static final String SERVICE_FAILED_CODE = "qwennote_file_oss_service_failed";
    @NotNull
    public static final Companion Companion = new Companion(null);

    public OssFileUploader(@NotNull Context context, @NotNull ExecutorService executor) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(executor, "executor");
        this.appContext = context;
        this.executor = executor;
    }

    @Override
    public void upload(@NotNull String filePath, @NotNull OssUploadInfoDTO uploadInfo, @NotNull Function1<? super Integer, Unit> progress, @NotNull Function1<? super OssError, Unit> completion) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        Intrinsics.checkNotNullParameter(uploadInfo, "uploadInfo");
        Intrinsics.checkNotNullParameter(progress, "progress");
        Intrinsics.checkNotNullParameter(completion, "completion");
        // expiration must be non-null because it is unboxed, and it is divided by 1000 before
        // reaching the token, for example 90000 becomes 90; the key id, secret and security token
        // pass through unchanged.
        OSSFederationToken credentials = new OSSFederationToken(uploadInfo.accessKeyId, uploadInfo.accessKeySecret, uploadInfo.securityToken, uploadInfo.expiration.longValue() / 1000);
        StsCredentialProvider provider = new StsCredentialProvider(credentials);
        ClientConfiguration configuration = new ClientConfiguration();
        // Both socket and connection timeouts use 15000, at most 5 requests run at once, the SDK
        // retries a failed request up to 2 times, and HTTP DNS is switched off.
        configuration.setSocketTimeout(CONNECT_TIMEOUT_MS);
        configuration.setConnectionTimeout(CONNECT_TIMEOUT_MS);
        configuration.setMaxConcurrentRequest(DEFAULT_CONCURRENT_REQUESTS);
        configuration.setMaxErrorRetry(MAX_RETRIES);
        configuration.setHttpDnsEnable(false);
        // A new client is built on every call, so each upload uses only the credentials and
        // endpoint of its own uploadInfo.
        OSSClient client = new OSSClient(this.appContext, uploadInfo.endpoint, provider, configuration);
        PutObjectRequest request = new PutObjectRequest(uploadInfo.bucket, uploadInfo.fileName, filePath);
        request.setProgressCallback((lambdaRequest, currentSize, totalSize) -> {
            reportProgress(progress, lambdaRequest, currentSize, totalSize);
        });
        // putObject blocks, so it runs on the executor; upload itself returns as soon as the task
        // is queued.
        this.executor.execute(() -> {
            runUpload(client, request, completion);
        });
    }

    @Override
    public void close() {
        // After shutdown the executor accepts no new tasks, so later upload calls cannot run their
        // transfer, while already queued uploads still finish.
        this.executor.shutdown();
    }

    // Default-argument constructor: bit 2 of the mask means no executor was passed.
    public OssFileUploader(Context context, ExecutorService executor, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? newDefaultExecutor() : executor);
    }

    /**
     * Fallback when no executor is passed: a fixed pool of 5 threads, matching the client's
     * concurrent request limit.
     */
    private static ExecutorService newDefaultExecutor() {
        ExecutorService service = Executors.newFixedThreadPool(DEFAULT_CONCURRENT_REQUESTS);
        Intrinsics.checkNotNullExpressionValue(service, "newFixedThreadPool(DEFAULT_CONCURRENT_REQUESTS)");
        return service;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final void reportProgress(Function1 $progress, PutObjectRequest lambdaRequest, long current, long total) {
        Intrinsics.checkNotNullParameter($progress, "$progress");
        // Percent is current*100/total in long math with integer division, clamped to 0..100; a
        // total of zero or less gives 0. Example: 512 of 2048 bytes gives 25, and 2100 of 2048 is
        // clamped to 100.
        $progress.invoke(Integer.valueOf(RangesKt.coerceIn(total <= 0 ? 0 : (int) ((current * ((long) 100)) / total), 0, 100)));
    }

    public static final void runUpload(OSSClient client, PutObjectRequest request, Function1 $completion) {
        String unknown = "unknown";
        Intrinsics.checkNotNullParameter(client, "$client");
        Intrinsics.checkNotNullParameter(request, "$request");
        Intrinsics.checkNotNullParameter($completion, "$completion");
        try {
            // On success and on either SDK exception, completion is called once; null means
            // success.
            client.putObject(request);
            $completion.invoke(null);
        } catch (ClientException e) {
            ClientException clientException = e;
            Throwable cause = clientException.getCause();
            String causeMessage = cause != null ? cause.getMessage() : null;
            // Client failures always use CLIENT_FAILED_CODE; the text joins the exception message
            // and its cause message, writing "unknown" or "none" when either is null.
            String text = "clientMessage=" + (clientException.getMessage() == null ? unknown : clientException.getMessage()) + "; cause=" + (causeMessage != null ? causeMessage : "none");
            $completion.invoke(new OssError(CLIENT_FAILED_CODE, text));
        } catch (ServiceException e2) {
            ServiceException serviceException = e2;
            String str = serviceException.getErrorCode();
            String code = SERVICE_FAILED_CODE;
            if (str != null) {
                // The server's error code becomes the OssError code only when it is non-null and
                // not blank; a null or whitespace-only code falls back to SERVICE_FAILED_CODE.
                if (!StringsKt.isBlank(str)) {
                    code = str;
                }
            }
            int statusCode = serviceException.getStatusCode();
            // The detail text lists status code, error code, request id, host id, message and raw
            // message in that order, writing "unknown" for any null field.
            StringBuilder details = new StringBuilder().append("statusCode=").append(statusCode).append("; errorCode=").append(serviceException.getErrorCode() == null ? unknown : serviceException.getErrorCode()).append("; requestId=").append(serviceException.getRequestId() == null ? unknown : serviceException.getRequestId()).append("; hostId=").append(serviceException.getHostId() == null ? unknown : serviceException.getHostId()).append("; message=");
            String text2 = details.append(serviceException.getMessage() != null ? serviceException.getMessage() : unknown).append("; rawMessage=").append(serviceException.getRawMessage() != null ? serviceException.getRawMessage() : unknown).toString();
            $completion.invoke(new OssError(code, text2));
        }
    }
}
