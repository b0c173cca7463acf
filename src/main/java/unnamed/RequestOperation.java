/*
 * Runs one auth proxy call as a Play services API method bound to AuthProxy.API: once the client
 * is connected the base runs doExecute, which hands the AuthClient's context and its service, cast
 * to AuthServiceProxy, to the subclass's execute; the service answers through onResult, which sets
 * the call's result.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;
import com.google.android.gms.auth.api.AuthProxy;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;

/**
 * An auth proxy request run on the connected AuthClient's service (play-services-auth-base keeps its
 * own base package-private); the service's answer comes back through onResult.
 */
public abstract class RequestOperation extends BaseImplementation.ApiMethodImpl<ProxyApi.ProxyResult, AuthClient>
        implements ProxyResultListener {

    public RequestOperation(GoogleApiClient client) {
        super(AuthProxy.API, client);
    }

    public abstract void execute(Context context, AuthServiceProxy service) throws RemoteException;

    @Override
    protected final void doExecute(AuthClient client) throws RemoteException {
        execute(client.getContext(), (AuthServiceProxy) client.getService());
    }

    /**
     * A failure status from the base comes back to callers as a ProxyResult holding that status.
     */
    @Override
    protected final ProxyApi.ProxyResult createFailedResult(Status status) {
        return new ProxyResult(status);
    }

    @Override
    public final void onResult(ProxyApi.ProxyResult result) {
        setResult(result);
    }
}
