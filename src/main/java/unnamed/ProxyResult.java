package unnamed;

import com.google.android.gms.auth.api.proxy.ProxyResponse;
import com.google.android.gms.common.api.Status;

/**
 * The result of an auth proxy request: the service's response with a success status, or a failure
 * status and no response.
 */
public final class ProxyResult implements ProxyApi.ProxyResult {
    public final Status status;
    public final ProxyResponse response;

    public ProxyResult(ProxyResponse response) {
        this.status = Status.RESULT_SUCCESS;
        this.response = response;
    }

    public ProxyResult(Status status) {
        this.status = status;
        this.response = null;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public ProxyResponse getResponse() {
        return response;
    }
}
