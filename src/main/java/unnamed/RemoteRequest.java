/*
 * Binds to the account data service through the GMS client base. The base connects using the start
 * action and descriptor given here, then wraps the binder it gets into a service proxy.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

/**
 * The client of the account data service (IGoogleAuthService), as ClientFactory builds it
 * (play-services-auth-base keeps its own package-private); its service is a GoogleAuthServiceProxy.
 */
public final class RemoteRequest extends GmsClient {
    public RemoteRequest(Context context, Looper looper, ClientSettings settings,
            ConnectionCallbacks connectedListener, OnConnectionFailedListener connectionFailedListener) {
        // 224 goes to the base client as its service id.
        super(context, looper, 224, settings, connectedListener, connectionFailedListener);
    }

    @Override
    protected IInterface createServiceInterface(IBinder binder) {
        // With no binder there is no service interface.
        if (binder == null) {
            return null;
        }
        // A binder from the same process may return its local interface. That is reused only when
        // it is already the proxy type; otherwise the binder gets a new proxy.
        IInterface local = binder.queryLocalInterface(getServiceDescriptor());
        return local instanceof GoogleAuthServiceProxy ? local : new GoogleAuthServiceProxy(binder);
    }

    @Override
    protected String getServiceDescriptor() {
        return "com.google.android.gms.auth.account.data.IGoogleAuthService";
    }

    @Override
    protected String getStartServiceAction() {
        return "com.google.android.gms.auth.account.authapi.START";
    }
}
