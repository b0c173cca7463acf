/*
 * Declares two Google Play services calls that each take a GoogleApiClient and return a
 * PendingResult. One sends a ProxyRequest and yields a ProxyResult that carries a ProxyResponse.
 * The other yields a TokenResult that carries a String token. Both calls are marked deprecated,
 * and both nested result types extend the library's Result.
 */
package unnamed;

import com.google.android.gms.common.api.Result;

import com.google.android.gms.common.api.PendingResult;

import com.google.android.gms.auth.api.proxy.ProxyRequest;
import com.google.android.gms.auth.api.proxy.ProxyResponse;
import com.google.android.gms.common.api.GoogleApiClient;
import androidx.annotation.NonNull;

@ExperimentalApi
@ProtectedApi
public interface ProxyApi {

    @Deprecated
    @NonNull
    @ProtectedApi
    PendingResult<ProxyResult> performProxyRequest(@NonNull GoogleApiClient client,
            @NonNull ProxyRequest request);

    @ExperimentalApi
    @ProtectedApi
    interface ProxyResult extends Result
    {

        @NonNull
        @ProtectedApi
        ProxyResponse getResponse();
    }

    @Deprecated
    @ExperimentalApi
    @NonNull
    @ProtectedApi
    PendingResult<TokenResult> requestToken(@NonNull GoogleApiClient client);

    @ExperimentalApi
    @ProtectedApi
    interface TokenResult extends Result
    {
        @NonNull
        @ExperimentalApi
        @ProtectedApi
        String getToken();
    }
}
