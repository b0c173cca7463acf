/*
 * Adapts the framework ServiceWorkerClient to an androidx ServiceWorkerClientCompat: each service
 * worker request the platform reports is passed unchanged to the compat delegate, and whatever
 * response it returns is handed straight back to the platform.
 */
package unnamed;

import android.webkit.ServiceWorkerClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import androidx.annotation.RequiresApi;

/** Forwards service worker requests to a {@link WebResourceInterceptor}. */
@RequiresApi(24)
public class ServiceWorkerClientAdapter extends ServiceWorkerClient {
    public final androidx.webkit.ServiceWorkerClientCompat delegate;

    public ServiceWorkerClientAdapter(androidx.webkit.ServiceWorkerClientCompat delegate) {
        this.delegate = delegate;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebResourceRequest request) {
        return delegate.shouldInterceptRequest(request);
    }
}
