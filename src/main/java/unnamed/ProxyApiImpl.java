package unnamed;

import com.google.android.gms.auth.api.proxy.ProxyRequest;

public final class ProxyApiImpl implements ProxyService {
    public ProxyApiImpl() {
    }

    @Override
    public final PendingCall<ProxyService.ProxyResult> performRequest(com.google.android.gms.common.api.GoogleApiClient apiClient, ProxyRequest request) {
        // Both arguments are checked before any call object is built.
        Preconditions2.checkNotNull(apiClient);
        Preconditions2.checkNotNull(request);
        return apiClient.m(new ProxyRequestCall(this, apiClient, request));
    }

    @Override
    public final PendingCall<ProxyService.TokenResult> fetchProxyInfo(com.google.android.gms.common.api.GoogleApiClient apiClient) {
        Preconditions2.checkNotNull(apiClient);
        return apiClient.m(new ApiRegistration(apiClient));
    }
}
