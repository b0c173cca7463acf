package unnamed;

import android.content.Context;
import android.os.RemoteException;
import com.google.android.gms.auth.api.AuthProxy;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;

/**
 * An auth proxy header (token) request run on the connected AuthClient's service (the served base is
 * package-private); AccountCallbackStub sets its result.
 */
public abstract class RemoteApiCall extends BaseImplementation.ApiMethodImpl<ProxyApi.TokenResult, AuthClient> {

    public RemoteApiCall(GoogleApiClient client) {
        super(AuthProxy.API, client);
    }

    public abstract void onConnect(Context context, AuthServiceProxy proxy) throws RemoteException;

    @Override
    protected final void doExecute(AuthClient client) throws RemoteException {
        onConnect(client.getContext(), (AuthServiceProxy) client.getService());
    }

    @Override
    protected final ProxyApi.TokenResult createFailedResult(Status status) {
        return new StatusResultImpl(status);
    }
}
