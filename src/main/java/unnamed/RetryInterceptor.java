/*
 * OkHttp interceptor that repeats a request while it throws or returns a non-2xx response, making
 * up to maxRetries extra attempts spaced retryDelayMillis apart. The first attempt swallows any
 * exception. Later attempts swallow IOException, except the last retry, which rethrows it.
 */
package unnamed;

import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @detail: 网络请求重试
 */
public class RetryInterceptor implements Interceptor {
    public int maxRetries = 3;
    public long retryDelayMillis = 1000;

    @Override public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = proceedQuietly(chain, request);
        int tryCount = 0;

        // With maxRetries 3, the chain runs at most four times: the first call plus three retries.
        while ((response == null || !response.isSuccessful()) && tryCount < maxRetries){
            tryCount++;
            if (response != null) {
                // Closing the failed response frees its body and connection before the next
                // attempt.
                response.close();
                response = null;
            }
            try {
                TimeUnit.MILLISECONDS.sleep(retryDelayMillis);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and turns the interruption into an I/O failure that
                // intercept throws.
                Thread.currentThread().interrupt();
                throw new InterruptedIOException();
            }
            try {
                response = chain.proceed(request);
            } catch (IOException e) {
                if (tryCount >= maxRetries){
                    throw e;
                }
            }
        }

        return response;
    }

    public final Response proceedQuietly(Interceptor.Chain chain,Request request){
        try {
            return chain.proceed(request);
        } catch (Exception e){
            return null;
        }
    }
}
