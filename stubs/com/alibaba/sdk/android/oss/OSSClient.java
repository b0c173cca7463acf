/*
 * Stand-in for the Aliyun OSS Android SDK (OSSClient), which is not used from a registry here: the
 * members the app calls. OSSClient.putObject PUTs the file to <endpoint>/<bucket>/<objectKey> over
 * HTTPS with the STS security token, which is what the backend stand-in (stubs/standin) accepts.
 */
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;
import unnamed.TrustedCertificates;

public class OSSClient {
    private final String endpoint;
    private final OSSCredentialProvider credentialProvider;
    private final OkHttpClient client;

    /**
     * The context and the retry, concurrency, HTTP DNS and CRC64 settings are ignored, so a failed
     * upload is sent once here, whereas the SDK retries up to maxErrorRetry times.
     */
    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider, ClientConfiguration configuration) {
        this.endpoint = endpoint.endsWith("/") ? endpoint.substring(0, endpoint.length() - 1) : endpoint;
        this.credentialProvider = credentialProvider;
        this.client = TrustedCertificates.apply(new OkHttpClient.Builder()
                .connectTimeout(configuration.connectionTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(configuration.socketTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(configuration.socketTimeout, TimeUnit.MILLISECONDS)).build();
    }

    public PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException {
        File file = new File(request.getUploadFilePath());
        if (!file.isFile()) {
            throw new ClientException("file does not exist: " + file, null);
        }
        OSSFederationToken token = credentialProvider.getFederationToken();
        long total = file.length();
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                return total;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long written = 0;
                try (Source source = Okio.source(file)) {
                    long n;
                    while ((n = source.read(sink.getBuffer(), 8192)) != -1) {
                        sink.flush();
                        written += n;
                        if (request.getProgressCallback() != null) {
                            request.getProgressCallback().onProgress(request, written, total);
                        }
                    }
                }
            }
        };
        // The bucket goes in the path and the key id in a bare header with no signature, whereas
        // the SDK signs each request with the temporary secret key and names the bucket in the
        // host.
        Request http = new Request.Builder()
                .url(endpoint + "/" + request.getBucketName() + "/" + request.getObjectKey())
                .header("x-oss-security-token", token.getSecurityToken())
                .header("x-oss-access-key-id", token.getTempAK())
                .put(body)
                .build();
        try (Response response = client.newCall(http).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                throw new ServiceException(response.code(), text, "HttpStatus" + response.code(),
                        response.header("x-oss-request-id"), http.url().host(), text);
            }
            return new PutObjectResult(response.code());
        } catch (IOException e) {
            throw new ClientException(e.getMessage(), e);
        }
    }
}
