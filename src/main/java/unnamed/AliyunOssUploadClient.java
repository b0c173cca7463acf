/*
 * Decodes two base64 JSON payloads, one holding the OSS address and one holding the STS token,
 * checks them, and starts a put-object upload on the executor. Any decode, parse or empty-field
 * problem is reported through onFailure on the calling thread, and no task is queued. After that,
 * the queued task reports onSuccess or onFailure, and onProgress is called while bytes are sent.
 * OssAddress and OssToken are immutable value holders. OssTokenCredentialsProvider wraps a token
 * once for the SDK. A separate helper builds an OkHttpClient on the platform's default X509 trust
 * manager.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Base64;
import android.util.Base64InputStream;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.ParseException;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;
import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Uploads files to Aliyun OSS with an address and an STS token, both given as base64-encoded JSON.
 */
public final class AliyunOssUploadClient implements OssClient
{

	@NotNull
	public static final String TAG = "MinutesOssUpload";

	/**
	 * In milliseconds; used for the OSS connection and socket timeouts and for the OkHttp connect,
	 * read and write timeouts.
	 */
	public static final int TIMEOUT_MS = 15_000;

	/**
	 * Caps concurrent requests per OSSClient and sizes the pool that the marker constructor
	 * creates.
	 */
	public static final int DEFAULT_CONCURRENT_REQUESTS = 5;

	/**
	 * Retry limit passed to the SDK through setMaxErrorRetry for each client.
	 */
	public static final int RETRY_COUNT = 2;

	/**
	 * Failure code for every problem found before an upload is queued: bad base64, bad JSON, a bad
	 * expiration, or an empty field.
	 */
	@NotNull
	public static final String ERROR_INVALID_AUTHORIZATION = "oss_upload_invalid_authorization";

	/**
	 * Used for SDK client exceptions; service exceptions pass their own error code instead.
	 */
	@NotNull
	public static final String ERROR_CLIENT = "oss_upload_client";

	/**
	 * Keys read by parseAddress; getString makes each of them required.
	 */
	@NotNull
	public static final String KEY_ENDPOINT = "Endpoint";

	@NotNull
	public static final String KEY_BUCKET = "Bucket";

	@NotNull
	public static final String KEY_FILE_NAME = "FileName";

	/**
	 * Keys read by parseToken; all are required except ExpireUTCTime, which is read with
	 * optString.
	 */
	@NotNull
	public static final String KEY_ACCESS_KEY_ID = "AccessKeyId";

	@NotNull
	public static final String KEY_ACCESS_KEY_SECRET = "AccessKeySecret";

	@NotNull
	public static final String KEY_SECURITY_TOKEN = "SecurityToken";

	@NotNull
	public static final String KEY_EXPIRATION = "Expiration";

	@NotNull
	public static final String KEY_EXPIRE_UTC_TIME = "ExpireUTCTime";

	@NotNull
	public static final Companion Companion = new Companion(null);

	public final Context appContext;

	/**
	 * Runs each runUpload task, so upload returns before the transfer finishes and callbacks
	 * arrive later.
	 */
	@NotNull
	public final ExecutorService executor;

	public AliyunOssUploadClient(@NotNull Context context, @NotNull ExecutorService executor) {
		this.executor = executor;
		// Only the application context is kept, and it is handed to every OSSClient this instance
		// creates.
		this.appContext = context.getApplicationContext();

	}

	// When bit 2 of the mask is set, the executor argument is replaced by a fixed pool.
	public AliyunOssUploadClient(Context context, ExecutorService executor, int mask, DefaultConstructorMarker marker) {
		// Example: mask 2 ignores the executor argument and creates a 5-thread pool; mask 0 keeps
		// the argument.
		this(context, (mask & 2) != 0 ? Executors.newFixedThreadPool(DEFAULT_CONCURRENT_REQUESTS) : executor);
	}

	// Checks the hostname against the session with the platform's default verifier.
	public static boolean acceptAnyHostname(String hostname, SSLSession session) {
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
	}

	// Checks the hostname against the session with the platform's default verifier.
	public static final boolean acceptAnyHost(String hostname, SSLSession session) {
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
	}

	// Reports progress as a percentage in the range 0..100.
	public static final void reportProgress(UploadCallback callback, PutObjectRequest request, long currentSize, long totalSize) {
		// Example: 250 of 1000 bytes gives 250*100/1000 = 25. A total of 0 or less gives 0, which
		// avoids dividing by zero. coerceIn clamps an overshoot, such as 1200 of 1000, to 100.
		callback.onProgress(RangesKt.coerceIn(totalSize <= 0L ? 0 : (int) (currentSize * 100L / totalSize), 0, 100));
	}

	/**
	 * Blocks in putObject on the executor thread. A normal return leads to onSuccess with the
	 * object key, and a ClientException or ServiceException leads to onFailure.
	 */
	public static final void runUpload(OSSClient client, PutObjectRequest request, OssAddress address, UploadCallback callback) {
		// Fallbacks used when the exception has no message or, for service errors, no error code.
		String message = "OSS upload failed";
		String code = "oss_upload_client";
		try {
			client.putObject(request);
			Log.i(TAG, "upload success objectKey=" + address.fileName);
			callback.onSuccess(new MinutesUploadResult(address.fileName));
		} catch (ClientException e) {
			final String clientMessage = e.getMessage();
			if (clientMessage != null) {
				message = clientMessage;
			}
			Log.e(TAG, "upload failed objectKey=" + address.fileName + ", code=oss_upload_client, message=" + message);
			callback.onFailure(ERROR_CLIENT, message);
		} catch (ServiceException e) {
			final String errorCode = e.getErrorCode();
			if (errorCode != null) {
				code = errorCode;
			}
			final String serviceMessage = e.getMessage();
			if (serviceMessage != null) {
				message = serviceMessage;
			}
			final StringBuilder builder = new StringBuilder("upload failed objectKey=");
			builder.append(address.fileName).append(", code=").append(code).append(", message=");
			Log.e(TAG, builder.append(message).toString());
			callback.onFailure(code, message);
		}
	}

	/**
	 * Parses and checks both payloads synchronously and returns after the first failure it
	 * reports. If both pass, it builds a fresh OSSClient for this call only and queues the upload.
	 */
	@Override
	public void upload(
		@NotNull UploadFile file,
		@NotNull OssUploadTarget target,
		@NotNull UploadCallback callback) {
		OssAddress address;
		final OssToken token;
		try {
			address = parseAddress(target.uploadAddress);
			// Only the object key is replaced: mask 3 keeps the parsed endpoint and bucket, and
			// bit 4 is clear, so the override is taken as the file name.
			if (!StringUtils6.isBlank(target.objectNameOverride)) {
				address = OssAddress.copyWithDefaults(address, null, null, target.objectNameOverride, 3, null);
			}
			// The token is decoded only after the address succeeds, so a bad address is reported
			// without touching the token.
			token = parseToken(target.uploadAuth);
		}  catch (IOException e) {
			String message = e.getMessage();
			callback.onFailure(ERROR_INVALID_AUTHORIZATION, message == null ? "OSS authorization decode failed" : message);
			return;
		} catch (JSONException e) {
			String message = e.getMessage();
			callback.onFailure(ERROR_INVALID_AUTHORIZATION, message == null ? "OSS authorization JSON is invalid" : message);
			return;
		} catch (ParseException e) {
			String message = e.getMessage();
			callback.onFailure(ERROR_INVALID_AUTHORIZATION, message == null ? "OSS authorization expiration is invalid" : message);
			return;
		}

		// Empty strings pass JSON parsing, so this catches fields that are present but empty and
		// an expiration of 0 or less.
		if (!address.isComplete() || !token.isValid()) {
			callback.onFailure(ERROR_INVALID_AUTHORIZATION, "OSS authorization field is empty");
			return;
		}

		// Logs the address and expiration only; no token key fields are written.
		Log.i(TAG, "upload start endpoint=" + address.getEndpoint()
			+ ", bucket=" + address.getBucket()
			+ ", objectKey=" + address.getFileName()
			+ ", expiration=" + token.getExpiration()
			+ ", file=" + file.path);

		// Each call gets its own configuration and client, so no SDK client state is shared
		// between uploads.
		final ClientConfiguration config = new ClientConfiguration();
		config.setConnectionTimeout(TIMEOUT_MS);
		config.setSocketTimeout(TIMEOUT_MS);
		config.setMaxConcurrentRequest(DEFAULT_CONCURRENT_REQUESTS);
		config.setMaxErrorRetry(RETRY_COUNT);
		config.setCheckCRC64(false);
		// The provider hands the SDK the parsed token as given and holds no logic to renew it.
		final OSSClient client = new OSSClient(appContext, address.getEndpoint(), new OssTokenCredentialsProvider(token), config);
		final PutObjectRequest request = new PutObjectRequest(address.getBucket(), address.getFileName(), file.path);
		request.setProgressCallback((req, written, total) -> reportProgress(callback, req, written, total));
		// Copied into an effectively final local so the lambda can capture it, because address may
		// be reassigned above.
		final OssAddress uploadAddress = address;
		// A RejectedExecutionException from an executor that can't accept the task propagates to
		// the caller, since no handler wraps this call.
		executor.execute(() -> runUpload(client, request, uploadAddress, callback));
		Log.i(TAG, "upload submitted objectKey=" + address.getFileName());
	}

	/**
	 * Builds an OkHttpClient whose TLS uses the platform's default X509 trust manager and the
	 * 15-second timeouts. Any checked security exception leaves unchecked through sneakyThrow.
	 */
	@SuppressLint({"BadHostnameVerifier", "CustomX509TrustManager", "TrustAllX509TrustManager"})
	public final OkHttpClient createTrustAllClient() {
		try {
			final X509TrustManager trustManager = platformTrustManager();
			final SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, new TrustManager[] { trustManager }, new SecureRandom());
			final OkHttpClient.Builder builder = new OkHttpClient.Builder();
			builder.connectTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS);
			builder.readTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS);
			builder.writeTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS);
			// OkHttp takes the same trust manager that the socket factory's context was
			// initialised with.
			builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
			return builder.build();
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Base64.DEFAULT decoding runs while the text is read, so bad input surfaces as IOException
	 * here. Text that is not one JSON object surfaces as JSONException. The try block closes both
	 * streams.
	 */
	public final JSONObject decodeBase64Json(String value) throws IOException, JSONException {
		final byte[] input = value.getBytes(StandardCharsets.UTF_8);
		try (final ByteArrayInputStream inputStream = new ByteArrayInputStream(input);
			final BufferedReader reader = new BufferedReader(new InputStreamReader(new Base64InputStream(inputStream, Base64.DEFAULT), StandardCharsets.UTF_8), 8192)) {
			final String json = TextStreamsKt.readText(reader);
			return new JSONObject(json);
		}
	}

	/**
	 * A missing key throws JSONException from getString. An empty value is accepted here and
	 * rejected later by isComplete.
	 */
	public final OssAddress parseAddress(String rawToken) throws IOException, JSONException {
		final JSONObject json = decodeBase64Json(rawToken);
		final String endpoint = json.getString(KEY_ENDPOINT);
		final String bucket = json.getString(KEY_BUCKET);
		final String objectKey = json.getString(KEY_FILE_NAME);
		return new OssAddress(endpoint, bucket, objectKey);
	}

	/**
	 * A missing ExpireUTCTime does not throw, but a missing or non-numeric Expiration does. Both
	 * values go to ExpireTimeParser, whose ParseException upload reports as an invalid expiration.
	 */
	public final OssToken parseToken(String rawToken) throws IOException, JSONException, ParseException {
		final JSONObject json = decodeBase64Json(rawToken);
		final String accessKeyId = json.getString(KEY_ACCESS_KEY_ID);
		final String accessKeySecret = json.getString(KEY_ACCESS_KEY_SECRET);
		final String securityToken = json.getString(KEY_SECURITY_TOKEN);
		final String expireUtcTime = json.optString(KEY_EXPIRE_UTC_TIME);
		final long expiration = ExpireTimeParser.parseExpiration$default(expireUtcTime, json.getLong(KEY_EXPIRATION), 0L, 4, null);
		return new OssToken(accessKeyId, accessKeySecret, securityToken, expiration);
	}

	/**
	 * A null KeyStore makes the factory use the platform's default trusted certificates. The first
	 * X509TrustManager found is returned, and IllegalStateException is thrown if there is none.
	 */
	private static X509TrustManager platformTrustManager() throws GeneralSecurityException {
		final TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		factory.init((KeyStore) null);
		for (TrustManager manager : factory.getTrustManagers()) {
			if (manager instanceof X509TrustManager) {
				return (X509TrustManager) manager;
			}
		}
		throw new IllegalStateException("No X509TrustManager available");
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the original throwable is rethrown unchanged. The
		// RuntimeException return type only lets callers write throw sneakyThrow(e).
		throw (T) thrown;
	}

	/**
	 * Holds no state; both constructors do nothing.
	 */
	public static final class Companion {
		public Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
		}
	}

	/**
	 * Endpoint, bucket and object key from the decoded address. equals compares all three fields.
	 */
	public static final class OssAddress {
		@NotNull
		public final String endpoint;

		@NotNull
		public final String bucket;

		@NotNull
		public final String fileName;

		/**
		 * True only when all three strings are non-empty; upload won't queue an upload otherwise.
		 */
		public final boolean isComplete() {
			return endpoint.length() > 0 && bucket.length() > 0 && fileName.length() > 0;
		}

		public OssAddress(@NotNull String endpoint, @NotNull String bucket, @NotNull String fileName) {
			this.endpoint = endpoint;
			this.bucket = bucket;
			this.fileName = fileName;
		}

		// Copies the address; each set bit of the mask keeps the current value instead of the argument.
		public static OssAddress copyWithDefaults(OssAddress address, String endpoint, String bucket, String fileName, int mask, Object marker) {
			// Example: mask 3 with a new fileName keeps the endpoint and bucket and takes the new
			// name; mask 7 returns an equal copy whatever the arguments are.
			return address.copy((mask & 1) != 0 ? address.endpoint : endpoint, (mask & 2) != 0 ? address.bucket : bucket,
				(mask & 4) != 0 ? address.fileName : fileName);
		}

		/**
		 * Positional accessors in declaration order: endpoint, bucket, fileName.
		 */
		@NotNull
		public final String component1() {
			return endpoint;
		}

		@NotNull
		public final String component2() {
			return bucket;
		}

		@NotNull
		public final String component3() {
			return fileName;
		}

		@NotNull
		public final OssAddress copy(@NotNull String endpoint, @NotNull String bucket, @NotNull String fileName) {
			return new OssAddress(endpoint, bucket, fileName);
		}

		@Override
		public boolean equals(@Nullable Object other) {
			if (this == other) {
				return true;
			}
			if (!(other instanceof OssAddress)) {
				return false;
			}
			OssAddress address = (OssAddress) other;
			if (!Objects.equals(endpoint, address.endpoint)) {
				return false;
			}
			if (!Objects.equals(bucket, address.bucket)) {
				return false;
			}
			if (!Objects.equals(fileName, address.fileName)) {
				return false;
			}
			return true;
		}

		@NotNull
		public final String getBucket() {
			return bucket;
		}

		@NotNull
		public final String getEndpoint() {
			return endpoint;
		}

		@NotNull
		public final String getFileName() {
			return fileName;
		}

		@Override
		public int hashCode() {
			int result = endpoint.hashCode() * 31;
			int combined = HashUtils.combine(bucket, result, 31);
			return fileName.hashCode() + combined;
		}

		@Override
		@NotNull
		public String toString() {
			return StringBuilders.finish(new StringBuilder("OssAddress(endpoint=").append(endpoint).append(", bucket=").append(bucket)
				.append(", fileName="), fileName, ')');
		}
	}

	/**
	 * STS credentials plus the expiration value that ExpireTimeParser produced. equals compares
	 * all four fields.
	 */
	public static final class OssToken {
		@NotNull
		public final String accessKeyId;

		@NotNull
		public final String accessKeySecret;

		@NotNull
		public final String securityToken;

		public final long expiration;

		public final boolean isValid() {
			// An expiration of 0 or less counts as invalid, so such a token never starts an
			// upload.
			return accessKeyId.length() > 0 && accessKeySecret.length() > 0 && securityToken.length() > 0 && expiration > 0L;
		}

		public OssToken(@NotNull String accessKeyId, @NotNull String accessKeySecret, @NotNull String securityToken, long expiration) {
			this.accessKeyId = accessKeyId;
			this.accessKeySecret = accessKeySecret;
			this.securityToken = securityToken;
			this.expiration = expiration;
		}

		// Copies the token; each set bit of the mask keeps the current value instead of the argument.
		public static OssToken copyWithDefaults(OssToken token, String accessKeyId, String accessKeySecret, String securityToken, long expiration, int mask, Object marker) {
			// Bits 1, 2, 4 and 8 map to the four fields in declaration order; for example, mask 8
			// keeps the current expiration and takes the three strings given.
			return token.copy((mask & 1) != 0 ? token.accessKeyId : accessKeyId, (mask & 2) != 0 ? token.accessKeySecret : accessKeySecret,
				(mask & 4) != 0 ? token.securityToken : securityToken, (mask & 8) != 0 ? token.expiration : expiration);
		}

		@NotNull
		public final String component1() {
			return accessKeyId;
		}

		@NotNull
		public final String component2() {
			return accessKeySecret;
		}

		@NotNull
		public final String component3() {
			return securityToken;
		}

		public final long component4() {
			return expiration;
		}

		@NotNull
		public final OssToken copy(@NotNull String accessKeyId, @NotNull String accessKeySecret, @NotNull String securityToken, long expiration) {
			return new OssToken(accessKeyId, accessKeySecret, securityToken, expiration);
		}

		@Override
		public boolean equals(@Nullable Object other) {
			if (this == other) {
				return true;
			}
			if (!(other instanceof OssToken)) {
				return false;
			}
			OssToken token = (OssToken) other;
			if (!Objects.equals(accessKeyId, token.accessKeyId)) {
				return false;
			}
			if (!Objects.equals(accessKeySecret, token.accessKeySecret)) {
				return false;
			}
			if (!Objects.equals(securityToken, token.securityToken)) {
				return false;
			}
			return expiration == token.expiration;
		}

		@NotNull
		public final String getAccessKeyId() {
			return accessKeyId;
		}

		@NotNull
		public final String getAccessKeySecret() {
			return accessKeySecret;
		}

		@Override
		public int hashCode() {
			int result = accessKeyId.hashCode() * 31;
			int combined = HashUtils.combine(accessKeySecret, result, 31);
			int combinedAgain = HashUtils.combine(securityToken, combined, 31);
			return Long.hashCode(expiration) + combinedAgain;
		}

		public final long getExpiration() {
			return expiration;
		}

		@NotNull
		public final String getSecurityToken() {
			return securityToken;
		}

		@Override
		@NotNull
		public String toString() {
			// The text includes accessKeySecret and securityToken exactly as stored.
			return StringBuilders.finish(new StringBuilder("OssToken(accessKeyId=").append(accessKeyId).append(", accessKeySecret=").append(accessKeySecret)
				.append(", securityToken=").append(securityToken).append(", expiration="), expiration, ')');
		}
	}

	/**
	 * Gives the SDK the same federation token, built once from an OssToken, each time it asks.
	 */
	public static final class OssTokenCredentialsProvider extends OSSFederationCredentialProvider {
		@Override
		@NotNull
		public OSSFederationToken getFederationToken() {
			return credentials;
		}

		@NotNull
		public final OSSFederationToken credentials;

		public OssTokenCredentialsProvider(@NotNull OssToken token) {
			super();
			// Built once here, so every getFederationToken call returns this same instance with
			// the parsed expiration.
			this.credentials = new OSSFederationToken(token.accessKeyId, token.accessKeySecret, token.securityToken, token.expiration);
		}
	}
}
