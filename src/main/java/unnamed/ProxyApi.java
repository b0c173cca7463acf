package unnamed;

import com.google.android.gms.common.api.PendingResult;

import com.google.android.gms.auth.api.proxy.ProxyRequest;
import com.google.android.gms.auth.api.proxy.ProxyResponse;
import com.google.android.gms.common.api.c;
import androidx.annotation.NonNull;

@ExperimentalApi
@ProtectedApi
public interface ProxyApi {

    @Deprecated
    @NonNull
    @ProtectedApi
    PendingResult<ProxyResult> performProxyRequest(@NonNull c client,
            @NonNull ProxyRequest request);

    @ExperimentalApi
    @ProtectedApi
    interface ProxyResult extends ApiRequest2
    {

        @NonNull
        @ProtectedApi
        ProxyResponse getResponse();
    }

    @Deprecated
    @ExperimentalApi
    @NonNull
    @ProtectedApi
    PendingResult<b> b(@NonNull c client);

    @ExperimentalApi
    @ProtectedApi
    interface b extends ApiRequest2
    {
        @NonNull
        @ExperimentalApi
        @ProtectedApi
        String d();
    }
}
