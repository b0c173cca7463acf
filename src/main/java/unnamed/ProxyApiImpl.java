/*
 * Implements the proxy API by checking arguments and handing an operation to
 * GoogleApiClient.execute, which returns a PendingResult to the caller. performProxyRequest wraps
 * the request in a ProxyRequestOperation, and requestToken uses an ApiRegistration.
 */
package unnamed;

import com.google.android.gms.auth.api.proxy.ProxyRequest;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.internal.Preconditions;

public final class ProxyApiImpl implements ProxyApi {
    public ProxyApiImpl() {
    }

    @Override
    public final PendingResult<ProxyApi.ProxyResult> performProxyRequest(com.google.android.gms.common.api.GoogleApiClient apiClient, ProxyRequest request) {
        // A null client or request throws here, before any operation is queued.
        Preconditions.checkNotNull(apiClient);
        Preconditions.checkNotNull(request);
        return apiClient.execute(new ProxyRequestOperation(this, apiClient, request));
    }

    @Override
    public final PendingResult<ProxyApi.TokenResult> requestToken(com.google.android.gms.common.api.GoogleApiClient apiClient) {
        Preconditions.checkNotNull(apiClient);
        return apiClient.execute(new ApiRegistration(apiClient));
    }
}
